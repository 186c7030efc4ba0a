/*
 * Shows a non-cancellable membership prompt with a buy button and two dismiss controls, and
 * reports which path was taken through an int passed to the listener. onCreate fills in the text
 * only for INDEXES_VIP. The buy button sends 0, and the close icon and the cancel text both send
 * 2, each after dismissing.
 */
package com.pro.huiben.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.huiben.R;

public class DialogHintVip extends Dialog {
    private int indexes;
    /**
     * Shares the value 1000 with DialogHint.INDEXES_NEW_VERSION, but each constant is only matched
     * inside its own class's switch.
     */
    public static final int INDEXES_VIP = 1000;
    private OnCallBackListener onCallBackListener;

    public DialogHintVip(Context context, int indexes, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.indexes = indexes;
        this.onCallBackListener = onCallBackListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_hint_vip);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f; //设置对话框背景透明度

        TextView tvHintContext = findViewById(R.id.tv_hint_context);
        TextView tvLeft = findViewById(R.id.tv_left);
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        // Any other indexes value leaves the layout's default message and button label unchanged.
        switch (indexes) {
            case INDEXES_VIP:
                tvHintContext.setText("试看结束,点读属于非会员内容,完整章节需要单独购买该课本后使用!");
                tvLeft.setText("立即购买");
                break;
        }


        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack(0);
            }
        });

        imgClose.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack(2);
            }
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack(2);
            }
        });
    }


    /**
     * Callers branch on 0 versus 2; this dialog sends no other value.
     */
    public interface OnCallBackListener {
        /**
         * @param type 0 跳转购买，2：取消
         */
        void callBack(int type);
    }

}
