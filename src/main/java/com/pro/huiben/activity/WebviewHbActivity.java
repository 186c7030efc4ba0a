/*
 * Creates a WebView in code inside web_layout, sets the header text from the intent and loads the
 * page given by the url extra. LoginActivity opens it this way for its agreement pages. onDestroy
 * detaches and destroys the WebView before the base class tears down.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.HttpPresenter.BasePresenter;
import com.pro.huiben.R;
import com.pro.huiben.utils.ReaderUtils;

/**
 * 网页页面：标题取 "title"，网页地址取 "url"，WebView 放进 web_layout。
 */
public class WebviewHbActivity extends BaseActivity {

    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.web_layout)
    LinearLayout web_layout;

    private WebView webView;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        int res = ReaderUtils.getStatusBarHeight(this);
        // top_line must sit directly in a LinearLayout, or this cast throws. The margin moves it
        // below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_line.getLayoutParams();
        params.setMargins(0, res, 0, 0);
        headText.setText(getIntent().getStringExtra("title"));

        // Creating the WebView in code lets onDestroy remove and destroy the exact instance it
        // added.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        web_layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public BasePresenter binPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @OnClick({R.id.returnBtn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before destroy, and both steps run before
            // super.onDestroy.
            web_layout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
