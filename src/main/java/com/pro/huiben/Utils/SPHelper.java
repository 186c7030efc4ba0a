/*
 * Names the preference keys the app uses and wraps SPUtil with accessors for login, membership,
 * profile, search and click-read values. putUserInfo copies seven fields of a UserInfo into
 * storage, and clearUserInfo blanks those same seven keys. isLogin reads one of them, the user
 * key. Every getter returns an empty string for a key never stored, because SPUtil supplies that
 * default.
 */
package com.pro.huiben.utils;

import android.text.TextUtils;

import com.pro.huiben.entity.UserInfo;

/**
 * SP帮助类
 *
 */
public class SPHelper {
    public static final String USER_KEY = "userkey";
    public static final String PHONE = "phone";
    public static final String HB_DATE_START = "hb_date_start";
    public static final String HB_DATE_END = "hb_date_end";
    public static final String NICKNAME = "nick_name";
    public static final String GRADE = "grade";
    public static final String IMAGE = "image";
    public static final String SEARCH_KEY_WORDS = "searchKeywords";
    public static final String CLICK_READ_FREE = "click_free";
    public static final String GEI_XIN_HUA = "GEI_XIN_HUA";

    /**
     * 设置APP中Boolean布尔类的数据
     *
     * @param key   键
     * @param value 值
     */
    public static void setBooleanData(String key, boolean value) {
        SPUtil.setBoolean(key, value);
    }

    /**
     * 获取APP中Boolean布尔类的数据
     *
     * @param key 键
     * @return 值
     */
    public static boolean getBooleanData(String key) {
        return SPUtil.getBoolean(key);
    }

    /**
     * 保存点读免费标识
     */
    public static void putClickReadFree(String value) {
        SPUtil.setString(CLICK_READ_FREE, value);
    }

    /**
     * 获取点读免费标识
     */
    public static String getClickReadFree() {
        return SPUtil.getString(CLICK_READ_FREE);
    }

    /**
     * 点读免费标识是否为"1"
     */
    public static boolean isClickReadFree() {
        String type = getClickReadFree();
        // "1".equals(...) returns false for an empty or missing value instead of throwing.
        return "1".equals(type);
    }

    /**
     * 个人信息
     */
    public static void putUserKey(String value) {
        SPUtil.setString(USER_KEY, value);
    }

    public static String getUserKey() {
        return SPUtil.getString(USER_KEY);
    }

    public static boolean isLogin() {
        // Login state depends only on a non-empty user key, so setting or blanking that key alone
        // switches the user between logged in and logged out.
        return !TextUtils.isEmpty(getUserKey());
    }

    /**
     * 手机号
     */
    public static void putPhone(String value) {
        SPUtil.setString(PHONE, value);
    }

    public static String getPhone() {
        return SPUtil.getString(PHONE);
    }

    /**
     * 会员开始时间
     */
    public static void putHbDataStart(String value) {
        SPUtil.setString(HB_DATE_START, value);
    }

    public static String getHbDataStart() {
        return SPUtil.getString(HB_DATE_START);
    }

    /**
     * 会员到期时间
     */
    public static void putHbDataEnd(String value) {
        SPUtil.setString(HB_DATE_END, value);
    }

    public static String getHbDataEnd() {
        return SPUtil.getString(HB_DATE_END);
    }

    /**
     * 用户昵称
     */
    public static void putNickName(String value) {
        SPUtil.setString(NICKNAME, value);
    }

    public static String getNickName() {
        return SPUtil.getString(NICKNAME);
    }

    /**
     * 用户等级
     */
    public static void putGrade(String value) {
        SPUtil.setString(GRADE, value);
    }

    public static String getGrade() {
        return SPUtil.getString(GRADE);
    }

    /**
     * 用户头像
     */
    public static void putImage(String value) {
        SPUtil.setString(IMAGE, value);
    }

    public static String getImage() {
        return SPUtil.getString(IMAGE);
    }

    /**
     * 搜索关键字
     */
    public static void putSearchKeyWords(String value) {
        SPUtil.setString(SEARCH_KEY_WORDS, value);
    }

    public static String getSearchKeyWords() {
        return SPUtil.getString(SEARCH_KEY_WORDS);
    }


    /**
     * 清除个人信息
     */
    public static void clearUserInfo() {
        // Writes empty strings instead of removing the keys, which still makes isLogin false and
        // the getters return "". Search keywords and the click-read flag are left as they are.
        SPUtil.setString(USER_KEY, "");
        SPUtil.setString(PHONE, "");
        SPUtil.setString(HB_DATE_START, "");
        SPUtil.setString(HB_DATE_END, "");
        SPUtil.setString(NICKNAME, "");
        SPUtil.setString(GRADE, "");
        SPUtil.setString(IMAGE, "");
    }

    /**
     * 保存个人信息
     */
    public static void putUserInfo(UserInfo info) {
        // getData() must be non-null or this throws before anything is written. A null field is
        // passed to putString, which SharedPreferences treats as removing that key, so its getter
        // then returns "".
        SPUtil.setString(USER_KEY, info.getData().getUserkey());
        SPUtil.setString(PHONE, info.getData().getPhone());
        SPUtil.setString(HB_DATE_START, info.getData().getHb_date_start());
        SPUtil.setString(HB_DATE_END, info.getData().getHb_date_end());
        SPUtil.setString(NICKNAME, info.getData().getNick_name());
        SPUtil.setString(GRADE, info.getData().getGrade());
        SPUtil.setString(IMAGE, info.getData().getImage());
    }

}
