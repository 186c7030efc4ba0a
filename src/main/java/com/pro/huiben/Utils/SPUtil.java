/*
 * Reads and writes single values in one private SharedPreferences file, named by SP_NAME and
 * reached through the application context from App. Each setter opens an editor and saves with
 * apply, which updates the in-memory copy at once and writes to disk in the background. Each
 * getter falls back to 0, an empty string or false, so a stored zero or empty value looks the same
 * as a missing key.
 */
package com.pro.huiben.utils;

import android.content.Context;

import com.pro.huiben.App;

/**
 * SP工具
 *
 */
public class SPUtil {
    private static final String SP_NAME = "dadatbx_config";

    /**
     * 存储int类型的键值对
     */
    public static void setInt(String key, int value) {
        // App.getContext() must already return a context before any method here runs, since every
        // call looks up the preferences through it.
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putInt(key, value).apply();
    }

    /**
     * 存储String类型的键值对
     */
    public static void setString(String key, String value) {
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putString(key, value).apply();
    }

    /**
     * 存储float类型的键值对
     */
    public static void setFloat(String key, Float value) {
        // value is unboxed for putFloat, so passing null throws NullPointerException.
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putFloat(key, value).apply();
    }

    /**
     * 存储long类型的键值对
     */
    public static void setLong(String key, long value) {
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putLong(key, value).apply();
    }

    /**
     * 存储boolean类型的键值对
     */
    public static void setBoolean(String key, boolean value) {
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putBoolean(key, value).apply();
    }

    /**
     * 从SharedPreferences中读取int类型类型的值
     */
    public static int getInt(String key) {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getInt(key, 0);
    }

    /**
     * 从SharedPreferences中读取String类型类型的值
     */
    public static String getString(String key) {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getString(key, "");
    }

    /**
     * 从SharedPreferences中读取float类型类型的值
     */
    public static float getFloat(String key) {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getFloat(key, 0);
    }

    /**
     * 从SharedPreferences中读取long类型类型的值
     */
    public static long getLong(String key) {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getLong(key, 0);
    }

    /**
     * 从SharedPreferences中读取boolean类型类型的值
     */
    public static boolean getBoolean(String key) {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                getBoolean(key, false);
    }

    public static void removeString(String key) {
        // Same effect as remove below; either one deletes a key of any type.
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().remove(key).apply();
    }

    /**
     * 删除指定字段
     */
    public static void remove(String key) {
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().remove(key).apply();
    }

    /**
     * 清空数据
     */
    public static void clearAll() {
        // Deletes every key in the file, including all the keys SPHelper manages, so the user also
        // counts as logged out afterwards.
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().clear().apply();
    }
}
