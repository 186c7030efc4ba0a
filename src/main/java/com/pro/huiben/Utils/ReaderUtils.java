/*
 * Looks up the platform's status bar height dimension and returns it in pixels, so screens can
 * place their top bar below the status bar.
 */
package com.pro.huiben.utils;

import android.content.Context;

/**
 * 界面尺寸读取
 */
public class ReaderUtils {

    /**
     * 状态栏高度（px），系统没有该尺寸时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
