/*
 * An account cancellation screen. The user must tick the notice row before confirming, and confirm
 * sends the stored user key through zxPagePresenter. On success the user info is cleared,
 * REFRESH_USERMESG is posted and the screen closes. On failure the loading view switches to its
 * failed state.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.zxPageContract;
import com.pro.huiben.HttpPresenter.zxPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;

public class CancellationPageActivity extends BaseActivity<zxPagePresenter> implements zxPageContract.View {

    @BindView(R.id.choose_image_login)
    ImageView choose_image_login;
    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;
    /**
     * The tick state starts false. gouxuan_click flips it, and zx_ok checks it.
     */
    Boolean isGouxuan = false;

    @Override
    public zxPagePresenter binPresenter() {
        return new zxPagePresenter(this);
    }

    @Override
    protected void init() {
        int res = ReaderUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) top_relayout.getLayoutParams();
        // The status-bar height becomes the top margin, so the title bar sits below the status
        // bar.
        params.setMargins(0, res, 0, 0);
    }

    @OnClick({R.id.fanhui, R.id.gouxuan_click, R.id.zx_ok})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.gouxuan_click:
                if (!isGouxuan) {
                    isGouxuan = true;
                    choose_image_login.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                } else {
                    isGouxuan = false;
                    choose_image_login.setImageDrawable(getResources().getDrawable(R.mipmap.unchoose));
                }
                break;
            case R.id.zx_ok:
                // Without the tick, a toast is shown and no request is sent.
                if (!isGouxuan) {
                    ToastUtil.showAll("请先勾选注意事项");
                    return;
                }
                // The loading view is shown before the request. showStatus or showMessage replaces
                // it when the presenter answers.
                showLoading();
                // mPresenter is set here because binPresenter always returns a new presenter.
                mPresenter.zx(SPHelper.getUserKey());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zx_layout;
    }

    /**
     * On success, stored user info is cleared and event REFRESH_USERMESG is posted before the screen closes.
     */
    @Override
    public void showStatus(Object s) {
        showLoadSuccess();
        ToastUtil.showAll("注销成功");
        SPHelper.clearUserInfo();
        EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.REFRESH_USERMESG));
        finish();
    }

    /**
     * This overrides BaseActivity's toast, so on failure the message text is not shown; only the
     * failed state view appears.
     */
    @Override
    public void showMessage(String msg) {
        showLoadFailed();
    }
}
