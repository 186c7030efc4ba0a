/*
 * style is a theme resource id and layout a layout resource id; both go straight to the Dialog.
 */
package com.pro.huiben.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 以给定样式和布局创建的对话框，构造后即可 findViewById
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
