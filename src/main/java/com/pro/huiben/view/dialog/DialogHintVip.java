/*
 * Shows a centered member prompt that back presses and outside taps cannot cancel, so it closes
 * only through its three controls. Each control dismisses the dialog and then reports a code to
 * the listener: 0 for the tv_left button, 2 for the close image or the cancel text.
 */
package com.pro.huiben.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.huiben.R;

/**
 * 提示会员对话框
 */

public class DialogHintVip extends Dialog {

    private OnCallBackListener onCallBackListener;
    //内容 ，取消，确定
    public static final int INDEXES_VIP = 1000;

    private int indexes;


    public DialogHintVip(Context context, int indexes, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.indexes = indexes ;
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Since back and outside taps are ignored, every close goes through a button and so
        // reaches the listener when one is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_hint_vip);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f;

        TextView tvHintContext = findViewById(R.id.tv_hint_context);
        TextView tvLeft = findViewById(R.id.tv_left);
        ImageView imgClose = findViewById(R.id.img_close);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // Only INDEXES_VIP sets texts; any other code keeps the layout's texts.
        switch (indexes){
            case INDEXES_VIP:
                tvHintContext.setText("试看结束,点读属于非会员内容,完整章节需要单独购买该课本后使用!");
                tvLeft.setText("立即购买");
                break;
            default:
                break;
        }

        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null){
                onCallBackListener.callBack(0);
            }
        });

        imgClose.setOnClickListener(v ->{
                dismiss();
                if (onCallBackListener != null){
                    onCallBackListener.callBack(2);
                }
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null){
                onCallBackListener.callBack(2);
            }
        });

    }


    public interface OnCallBackListener{
        /**
         * position is 0 from tv_left and 2 from both closing controls; no other value is sent.
         */
        void callBack(int position);
    }
}
