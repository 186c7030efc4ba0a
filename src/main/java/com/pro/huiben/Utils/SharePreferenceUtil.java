/*
 * Static wrappers that store and read typed values in one private SharedPreferences file, so all
 * callers share one key space. Each setter or remover opens the file, edits one key and commits
 * with apply. Each getter returns the stored value or the caller's default. A null Context makes
 * setters do nothing and getters return the default, instead of throwing.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    /**
     * Name of the preferences file used by every method here; changing it leaves previously saved
     * values unreachable.
     */
    private static final String SP_NAME = "dadatbx_config";

    public static void setInt(Context ctx, String name, int value) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            // apply() updates memory at once and writes to disk in the background, so a following
            // getInt already sees the new value.
            sp.edit().putInt(name, value).apply();
        }
    }
    public static void setString(Context ctx, String name, String value) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(name, value).apply();
        }
    }
    /**
     * value must be non-null: putFloat takes a primitive, so a null Float fails on unboxing.
     */
    public static void setFloat(Context ctx, String name, Float value) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putFloat(name, value).apply();
        }
    }
    public static void setLong(Context ctx, String name, long value) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putLong(name, value).apply();
        }
    }
    public static void setBoolean(Context ctx, String name, boolean value) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putBoolean(name, value).apply();
        }
    }

    /**
     * Returns def when the context is null or the key is absent; a key stored with another type
     * makes the platform throw ClassCastException.
     */
    public static int getInt(Context p_context, String key, int def) {
        if(p_context != null) {
            SharedPreferences pref = p_context.getSharedPreferences(
                    SP_NAME, Context.MODE_PRIVATE);
            return pref.getInt(key, def);
        }
        // For example, getInt(null, "k", 5) returns 5 without touching storage.
        return def;
    }
    public static String getString(Context p_context, String key, String def) {
        if(p_context != null) {
            SharedPreferences pref = p_context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return pref.getString(key, def);
        }
        return def;
    }

    public static float getFloat(Context p_context, String key, float def) {
        if(p_context != null) {
            SharedPreferences pref = p_context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return pref.getFloat(key, def);
        }
        return def;
    }
    public static long getLong(Context p_context, String key, long def) {
        if(p_context != null) {
            SharedPreferences pref = p_context.getSharedPreferences(
                    SP_NAME, Context.MODE_PRIVATE);
            return pref.getLong(key, def);
        }
        return def;
    }
    public static boolean getBoolean(Context p_context, String key, boolean def) {
        if(p_context != null) {
            SharedPreferences pref = p_context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            return pref.getBoolean(key, def);
        }
        return def;
    }
    
    /**
     * Removes the key whatever type it holds, exactly as remove below does; removing a missing key
     * changes nothing.
     */
    public static void removeString(Context ctx, String name) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().remove(name).apply();
        }
    }
    
    public static void remove(Context ctx, String name) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().remove(name).apply();
        }
    }

    /**
     * Deletes every key in the shared file, including keys written by other callers of this class.
     */
    public static void clearAll(Context ctx) {
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().clear().apply();
        }
    }
}
