/*
 * Loads an image Uri into an ImageView through Glide, with the request tied to the given context.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 加载本地文件等 Uri 图片
     */
    public static void loadImage01(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
