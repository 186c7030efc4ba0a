/*
 * An ImageView with rounded corners whose radius is set in pixels at construction.
 */
package com.pro.huiben.SynchronousCourse.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.pro.huiben.view.RoundImageView;

/**
 * 圆角图片（封面、头像），默认圆角 8dp
 */
public class RoundImgView extends RoundImageView {

    public RoundImgView(Context context) {
        this(context, null);
    }

    public RoundImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to px, rounded: at density 2.0, 8*2+0.5=16.5 is cast to 16.
        setYjSize((int) (8 * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
