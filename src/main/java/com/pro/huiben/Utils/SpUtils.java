/*
 * Persists the signed-in user's profile, membership dates and a set of app flags as key-value
 * pairs in one private SharedPreferences file named by XMLName. Each typed accessor maps to a
 * fixed key and goes through the generic putString/putBoolean/getString/getBoolean helpers, which
 * open the file and commit every write synchronously. Unset strings read back as "" and unset
 * booleans as false, so callers cannot tell a missing value from an empty one. putUserInfo fills
 * the ten profile keys, emptyUserInfo blanks the same ten, and putUserMemberTime refreshes only
 * the two membership dates.
 */
package com.pro.huiben.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pro.huiben.App;
import com.pro.huiben.Entity.entity.UserInfoModel;

public class SpUtils {


    private static final String PHONE = "phone";
    private static final String OA_ID = "oa_id";
    private static final String IMAGE = "image";
    private static final String NICKNAME = "nick_name";
    private static final String SEX = "sex";

    private static final String DATE_START = "hb_date_start";
    private static final String DATE_END = "hb_date_end";
    private static final String PRAISE = "praise";
    private static final String MEMBER_CLASS = "member_class";

    private static final String USER_KEY = "userkey";
    private static final String CLICK_READ_FREE = "click_read_free";
    private static final String FIVE_STAR = "five_star";
    private static final String OPEN_WEB = "open_web";
    private static final String SYSTEM_MODEL = "system_model";
    private static final String IS_USER_MODE = "is_user_mode";


    private static final String GEI_XIN_HUA = "GEI_XIN_HUA";
    /**
     * Built once at class initialization from App.getInstance(), so the first use of SpUtils must
     * come after that instance exists; the version code in the key makes the flag per app version,
     * so after an update getDialogPrivacy reads false again until putDialogPrivacy(true) runs for
     * the new version.
     */
    private static final String DIALOG_PRIVACY = "DIALOG_PRIVACY".concat(String.valueOf(App.getInstance().getAppVersionCode()));

    public static void putAvatar(String value) {
        putString(IMAGE, value);
    }

    public static String getAvatar() {
        return getString(IMAGE);
    }

    public static void putOaId(String value) {
        putString(OA_ID, value);
    }

    public static String getOaId() {
        return getString(OA_ID);
    }

    public static void putClickReadFree(String value) {
        putString(CLICK_READ_FREE, value);
    }

    public static String getClickReadFree() {
        return getString(CLICK_READ_FREE);
    }

    /**
     * Only the exact string "1" counts as true; an unset key reads as "" and gives false.
     */
    public static boolean isClickReadFree() {
        return "1".equals(getString(CLICK_READ_FREE));
    }

    public static void putFiveStar(String value) {
        putString(FIVE_STAR, value);
    }

    public static String getFiveStar() {
        return getString(FIVE_STAR);
    }

    public static void putGeXtj(boolean value) {
        putBoolean(GEI_XIN_HUA, value);
    }

    public static boolean getGeXtj() {
        return getBoolean(GEI_XIN_HUA);
    }


    public static void putOpenWeb(String value) {
        putString(OPEN_WEB, value);
    }

    public static String getOpenWeb() {
        return getString(OPEN_WEB);
    }

    /**
     * Same rule as isClickReadFree, applied to OPEN_WEB: only "1" returns true.
     */
    public static boolean isShowWeb() {
        return "1".equals(getString(OPEN_WEB));
    }

    public static void putSystemModel(String value) {
        putString(SYSTEM_MODEL, value);
    }

    public static String getSystemModel() {
        return getString(SYSTEM_MODEL);
    }

    public static void putUserMode(boolean value) {
        putBoolean(IS_USER_MODE, value);
    }

    public static boolean getUserMode() {
        return getBoolean(IS_USER_MODE);
    }

    public static void putDialogPrivacy(boolean value) {
        putBoolean(DIALOG_PRIVACY, value);
    }

    public static boolean getDialogPrivacy() {
        return getBoolean(DIALOG_PRIVACY);
    }


    private static final String GRADE = "user_grade";

    public static String getUserKey() {
        return getString(USER_KEY);
    }

    public static String getNickname() {
        return getString(NICKNAME);
    }

    public static String getPhone() {
        return getString(PHONE);
    }

    public static String getGrade() {
        return getString(GRADE);
    }

    public static void putGrade(String value) {
        putString(GRADE, value);
    }

    public static void putDataStart(String value) {
        putString(DATE_START, value);
    }

    /**
     * 开通时间
     */
    public static String getDataStart() {
        return getString(DATE_START);
    }

    public static void putDataEnd(String value) {
        putString(DATE_END, value);
    }

    /**
     * 到期时间
     */
    public static String getDataEnd() {
        return getString(DATE_END);
    }

    public static void putPraise(String value) {
        putString(PRAISE, value);
    }

    public static String getPraise() {
        return getString(PRAISE);
    }

    /**
     *
     * 信息存储
     * @param mUserInfoModel
     */
    public static void putUserInfo(UserInfoModel mUserInfoModel) {
        // Each key is committed separately, so ten writes happen in turn; a null model throws on
        // this first getter before anything is written. In SharedPreferences a null value removes
        // the key, which then reads back as "".
        putString(USER_KEY, mUserInfoModel.getUserkey());
        putString(GRADE, mUserInfoModel.getGrade());
        putString(NICKNAME, mUserInfoModel.getNick_name());
        putString(PHONE, mUserInfoModel.getPhone());
        putString(SEX, mUserInfoModel.getSex());
        putString(MEMBER_CLASS, mUserInfoModel.getMember_class());
        putString(IMAGE, mUserInfoModel.getImage());

        putString(DATE_START, mUserInfoModel.getHb_date_start());
        putString(DATE_END, mUserInfoModel.getHb_date_end());
        putString(PRAISE, mUserInfoModel.getPraise());
    }

    /**
     * Blanks exactly the ten keys putUserInfo writes, storing "" rather than removing them; OA_ID,
     * the click-read, five-star, web and system-model strings and the boolean flags stay as they
     * are.
     */
    public static void emptyUserInfo() {
        putString(USER_KEY, "");
        putString(GRADE, "");
        putString(NICKNAME, "");
        putString(PHONE, "");
        putString(SEX, "");
        putString(MEMBER_CLASS, "");
        putString(IMAGE, "");
        putString(DATE_START, "");
        putString(DATE_END, "");
        putString(PRAISE, "");
    }

    public static void putUserMemberTime(UserInfoModel mUserInfoModel) {
        // Updates only the membership start and end dates, leaving the rest of the stored profile
        // untouched.
        putString(DATE_START, mUserInfoModel.getHb_date_start());
        putString(DATE_END, mUserInfoModel.getHb_date_end());
    }


    /**
     * XML 名称
     */
    private final static String XMLName = "HB";



    /**
     * 以String存储的SharedPreferences
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        // commit() writes synchronously on the calling thread and its success result is discarded;
        // every helper here reopens the same "HB" file.
        App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取保存的String类型數據
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        // Returns "" when the key is unset; a key stored as a non-string type through the Object
        // overload makes SharedPreferences throw ClassCastException here.
        return App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE).getBoolean(key, false);
    }


    /**
     * 按对象类型存储到SharedPreferences
     *
     * @param key
     * @param object
     */
    public static void putString(String key, Object object) {
        // 存储节点文件名称,读写方式
        SharedPreferences sp = App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE);
        // A call whose value is statically a String binds to putString(String, String), so this
        // body runs for other declared types; the runtime type then picks the matching typed
        // setter.
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text and reads back only as a string.
            editor.putString(key, object.toString());
        }

        editor.commit();
    }


    /**
     * 获取保存的Object类型數據
     *
     * @param key
     * @param object
     * @return
     */
    public static Object getString(String key, Object object) {
        // 存储节点文件名称,读写方式
        SharedPreferences sp = App.getInstance().getSharedPreferences(XMLName,
                Context.MODE_PRIVATE);

        // The default's runtime type chooses which typed getter runs and is also what comes back
        // when the key is unset; for example getString("count", 0) returns an Integer.
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        } else {
            // Defaults of any other type, such as Double, return null without reading the file.
            return null;
        }
    }
}
