/*
 * Shows a centred confirm/cancel prompt whose message and two button labels come from a fixed
 * table keyed by the indexes code given to the constructor. Construction only stores the code, the
 * listener and the cancel flags. onCreate runs when the dialog is first shown; it inflates the
 * layout, applies the flags and fills in the texts. Confirm dismisses the dialog and then runs the
 * listener's callBack, while cancel and the close icon only dismiss, so the caller hears only
 * about confirmation.
 */
package com.pro.huiben.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.huiben.R;

public class DialogHint extends Dialog {

    //新版本
    public static final int INDEXES_NEW_VERSION = 1000;
    //安装APP
    public static final int INDEXES_INSTALL_APP = 1001;
    //登出
    public static final int INDEXES_LOGOUT = 2000;
    //点读退出
    public static final int INDEXES_POINT_READING = 6000;
    //附件下载/更新
    public static final int INDEXES_DOWNLOAD = 8000;
    //附件是否是受限
    public static final int INDEXES_READ_RESTRICT = 8001;
    //重置AB点
    public static final int INDEXES_RESET_AB_POINT = 11000;
    /**
     * One of the INDEXES_ constants; a value that matches no case leaves the layout's default
     * texts in place.
     */
    private int indexes;
    private OnCallBackListener onCallBackListener;
    /**
     * Both flags default to true, so the three-argument constructor gives a dialog that closes on
     * the back key and on an outside touch; they are applied in onCreate, not in the constructor.
     */
    private boolean isCancelable = true;
    private boolean isCanceledOnTouchOutside = true;

    public DialogHint(Context context, int indexes, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.onCallBackListener = onCallBackListener;
        this.indexes = indexes;
    }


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
        // The window attributes are edited in place after setContentView: CENTER keeps the window
        // mid-screen and 0.7 dims the content behind it.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f; //设置对话框背景透明度
        TextView tvHintContext = findViewById(R.id.tv_hint_context);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        ImageView imgClose = findViewById(R.id.img_close);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        // Each case sets all three texts together, so a new code needs its own case with the
        // message, the cancel label and the confirm label.
        switch (indexes) {
            //升级
            case INDEXES_NEW_VERSION:
                tvHintContext.setText("发现APP有新版本，是否下载更新");
                tvCancel.setText("暂不更新");
                tvConfirm.setText("立即更新");
                break;
            //登出
            case INDEXES_LOGOUT:
                tvHintContext.setText("确认退出登录?");
                tvCancel.setText("取消");
                tvConfirm.setText("确认");
                break;
            //点读退出页面
            case INDEXES_POINT_READING:
                tvHintContext.setText("是否退出点读学习?");
                tvCancel.setText("继续学习");
                tvConfirm.setText("我要休息");
                break;
            //附件下载/更新
            case INDEXES_DOWNLOAD:
                tvHintContext.setText("点读资源包需要下载/更新");
                tvCancel.setText("取消");
                tvConfirm.setText("下载/更新");
                break;
            //附件试看受限
            case INDEXES_READ_RESTRICT:
                tvHintContext.setText("免费下载课本已达上限");
                tvCancel.setText("取消");
                tvConfirm.setText("去购买");
                break;


            //安装APP
            case INDEXES_INSTALL_APP:
                tvHintContext.setText("是否现在安装?");
                tvCancel.setText("取消");
                tvConfirm.setText("安装");
                break;
            //重置AB点
            case INDEXES_RESET_AB_POINT:
                tvHintContext.setText("是否重置AB点");
                tvCancel.setText("取消");
                tvConfirm.setText("重置");
                break;
        }

        tvCancel.setOnClickListener(v -> dismiss());

        // dismiss runs before callBack, so the listener runs while the dialog is already closing;
        // with a null listener, confirm behaves like cancel.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack();
            }
        });

        imgClose.setOnClickListener(v -> dismiss());

    }


    /**
     * Single no-argument callback, fired only from the confirm button.
     */
    public interface OnCallBackListener {
        void callBack();
    }

}
