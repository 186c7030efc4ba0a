/*
 * Customer-service screen: init styles the status bar and moves the header below it. The gowx
 * button copies a fixed contact text to the clipboard and then opens another app through its
 * launcher component. The presenter callbacks do nothing beyond clearing the loading state.
 */
package com.pro.huiben.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.HttpContract.kfPageContract;
import com.pro.huiben.HttpPresenter.kfPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.ToastUtil;

public class CustomerServicePageActivity extends BaseActivity<kfPagePresenter> implements kfPageContract.View {
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.headText)
    TextView headText;

    @Override
    public kfPagePresenter binPresenter() {
        return new kfPagePresenter(this);
    }

    @Override
    protected void init() {
        // Dark status-bar icons for the light header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        headText.setText("客服");
        int stabwh = ReaderUtils.getStatusBarHeight(this);
        // The cast holds only while top_line sits in a RelativeLayout.
        RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) top_line.getLayoutParams();
        ps1.setMargins(0, stabwh, 0, 0);
    }


    @OnClick({R.id.returnBtn, R.id.gowx})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.gowx:
                // Any clipboard failure is swallowed, so the toast appears only after a successful
                // copy.
                try {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建一个剪贴数据集，包含一个普通文本类型的数据(有一个固定的label)
                    ClipData clipData = ClipData.newPlainText("simple_text", "TBX-0001");
                    //set clip data to clipboard manager
                    cm.setPrimaryClip(clipData);
                    ToastUtil.showAll("复制成功,可添加客服！");
                } catch (Exception e) {

                }
                // Runs whether or not the copy worked.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // Targets the app by explicit package and activity name;
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showAll("检查到您手机没有安装微信，请安装后使用该功能");
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kefu_layout;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showStatus(Object o) {
        showLoadSuccess();
    }

    /**
     * Errors are ignored on this screen.
     */
    @Override
    public void showMessage(String message) {

    }
}
