/*
 * A shared base for presenter-backed activities. onCreate registers the activity with AppManager,
 * sets the layout, binds ButterKnife views and creates the presenter through binPresenter, adding
 * it as a lifecycle observer. It then registers with EventBus if asked, fixes the orientation and
 * calls init last, so subclasses see bound views and a ready presenter. onDestroy undoes the
 * binding, the EventBus registration and the observer. The class also offers Gloading status views
 * created on first use, header and footer inflation for BaseQuickAdapter, and access to the stored
 * token and user info.
 */
package com.pro.huiben.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.hjq.permissions.XXPermissions;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.IView;
import com.pro.huiben.HttpPresenter.BasePresenter;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.utils.AppManager;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.SPUtil;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    private Unbinder mUnbinder;

    /**
     * Null whenever binPresenter returns null, and set back to null in onDestroy.
     */
    public P mPresenter;
    /**
     * Created on the first call to any show* method, so the page is wrapped only once.
     */
    protected Gloading.Holder mHolder;

    protected abstract int getLayoutId();

    public abstract P binPresenter();

    protected abstract void init();

    /**
     * Returning true locks the screen to landscape; by default it is locked to portrait.
     */
    protected boolean isNeedHengPing() {
        return false;
    }

    /**
     * This is read in both onCreate and onDestroy, so it must return the same value each time, or
     * register and unregister will not pair up.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getLayoutId());

        mUnbinder = ButterKnife.bind(this);
        // The presenter is created after binding, so binPresenter may already use the bound views.
        mPresenter = binPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }

        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (isNeedHengPing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs last, after views, presenter, EventBus and orientation are all set up.
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 粘性事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        // A sticky event posted earlier is delivered while EventBus.register runs in onCreate,
        // which is before init. So receiveStickyEvent can run before init.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    protected void receiveStickyEvent(Event event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife fields and click listeners, so they must not be used after this
        // point.
        mUnbinder.unbind();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }

        // The observer is removed before the reference is dropped, so the lifecycle no longer
        // holds the presenter.
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            this.mPresenter = null;
            System.gc();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from the permission settings page. All four permissions must be granted
        // for the success toast; any one missing gives the other toast.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(this, "android.permission.READ_PHONE_NUMBERS")
                    && XXPermissions.isGranted(this, "android.permission.READ_PHONE_STATE")
                    && XXPermissions.isGranted(this, "android.permission.CAMERA")
                    && XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ToastUtil.showAll("用户已经在权限设置页授予");
            } else {
                ToastUtil.showAll("用户没有在权限设置页授予权限");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showAll(message);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public boolean hasNetwork(Context context) {
        if (Utility.isnetwork(this)) {
            return true;
        } else {
            return false;
        }
    }

    protected void onLoadRetry() {
    }

    protected void initLoadingStatusViewIfNeed() {
        // On later calls the same holder is reused. Its retry action calls onLoadRetry, which
        // subclasses override.
        if (mHolder == null) {
            Gloading gloading = Gloading.getDefault();
            mHolder = gloading.wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    protected void ItemInit(View view, int position) {
    }

    protected void ItemInitFooter(View view, int position) {
    }

    public void setItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int layoutId, int position) {
        // Inflated with no parent and added as an adapter header. ItemInit then gets the view and
        // the caller's position so it can fill it in.
        View view = LinearLayout.inflate(this, layoutId, null);
        adapter.addHeaderView(view);
        ItemInit(view, position);

    }

    public void setFooterItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int layoutId, int position) {
        View view = LinearLayout.inflate(this, layoutId, null);
        adapter.addFooterView(view);
        ItemInitFooter(view, position);

    }


    /**
     * Each show* method first makes sure the holder exists, so any of them can be the first one
     * called.
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The returnOnclick hook runs first, then the default back-key handling goes on
                // unchanged.
                returnOnclick();
                return super.onKeyDown(keyCode, event);
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void returnOnclick() {

    }

    /**
     * 登录凭证即 SPHelper 的 userkey，各页面读的是同一个值
     */
    public String getToken() {
        return SPHelper.getUserKey();
    }

    public void saveToken(String token) {
        SPHelper.putUserKey(token);
    }

    /**
     * 用户信息，存为 JSON，与 userkey 在同一个 SP 文件；未存时为 null
     */
    public UserInfo getUsersMsg() {
        return JSON.parseObject(SPUtil.getString("usersMsg"), UserInfo.class);
    }

    public void saveUsersMsg(String usersMsg) {
        // The raw string is what getUsersMsg parses, so it must be UserInfo JSON.
        SPUtil.setString("usersMsg", usersMsg);
    }
}
