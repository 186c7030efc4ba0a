/*
 * Clips the image's normal drawing to a rounded rectangle covering the whole view. setYjSize
 * stores the radius and redraws, and onDraw rebuilds the path from the current size on each draw,
 * so a change in size needs no extra call.
 */
package com.pro.huiben.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：setYjSize 设置圆角半径（px），绘制时按圆角裁剪
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float yjSize;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 圆角半径（px）
     */
    public void setYjSize(int yjSize) {
        this.yjSize = yjSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws without clipping.
        if (yjSize > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, yjSize, yjSize, Path.Direction.CW);
            // save and restore keep the clip from affecting anything drawn after the image.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
