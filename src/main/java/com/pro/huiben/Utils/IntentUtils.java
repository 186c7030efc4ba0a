/*
 * Starts an Activity by class, copying each map entry into the Intent with the putExtra overload
 * that matches the value's runtime type.
 */
package com.pro.huiben.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * 页面跳转：map 中的每一项作为 extra 传入目标页面
 */
public class IntentUtils {

    public static void sendIntent(Context context, Class<?> cls) {
        // Same as passing a null map: no extras are added.
        sendIntent(context, cls, null);
    }

    public static void sendIntent(Context context, Class<?> cls, Map<String, ?> map) {
        Intent intent = new Intent(context, cls);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        // 非 Activity 的 Context 启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            // A null value still creates the key, holding a null String.
            intent.putExtra(key, (String) null);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            // Unboxed to the primitive overload, so the target reads it with getIntExtra; Long,
            // Boolean, Double and Float work the same way.
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // Any other type falls back to its toString and is read back as a String.
            intent.putExtra(key, value.toString());
        }
    }
}
