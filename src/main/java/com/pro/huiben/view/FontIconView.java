/*
 * Acts exactly as AppCompatTextView; keeping all three constructors lets layouts inflate it,
 * including with a style attribute.
 */
package com.pro.huiben.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 图标文字（选中标记等），图标字符由布局的 text 给出
 */
public class FontIconView extends AppCompatTextView {

    public FontIconView(Context context) {
        super(context);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
