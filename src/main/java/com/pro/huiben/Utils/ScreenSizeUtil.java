/*
 * Converts dp to pixels and sizes grid cells from the current display metrics. getWH takes the
 * screen width, subtracts a dp spacing converted at the screen density, and splits the rest into
 * columns.
 */
package com.pro.huiben.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与列表条目宽高
 */
public class ScreenSizeUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 网格条目的宽高（px）：屏幕宽度减去 spaceDp（左右边距与列间距之和，单位dp）后按 column 列均分，
     * 高度 = 宽度 / ratio（ratio 为宽高比，如 0.75 即 3:4 的竖版封面）
     *
     * @return {宽, 高}
     */
    public static int[] getWH(Activity activity, int spaceDp, int column, double ratio) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 30 dp at density
        // 2.0 gives 60 px. On a 1080 px screen with 3 columns, each cell is then 340 px wide, and
        // at ratio 0.75 it is 453 px high.
        int space = (int) (spaceDp * density + 0.5f);
        // column must be positive, because 0 makes this integer division throw
        // ArithmeticException.
        int width = (getScreenWidth(activity) - space) / column;
        int height = (int) (width / ratio);
        return new int[]{width, height};
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px
     */
    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
