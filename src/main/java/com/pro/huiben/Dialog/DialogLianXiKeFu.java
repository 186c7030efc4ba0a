/*
 * Shows a two-button prompt. Confirm dismisses, copies a fixed contact ID to the clipboard through
 * CommonTools.copyText, calls CommonTools.getWechatApi, and shows a toast saying the ID was
 * copied. Cancel only dismisses.
 */
package com.pro.huiben.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.utils.CommonTools;
import com.pro.huiben.utils.ToastUtil;

public class DialogLianXiKeFu extends Dialog {
    private TextView tvConfirm, tvCancel;
    /**
     * Both flags default to true for the one-argument constructor and are applied in onCreate.
     */
    private boolean isCancelable = true;
    private boolean isCanceledOnTouchOutside = true;
    private String payType = "weixin_app";

    public DialogLianXiKeFu(Context context) {
        super(context, R.style.CustomProgressDialog);
    }


    public DialogLianXiKeFu(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        super(context, R.style.CustomProgressDialog);
        this.isCancelable = isCancelable;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lian_xi_ke_fu);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f; //设置对话框背景透明度
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel = findViewById(R.id.tvCancel);
        // The copy comes before getWechatApi, so the ID is placed on the clipboard before that
        // call runs; getContext() stays usable here after dismiss().
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            CommonTools.copyText(getContext(), "example-service-01");
            CommonTools.getWechatApi(getContext());
            ToastUtil.showAll("已复制客服微信号粘贴板");

        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    public interface OnCallBackListener {
        void callBack();
    }
}
