/*
 * Lets the user pick one of two payment methods for a named, priced item and returns the choice as
 * a string code. The two rows act as a radio pair: tapping one selects its checkbox image, clears
 * the other and sets payType to "weixin_app" or "alipay_app". The first row is preselected in
 * onCreate to match payType's initial value, so confirming without a tap reports "weixin_app".
 * Confirm dismisses and then passes payType to the listener.
 */
package com.pro.huiben.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.huiben.R;

/**
 * 选择支付方式
 */
public class DialogSelectPayType extends Dialog {
    private OnCallBackListener onCallBackListener;
    private TextView tvName, tvPrice, tvConfirm;
    private RelativeLayout reWx, reZfb;
    private ImageView imgCheckboxWx, imgCheckboxZfb;
    private boolean isCancelable = true;
    private boolean isCanceledOnTouchOutside = true;
    /**
     * Must stay in step with whichever checkbox image is selected; every row handler updates both
     * together.
     */
    private String payType = "weixin_app";
    private String name, id, price;

    public DialogSelectPayType(Context context, String name, String price, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.onCallBackListener = onCallBackListener;
        this.id = id;
        this.name = name;
        this.price = price;
    }


    public DialogSelectPayType(Context context, boolean isCancelable, boolean isCanceledOnTouchOutside, String name, String price, OnCallBackListener onCallBackListener) {
        super(context, R.style.CustomProgressDialog);
        this.onCallBackListener = onCallBackListener;
        this.isCancelable = isCancelable;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        this.id = id;
        this.name = name;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_pay_type);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.7f; //设置对话框背景透明度
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        tvName = findViewById(R.id.tvName);
        tvPrice = findViewById(R.id.tvPrice);
        imgCheckboxWx = findViewById(R.id.imgCheckboxWx);
        imgCheckboxZfb = findViewById(R.id.imgCheckboxZfb);
        reWx = findViewById(R.id.reWx);
        reZfb = findViewById(R.id.reZfb);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvName.setText(name);
        // price must be non-null because String.concat throws on null; for example "12.50" is
        // shown as "¥12.50".
        tvPrice.setText("¥".concat(price));
        // This initial selection matches payType's default of "weixin_app".
        imgCheckboxWx.setSelected(true);
        imgCheckboxZfb.setSelected(false);
        reWx.setOnClickListener(v -> {
            imgCheckboxWx.setSelected(true);
            imgCheckboxZfb.setSelected(false);
            payType = "weixin_app";
        });

        reZfb.setOnClickListener(v -> {
            imgCheckboxWx.setSelected(false);
            imgCheckboxZfb.setSelected(true);
            payType = "alipay_app";
        });

        // payType is read when the tap happens, so it reflects the last row the user touched.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onCallBackListener != null) {
                onCallBackListener.callBack(payType);
            }
        });
    }


    public interface OnCallBackListener {
        void callBack(String payType);
    }
}
