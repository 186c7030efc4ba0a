/*
 * Adds no behaviour to AppCompatEditText; the three constructors let layouts inflate it, with or
 * without a default style attribute.
 */
package com.pro.huiben.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框（手机号、搜索词），由布局设置输入类型与样式
 */
public class EditText_Phone extends AppCompatEditText {

    public EditText_Phone(Context context) {
        super(context);
    }

    public EditText_Phone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText_Phone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
