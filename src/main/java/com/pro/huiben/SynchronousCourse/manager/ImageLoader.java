/*
 * Loads an image address into an ImageView through Glide, keeping results in the disk cache.
 */
package com.pro.huiben.SynchronousCourse.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * app图片加载工具类，目前基于Glide
 */
public class ImageLoader {

    /**
     * 加载图片
     *
     * @param model     基于不同类型的加载地址
     * @param imageView
     */
    public static void load(Context context, String model, ImageView imageView) {
        // The request is tied to context, so Glide follows that context's lifecycle.
        Glide.with(context)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //让Glide既缓存全分辨率图片，也缓存其他尺寸的图片
                .into(imageView);
    }

}
