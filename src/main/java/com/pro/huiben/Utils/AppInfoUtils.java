/*
 * Reads this app's versionCode from PackageManager and returns it as a string.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtils {

    /**
     * 当前应用的版本号（versionCode），取不到时为空串
     */
    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; on failure callers get "" rather than an
            // exception.
            return "";
        }
    }
}
