/*
 * One-click login screen that routes its taps through a single xUtils-bound handler. A TextView's
 * selected state stands in for the agreement checkbox: tapping it flips the state, and the WeChat
 * and one-click buttons read it before acting. WeChat login builds a SendAuth request only when a
 * network is available and sends it through the app-wide WeChat API object. The other buttons open
 * the code-login screen or the terms pages in WebviewHbActivity.
 */
package com.pro.huiben.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.content.Intent;

import com.pro.huiben.App;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.R;
import com.pro.huiben.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 一键登录
 */
@ContentView(R.layout.new_activity_key_login)
public class KeyLoginActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.tvAgree)
    private TextView tvAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @Event handler. It must run before initBarWithView,
        // which would otherwise receive a null view.
        x.view().inject(this);
        initBarWithView(view);
    }

    @Event({R.id.imgBack, R.id.tvQuickLogin, R.id.tvKeyLogin, R.id.tvAgree, R.id.tvWxLogin,R.id.tvYongHuXieYi,R.id.tvYinShiZhenChe})
    private void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvQuickLogin:
                QuickLoginActivity.launch(context);
                break;
            case R.id.tvKeyLogin:
                if (tvAgree.isSelected()) {
                    ToastUtil.showAll("登录中..");
                } else {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                }

                break;
            case R.id.tvWxLogin:
                // Consent is checked before connectivity, so without agreement no network check or
                // request happens.
                if (!tvAgree.isSelected()) {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                    return;
                }
                if (isNetworkConnected(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // Each request gets a fresh state string taken from the current time in
                    // milliseconds.
                    req.state = String.valueOf(System.currentTimeMillis());
                    App.getInstance().getWXapi().sendReq(req);
                } else {
                    ToastUtil.showAll("网络异常,请检查网络是否连接!");
                }
                break;

            case R.id.tvYongHuXieYi:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "用户协议").putExtra("url", "https://www.picturebook.example/index/index/hb_yhxy"));
                break;
            case R.id.tvYinShiZhenChe:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.picturebook.example/index/index/hb_ysxy"));
                break;

            // Flips the selected flag that the WeChat and one-click branches read as acceptance of
            // both agreements.
            case R.id.tvAgree:
                if (tvAgree.isSelected()) {
                    tvAgree.setSelected(false);
                } else {
                    tvAgree.setSelected(true);
                }
                break;

        }
    }
}
