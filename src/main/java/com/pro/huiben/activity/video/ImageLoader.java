/*
 * Loads an image from a URL into an ImageView through Glide, with all disk caching enabled.
 */
package com.pro.huiben.activity.video;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    /**
     * DiskCacheStrategy.ALL stores both the fetched data and the decoded result on disk.
     */
    public static void load(Context mContext, String picUrl, ImageView mImageView) {
        //使用glide加载图片
        Glide.with(mContext).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
    }
}
