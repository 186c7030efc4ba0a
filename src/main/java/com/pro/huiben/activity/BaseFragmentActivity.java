/*
 * A base activity without a presenter. Its onCreate runs in the same order as BaseActivity:
 * AppManager, layout, ButterKnife, optional EventBus, orientation, then init. It sets the context
 * field to the activity and brackets each resumed period with TalkingData page begin and end
 * calls. onDestroy unbinds and unregisters. It also checks the same four permissions on return
 * from the settings page.
 */
package com.pro.huiben.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.XXPermissions;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.utils.AppManager;
import com.pro.huiben.utils.ToastUtil;
import com.tendcloud.tenddata.TalkingDataSDK;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    private Unbinder mUnbinder;
    /**
     * Set to this in onCreate before init, and null before that.
     */
    public Context context;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected boolean isNeedHengPing() {
        return false;
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        context = this;
        mUnbinder = ButterKnife.bind(this);

        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (isNeedHengPing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matched by onPageEnd in onPause, both with an empty page name, so every resume and pause
        // forms a pair.
        TalkingDataSDK.onPageBegin(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalkingDataSDK.onPageEnd(this, "");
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
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveEvent(Event event) {

    }

    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, so any callback arriving later must not touch them.
        mUnbinder.unbind();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any one of the four permissions missing leads to the "not granted" toast.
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

}
