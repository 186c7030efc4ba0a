/*
 * Gives Glide a blurred copy of a bitmap: transform shrinks the source by SAMPLING, runs boxBlur
 * along rows and then down columns twice, and copies the pixels into a pooled bitmap. boxBlur
 * passes between the pixels and buffer arrays, so the result is back in pixels after each round.
 * equals, hashCode and updateDiskCacheKey all depend only on ID, so Glide's caches treat every
 * instance as one transformation.
 */
package com.pro.huiben.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 模糊背景：先缩小图片，再做两遍水平+竖直方向的盒式模糊
 */
public class GlideBlurTransformation extends BitmapTransformation {

    /**
     * Changing the blur output without changing this string lets the caches keep serving images
     * blurred the old way.
     */
    private static final String ID = "com.pro.huiben.view.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);
    // 缩小倍数与模糊半径（缩小后的像素）
    private static final int SAMPLING = 4;
    private static final int RADIUS = 8;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // At least 1, so tiny images still give a valid bitmap; e.g. 400x300 becomes 100x75, and
        // the result stays at that size whatever outWidth and outHeight are.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[width * height];
        // Two box passes per axis give a smoother, tent-shaped blur; with RADIUS 8 each pass
        // averages up to 17 pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap may return the source itself when the size does not change, and the
        // source belongs to Glide, so only a new copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * 一维盒式模糊：每个像素取前后 radius 个像素（含自身）各通道的平均值
     *
     * @param horizontal true 沿行，false 沿列
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // lines and length swap roles so one loop handles rows and columns; index maps each
        // position back into the row-major array.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            // The first window covers positions 0 to radius, 9 pixels for radius 8, and is cut
            // short on lines shorter than that.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // 初始窗口 [0, radius]
            for (int i = 0; i <= radius && i < length; i++) {
                int p = in[index(line, i, width, horizontal)];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            // Each step writes the average of the window from i - radius to i + radius, cut to the
            // line, then slides it: pixel i - radius leaves and i + radius + 1 enters. count
            // follows the cut size, so edge pixels average fewer pixels rather than zeros, and it
            // never reaches 0 because the next output pixel is always inside.
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                int leave = i - radius;
                if (leave >= 0) {
                    int p = in[index(line, leave, width, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int enter = i + radius + 1;
                if (enter < length) {
                    int p = in[index(line, enter, width, horizontal)];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    /**
     * All instances are equal, which matches the constant hashCode and cache key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
