package com.pro.huiben.utils;

import android.content.Context;

/**
 * Thin wrappers over SharePreferenceUtil that share its file and its null-context behaviour. The
 * string and long getters apply fixed defaults instead of taking them from the caller.
 */
public class SharePreferencefHelper {
    /**
     * int类型数据保存
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    public static void setIntData(Context context, String key, int value) {
        SharePreferenceUtil.setInt(context, key, value);
    }

    /**
     * 获取int类型的value
     *
     * @param context  context
     * @param key      key
     * @param defValue 默认值
     *
     * @return value
     */
    public static int getIntData(Context context, String key, int defValue) {
        return SharePreferenceUtil.getInt(context, key, defValue);
    }

    /**
     * String类型数据保存
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    public static void setStringData(Context context, String key, String value) {
        SharePreferenceUtil.setString(context, key, value);
    }

    /**
     * 获取String类型的value
     *
     * @param context context
     * @param key     key
     *
     * @return value
     */
    public static String getStringData(Context context, String key) {
        // A missing key or a null context yields "" rather than null, so callers cannot tell an
        // unset key from a stored empty string.
        return SharePreferenceUtil.getString(context, key, "");
    }

    /**
     * Long类型数据保存
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    public static void setLonglData(Context context, String key, long value) {
        // Pairs with getLongData. The method name is used by callers as it stands.
        SharePreferenceUtil.setLong(context, key, value);
    }

    /**
     * 获取Long类型的value
     *
     * @param context context
     * @param key     key
     *
     * @return value
     */
    public static long getLongData(Context context, String key) {
        // The default is 0, so a stored 0 cannot be told apart from a missing key or a null
        // context.
        return SharePreferenceUtil.getLong(context, key, 0);
    }

    /**
     * Boolean类型数据保存
     *
     * @param context context
     * @param key     key
     * @param value   value
     */
    public static void setBooleanData(Context context, String key, boolean value) {
        SharePreferenceUtil.setBoolean(context, key, value);
    }

    /**
     * 获取Boolean类型的value
     *
     * @param context  context
     * @param key      key
     * @param defValue 默认值
     *
     * @return value
     */
    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return SharePreferenceUtil.getBoolean(context, key, defValue);
    }

}
