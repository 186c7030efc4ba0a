/*
 * Runs the app's main screen. Its bottom bar has three tabs that swap HomeFragment,
 * OpenMemberFragment and UserCenterFragment in the one R.id.fragment container by hiding and
 * showing them, and two other entries that open BookListActivity instead. init takes up any
 * fragments the manager restored before setFrag runs, so none is added twice. A system-config
 * request decides whether those two extra entries are visible. Both analytics SDKs start either at
 * once, when the per-version flag is set, or from the privacy popup's callback. A GO_VIP event
 * switches to the member tab.
 */
package com.pro.huiben.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.pro.huiben.App;
import com.pro.huiben.Constant;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.Fragment.HomeFragment;
import com.pro.huiben.Fragment.OpenMemberFragment;
import com.pro.huiben.Fragment.UserCenterFragment;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookListActivity;
import com.pro.huiben.SynchronousCourse.bean.ConfigureShowBean;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.utils.AppInfoUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.view.dialog.PopupPrivacy;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseFragmentActivity {
    private String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.tvHuiBen)
    TextView tvHuiBen;
    @BindView(R.id.tvShiPin)
    TextView tvShiPin;
    @BindView(R.id.tvDianDu)
    TextView tvDianDu;
    @BindView(R.id.tvHuiYuan)
    TextView tvHuiYuan;
    @BindView(R.id.tvWoDe)
    TextView tvWoDe;
    private FragmentManager manager;
    /**
     * Tab codes given to setFrag. Any other value hides every fragment and shows none.
     */
    private final int HOME = 1;
    private final int VIP = 2;
    private final int MINE = 3;
    /**
     * Each fragment is made at most once and after that is only hidden or shown. Null means it has
     * not yet been created or restored.
     */
    private HomeFragment homeFragment;
    private OpenMemberFragment openMemberFragment;
    private UserCenterFragment userCenterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        manager = getSupportFragmentManager();
        // A recreated activity gets its tab fragments back from the manager: they are taken up
        // here, not made again.
        for (Fragment restored : manager.getFragments()) {
            if (restored instanceof HomeFragment) {
                homeFragment = (HomeFragment) restored;
            } else if (restored instanceof OpenMemberFragment) {
                openMemberFragment = (OpenMemberFragment) restored;
            } else if (restored instanceof UserCenterFragment) {
                userCenterFragment = (UserCenterFragment) restored;
            }
        }
        uiTab(tvHuiBen);
        // 我的 is made first, hidden: it refreshes the user on PAY_SUCESS and opens login on OTHER_LOGIN from the start.
        setFrag(MINE);
        // HOME goes last so it ends up the only visible fragment: this call hides the user center
        // that the previous call just added.
        setFrag(HOME);
        httpConfigureShow();

        // The flag key joins the version code, so a value saved under one version code is not read
        // under another. Without the flag, the popup cannot be dismissed by touching outside or
        // pressing back, and both analytics starts wait for its callback.
        if (SPHelper.getBooleanData("USER_PROTOCOL_IS_SHOW" + AppInfoUtils.getAppVersionCode(this))) {
            checkPermissionReadPhoneStateAfterUpdateUpgrade();
            initTalkingData();
        } else {
            new XPopup.Builder(this).
                    popupAnimation(PopupAnimation.ScaleAlphaFromCenter).
                    dismissOnTouchOutside(false).
                    dismissOnBackPressed(false).
                    asCustom(new PopupPrivacy(this,
                            () -> {
                                checkPermissionReadPhoneStateAfterUpdateUpgrade();
                                initTalkingData();
                            })).show();
        }
    }

    /**
     * 在应用升级后合规检测READ_PHONE_STATE权限
     */
    private void checkPermissionReadPhoneStateAfterUpdateUpgrade() {
        // initUm runs only from onGranted, so UMConfigure is set up only when READ_PHONE_STATE is
        // granted.
        XXPermissions.with(this).permission("android.permission.READ_PHONE_STATE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                initUm();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    private void initTalkingData() {
        TalkingDataSDK.init(this, "YOUR_TALKINGDATA_APP_ID", App.getInstance().getTdChannel(), "");

        new Handler().postDelayed(new Runnable() {
            public void run() {
                LogUtil.d("LogUtil", "OA:" + TalkingDataSDK.getOAID(MainActivity.this));
            }

        }, 3000);
    }

    @OnClick({R.id.tvDianDu, R.id.tvHuiBen, R.id.tvHuiYuan, R.id.tvShiPin, R.id.tvWoDe})
    public void onClick(View view) {
        // Only the three tab entries change the selected tab and the fragment. tvShiPin and
        // tvDianDu open BookListActivity with type "1" and "2" and leave the current tab as it
        // was.
        switch (view.getId()) {
            case R.id.tvDianDu:
                BookListActivity.startBookListActivity(this, "2");
                break;
            case R.id.tvHuiBen:
                uiTab(tvHuiBen);
                setFrag(HOME);
                break;
            case R.id.tvHuiYuan:
                uiTab(tvHuiYuan);
                setFrag(VIP);
                break;
            case R.id.tvShiPin:
                BookListActivity.startBookListActivity(this, "1");
                break;
            case R.id.tvWoDe:
                uiTab(tvWoDe);
                setFrag(MINE);
                break;
        }
    }

    /**
     * Does what a tap on tvHuiYuan does; receiveEvent reaches it on GO_VIP.
     */
    public void showVip() {
        uiTab(tvHuiYuan);
        setFrag(VIP);
    }

    /**
     * 地步选中标签样式
     */
    private void uiTab(TextView view) {
        tvHuiBen.setSelected(false);
        tvHuiYuan.setSelected(false);
        tvWoDe.setSelected(false);
        view.setSelected(true);
    }

    private void setFrag(int tab) {
        // All hides and the one show or add go in a single transaction, so no frame shows two
        // fragments at once. commit queues the transaction rather than running it at once.
        FragmentTransaction transaction = manager.beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (openMemberFragment != null) {
            transaction.hide(openMemberFragment);
        }
        if (userCenterFragment != null) {
            transaction.hide(userCenterFragment);
        }
        switch (tab) {
            case HOME:
                // The first use adds the fragment and later uses only show it, so each fragment
                // keeps its view and state between switches.
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fragment, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case VIP:
                if (openMemberFragment == null) {
                    // This fragment gets "0" here, while OpenMemberActivity passes "1".
                    openMemberFragment = OpenMemberFragment.newInstance("0");
                    transaction.add(R.id.fragment, openMemberFragment);
                } else {
                    transaction.show(openMemberFragment);
                }
                break;
            case MINE:
                if (userCenterFragment == null) {
                    userCenterFragment = UserCenterFragment.newInstance();
                    transaction.add(R.id.fragment, userCenterFragment);
                } else {
                    transaction.show(userCenterFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void initUm() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", App.getInstance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "null");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void receiveEvent(Event event) {
        // Event code GO_VIP switches to the member tab.
        if (event.getCode() == EventBusTag.EventCode.GO_VIP) {
            showVip();
        }
    }

    /**
     * 请求服务器接口
     */
    private void httpConfigureShow() {
        // Posts a fixed name parameter to Constant.SYSTEM_CONFIG. The anonymous TypeToken subclass
        // keeps the generic type BaseResponse<ConfigureShowBean> so the response can be parsed.
        RequestParams params = new RequestParams(Constant.SYSTEM_CONFIG);
        RequestParamsUtils.setParams(this, params,new String[]{"name"}, new String[]{"哈哈绘本"});
        x.http().post(params, new XSuperCallBack<ConfigureShowBean>(this,
                new TypeToken<BaseResponse<ConfigureShowBean>>() {
                }) {
            @Override
            public void onRequestSuccess(ConfigureShowBean bean, String msg) {
                super.onRequestSuccess(bean);

                LogUtil.d("LogUtil", LogUtil.json(bean));

                String appVersionCode = AppInfoUtils.getAppVersionCode(MainActivity.this.context);
                // click_free is saved on every success, before any visibility choice is made.
                SPHelper.putClickReadFree(bean.getClick_free());
                // 返回信息含指定城市时隐藏视频和点读入口
                if (msg.contains("黄石") || msg.contains("北京") || msg.contains("上海")) {
                    tvShiPin.setVisibility(View.GONE);
                    tvDianDu.setVisibility(View.GONE);
                } else if (appVersionCode.equals(bean.getApp_version())) {
                    // Every pass tests the same contains(), so the outcome matches a single check.
                    // An empty hidden_channel list skips the body and leaves both entries as they
                    // were.
                    for (int i = 0; i < bean.getHidden_channel().size(); i++) {
                        if (bean.getHidden_channel().contains(App.getInstance().getChannel())) {
                            tvShiPin.setVisibility(View.GONE);
                            tvDianDu.setVisibility(View.GONE);
                        } else {
                            tvShiPin.setVisibility(View.VISIBLE);
                            tvDianDu.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvShiPin.setVisibility(View.VISIBLE);
                    tvDianDu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
