/*
 * Shows a one-button notice with caller-supplied text that cannot be dismissed by the back key or
 * an outside touch, so the confirm button is the only way out. Pressing it dismisses the dialog
 * and then runs the optional callback.
 */
package com.pro.huiben.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pro.huiben.R;

public class DialogHintIKnow extends Dialog {
    private OnCallBackListener onCallBackListener;
    private String content;

    public DialogHintIKnow(Context context, String content, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.content = content;
        this.onCallBackListener = onCallBackListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cancel flags are fixed to false here rather than taken from the constructor as in
        // the sibling dialogs.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_hint_wx_bind_mobile);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f; //设置对话框背景透明度
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        TextView tvHintContext = findViewById(R.id.tv_hint_context);
        // content is shown exactly as the constructor received it.
        tvHintContext.setText(content);
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack();
            }
        });
    }


    public interface OnCallBackListener {
        void callBack();
    }

}
