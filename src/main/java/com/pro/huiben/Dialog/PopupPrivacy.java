/*
 * Shows a centred privacy-consent popup that will not continue until the user turns on an
 * agreement toggle. The body text comes from HtmlTextUtils and is rendered as HTML; tapping it or
 * the policy link opens WebviewHbActivity with a title and the policy URL. Close dismisses and
 * calls App.exitApp. Confirm with the toggle on stores a flag, notifies the listener and
 * dismisses; without the toggle it only shows a toast.
 */
package com.pro.huiben.Dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;
import android.content.Intent;

import com.lxj.xpopup.core.CenterPopupView;
import com.pro.huiben.App;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.R;
import com.pro.huiben.utils.HtmlTextUtils;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;

/**
 * @ClassName PopupPrivacy 隐私弹出
 **/
public class PopupPrivacy extends CenterPopupView {
    private Context mContext;
    private TextView tvAgreement, tvSecret, tvClose, tvConfirm, tvContent;
    private OnGoToPrivacyListener onGoToPrivacyListener;

    public PopupPrivacy(Context context, OnGoToPrivacyListener onGoToPrivacyListener) {
        super(context);
        this.mContext = context;
        this.onGoToPrivacyListener = onGoToPrivacyListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The key ends with the app version code, so for a version code of 12 it is
        // USER_PROTOCOL_IS_SHOW12, and a flag saved under one version is looked up under a
        // different key in another version.
        String USER_PROTOCOL_IS_SHOW = "USER_PROTOCOL_IS_SHOW" + App.getInstance().getAppVersionCode();
        tvContent = findViewById(R.id.tvContent);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvSecret = findViewById(R.id.tvSecret);
        tvClose = findViewById(R.id.tvClose);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvContent.setText(Html.fromHtml(HtmlTextUtils.setPrivacy()));
        // The selected state of tvAgreement is the only record of consent before confirm, and each
        // tap flips it.
        tvAgreement.setOnClickListener(v -> {
            if (tvAgreement.isSelected()) {
                tvAgreement.setSelected(false);
            } else {
                tvAgreement.setSelected(true);
            }
        });
        tvSecret.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, WebviewHbActivity.class).putExtra("title", "隐私声明").putExtra("url", "https://www.app.example/index/index/hb_ysxy"));
        });
        tvContent.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, WebviewHbActivity.class).putExtra("title", "隐私声明").putExtra("url", "https://www.app.example/index/index/hb_ysxy"));
        });
        tvClose.setOnClickListener(v -> {
            dismiss();
            App.getInstance().exitApp();
        });

        tvConfirm.setOnClickListener(v -> {
            // The flag is written before onConfirm is called, and dismiss runs only after the
            // listener returns.
            if (tvAgreement.isSelected()) {
                SpUtils.putBoolean(USER_PROTOCOL_IS_SHOW, true);
                if (onGoToPrivacyListener != null) {
                    onGoToPrivacyListener.onConfirm();
                }
                dismiss();
            } else {
                ToastUtil.showAll("请阅读并同意《隐私条款》");
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_privacy_protocol;
    }


    public interface OnGoToPrivacyListener {
        void onConfirm();
    }


}
