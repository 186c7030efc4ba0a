/*
 * Shows a centered XPopup privacy dialog that records consent only when the agreement toggle is
 * selected and the confirm button is pressed. Consent is stored under a key that includes the app
 * version code, so each version code gets its own flag. The content text and tvSecret both open
 * the same privacy page in WebviewHbActivity. Closing without confirming stores nothing and skips
 * the listener.
 */
package com.pro.huiben.view.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pro.huiben.R;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.utils.AppInfoUtils;
import com.pro.huiben.utils.HtmlTextUtils;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PopupPrivacy extends CenterPopupView {

    private Context mContext;
    private TextView tvContent, tvAgreement, tvSecret, tvClose, tvConfirm;
    private OnGoToPrivacyListener onGoToPrivacyListener;

    public PopupPrivacy(Context context, OnGoToPrivacyListener onGoToPrivacyListener) {
        super(context);
        this.mContext = context;
        this.onGoToPrivacyListener = onGoToPrivacyListener;
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout, and onCreate looks the views up after
        // super.onCreate.
        return R.layout.dialog_user_privacy_protocol;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The key joins a fixed prefix with the version code, so version code 12 yields
        // USER_PROTOCOL_IS_SHOW12.
        String showProtocol = "USER_PROTOCOL_IS_SHOW" + AppInfoUtils.getAppVersionCode(mContext);
        tvContent = findViewById(R.id.tvContent);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvSecret = findViewById(R.id.tvSecret);
        tvClose = findViewById(R.id.tvClose);
        tvConfirm = findViewById(R.id.tvConfirm);

        tvContent.setText(Html.fromHtml(HtmlTextUtils.setPrivacy()));

        // The selected state of tvAgreement is the only record of the user's agreement, and it
        // flips on each tap.
        tvAgreement.setOnClickListener(v -> {
            if (tvAgreement.isSelected()) {
                tvAgreement.setSelected(false);
            } else {
                tvAgreement.setSelected(true);
            }
        });

        tvSecret.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", "隐私声明");
            map.put("url", "https://app.example/index/index/hb_ysxy");
            IntentUtils.sendIntent(mContext, WebviewHbActivity.class, map);
        });

        tvContent.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", "隐私声明");
            map.put("url", "https://app.example/index/index/hb_ysxy");
            IntentUtils.sendIntent(mContext, WebviewHbActivity.class, map);
        });

        tvClose.setOnClickListener(v -> dismiss());

        tvConfirm.setOnClickListener(v -> {
            // With the toggle not selected, a toast asks the user to agree and the popup stays
            // open.
            if (tvAgreement.isSelected()) {
                // The flag is written before onConfirm runs, and the popup is dismissed last.
                SPHelper.setBooleanData(showProtocol, true);
                if (onGoToPrivacyListener != null) onGoToPrivacyListener.onConfirm();
                dismiss();
            } else {
                ToastUtil.showAll("请阅读并同意《隐私条款》");
            }
        });

    }

    /**
     * Called once per confirm tap while the agreement toggle is selected.
     */
    public interface OnGoToPrivacyListener {
        void onConfirm();
    }

}
