/*
 * Shows a centered confirm dialog whose message and two button labels are picked by an indexes
 * code passed at construction. The constructor only stores the cancel flags and the code; onCreate
 * applies them once the views exist. Only the confirm button reaches the listener; the cancel text
 * and the close image just dismiss.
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
 * 提示对话框
 */

public class DialogHint extends Dialog {

    private OnCallBackListener onCallBackListener;
    //取消选项
    private boolean isCancelable;
    private boolean isCanceledOnTouchOutside;
    //内容 ，取消，确定
    public static final int INDEXES_LOGOUT = 2000;
    public static final int INDEXES_POINT_READING = 6000;
    public static final int INDEXES_RESET_AB_POINT = 11000;
    public static final int INDEXES_DOWNLOAD = 8000;
    public static final int INDEXES_READ_RESTRICT = 8001;
    private int indexes;


    public DialogHint(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside, int indexes, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.onCallBackListener = onCallBackListener;
        this.indexes = indexes;
        this.isCancelable = isCancelable;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);

        // Edits the window's layout params in place: centers the dialog and dims the screen behind
        // it to 70 percent.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f;

        TextView tvHintContext = findViewById(R.id.tv_hint_context);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        ImageView imgClose = findViewById(R.id.img_close);

        // The flags come from the constructor and take effect here, when the dialog is created.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        // A code matching no case leaves whatever texts the layout itself defines.
        switch (indexes){
            case INDEXES_LOGOUT:
                tvHintContext.setText("确认退出登录?");
                tvCancel.setText("取消");
                tvConfirm.setText("确认");
                break;
            case INDEXES_POINT_READING:
                tvHintContext.setText("是否退出点读学习?");
                tvCancel.setText("继续学习");
                tvConfirm.setText("我要休息");
                break;
            case INDEXES_RESET_AB_POINT:
                tvHintContext.setText("是否重置AB点");
                tvCancel.setText("取消");
                tvConfirm.setText("重置");
                break;
            case INDEXES_DOWNLOAD:
                tvHintContext.setText("点读资源包需要下载/更新");
                tvCancel.setText("取消");
                tvConfirm.setText("下载/更新");
                break;
            case INDEXES_READ_RESTRICT:
                tvHintContext.setText("免费下载课本已达上限");
                tvCancel.setText("取消");
                tvConfirm.setText("去购买");
                break;
            default:
                break;
        }

        tvCancel.setOnClickListener(v -> dismiss());

        // Dismisses first, then calls back; with a null listener the tap only closes the dialog.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null){
                onCallBackListener.callBack();
            }
        });

        imgClose.setOnClickListener(v -> dismiss());
    }


    /**
     * Called only when the confirm button is tapped.
     */
    public interface OnCallBackListener{
        void callBack();
    }
}
