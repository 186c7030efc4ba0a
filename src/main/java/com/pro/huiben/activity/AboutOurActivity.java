/*
 * An "about us" screen. init sets dark status-bar text, drops the header by the status-bar height,
 * sets the title and shows the app version with a "V" in front. Taps either close the screen or
 * open WebviewHbActivity with a title and url for the user agreement or the privacy statement. The
 * screen uses no presenter.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.HttpPresenter.BasePresenter;
import com.pro.huiben.R;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.ReaderUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutOurActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.show_Imag)
    ImageView show_Imag;
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.top_line)
    LinearLayout top_line;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The status-bar height becomes the top margin of top_line, so the header sits below the
        // bar that ImmersionBar lays the content under.
        int res = ReaderUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_line.getLayoutParams();
        params.setMargins(0, res, 0, 0);
        headText.setText("关于我们");
        try {
            String pName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pName, 0).versionName;
            // For example, a versionName of "2.3.1" is shown as "V2.3.1". If the lookup throws,
            // the exception is swallowed and tv_version keeps its layout text.
            tv_version.setText("V" + versionName);
        } catch (Exception e) {
        }
    }

    @Override
    public BasePresenter binPresenter() {
        // Returning null makes BaseActivity skip the lifecycle observer, so this screen must never
        // use mPresenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ours;
    }

    @OnClick({R.id.returnBtn, R.id.yssm_layout, R.id.yhxy_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.yhxy_layout:
                // Both web pages are opened the same way. A map holding "title" and "url" goes to
                // IntentUtils.sendIntent together with the target activity class.
                Map<String, Object> map = new HashMap<>();
                map.put("title", "用户协议");
                map.put("url", "https://www.reader-app.example/index/index/hb_yhxy");
                IntentUtils.sendIntent(this, WebviewHbActivity.class, map);
                break;
            case R.id.yssm_layout:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("title", "隐私声明");
                map1.put("url", "https://www.reader-app.example/index/index/hb_ysxy");
                IntentUtils.sendIntent(this, WebviewHbActivity.class, map1);
                break;
        }
    }
}
