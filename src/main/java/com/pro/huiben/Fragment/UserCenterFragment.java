/*
 * Shows the user's header and settings entries. UserChange fills in the name, avatar and
 * membership end date from values stored in SPHelper. On REFRESH_USERMESG and PAY_SUCESS,
 * receiveEvent redraws through getUserMsg when a user key exists, or directly otherwise. The
 * membership buttons send GO_VIP, which OpenMemberFragment answers by opening its purchase popup.
 * Changing the avatar is a chain: picker result in onActivityResult, event CHOOSE_IMAGE back into
 * receiveEvent, then upFile, upLoadOk, changeUserMsg, changeMsg, getUserMsg, and finally
 * getUsersInfo, which stores the user and redraws. Each presenter call here follows showLoading,
 * each reply handler calls showLoadSuccess, and showMessage shows the failed state.
 */
package com.pro.huiben.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.MyContract;
import com.pro.huiben.HttpPresenter.MyPresenter;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookVideo.PurchasedBookActivity;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;
import com.pro.huiben.activity.AboutOurActivity;
import com.pro.huiben.activity.CancellationPageActivity;
import com.pro.huiben.activity.CollectionPageActivity;
import com.pro.huiben.activity.CustomerServicePageActivity;
import com.pro.huiben.activity.GeiXinTuiJActivity;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.entity.SuccessCodeEntity;
import com.pro.huiben.entity.UpFileEntity;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.utils.AppManager;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.dialog.DialogHint;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

public class UserCenterFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    /**
     * Request code for the image picker opened from login_layout; onActivityResult matches on it.
     */
    private final static int REQUEST_LIST_CODE = 0x00;
    /**
     * Matched in onActivityResult, where the result carries a single path under "result".
     */
    private final static int REQUEST_CAMERA_CODE = 0x01;
    @BindView(R.id.login_imageview)
    RoundImgView login_imageview;
    @BindView(R.id.name_login)
    TextView name_login;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;
    @BindView(R.id.kaitonghuiyuan)
    RelativeLayout kaitonghuiyuan;
    @BindView(R.id.vip_date)
    RelativeLayout vip_date;
    @BindView(R.id.vip_text)
    TextView vip_text;
    private int chooseTagPosition = 0;

    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    MyPresenter binPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.my_fragment_layout;
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // Gives the picker a Glide-based image loader before it can be opened from login_layout.
        ISNav.getInstance().init((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        int statusBarHeight = ReaderUtils.getStatusBarHeight(getActivity());
        // 登录区域下移，避开状态栏
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) login_layout.getLayoutParams();
        // Margins are in pixels: with a 72 px status bar the top margin becomes 232 px and the
        // left one 70 px.
        layoutParams.setMargins(70, statusBarHeight + 160, 0, 0);
        // The first draw uses local state only; no server call is made here.
        UserChange();
    }

    private void UserChange() {
        // When logged out: the prompt text, the default logo, and the open-membership entry in
        // place of the end date.
        if (SPHelper.isLogin()) {
            String date = SPHelper.getHbDataEnd();
            // Holding a membership hides the open-membership entry and shows its end date instead.
            if (Utility.isHaveVip(date)) {
                kaitonghuiyuan.setVisibility(View.GONE);
                // The stored end time is in seconds and is converted to milliseconds before
                // formatting; for example, "100" becomes 100000.
                Long endTime = Long.parseLong(date) * 1000;
                vip_date.setVisibility(View.VISIBLE);
                vip_text.setText("至" + Utility.timeStamp2DateDay(endTime));
            } else {
                kaitonghuiyuan.setVisibility(View.VISIBLE);
                vip_date.setVisibility(View.GONE);
            }
            // Falls back to the stored phone number when no nickname is set.
            if (Utility.isNotNull(SPHelper.getNickName())) {
                name_login.setText(SPHelper.getNickName());
            } else {
                name_login.setText(SPHelper.getPhone());
            }
            // Without a stored image URL, the app logo is shown.
            if (Utility.isNotNull(SPHelper.getImage())) {
                Glide.with(this.getActivity()).load(SPHelper.getImage()).centerCrop().into(login_imageview);
            } else {
                login_imageview.setImageResource(R.mipmap.logo);
            }
        } else {
            name_login.setText("请登录");
            login_imageview.setImageResource(R.mipmap.logo);
            kaitonghuiyuan.setVisibility(View.VISIBLE);
            vip_date.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imgSet, R.id.wodeshouchang, R.id.zhuxiao, R.id.guanyuwomen, R.id.anquan,
            R.id.login_layout, R.id.tvVideo, R.id.kaitonghuiyuan, R.id.vip_gogogo, R.id.lianxikefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSet:
                GeiXinTuiJActivity.newInstance(getActivity());
                break;
            case R.id.zhuxiao:

                // Account cancellation needs a login; logged-out users only get a toast.
                if (!SPHelper.isLogin()) {
                    ToastUtil.showAll("您还未登录,请先登录");
                } else {
                    IntentUtils.sendIntent(getActivity(), CancellationPageActivity.class);
                }
                break;
            case R.id.wodeshouchang:
                IntentUtils.sendIntent(getActivity(), CollectionPageActivity.class);
                break;
            case R.id.guanyuwomen:
                IntentUtils.sendIntent(getActivity(), AboutOurActivity.class);
                break;
            case R.id.anquan:
                if (!SPHelper.isLogin()) {
                    ToastUtil.showAll("您还未登录,请先登录");
                } else {
                    // The lambda passed to DialogHint sends the logout request, and its reply
                    // comes back in logout().
                    DialogHint dialogHint = new DialogHint(this.getActivity(), false, false, 2000, () -> {
                        showLoading();
                        mPresenter.logout(SPHelper.getUserKey());
                    });
                    dialogHint.show();
                }

                break;
            case R.id.login_layout:
                if (!SPHelper.isLogin()) {
                    // Either permission callback sets this flag. Only the first tap asks for
                    // permissions; later taps open LoginActivity.
                    if (SPHelper.getBooleanData("isGiveQx")) {
                        IntentUtils.sendIntent(getActivity(), LoginActivity.class);
                    } else {

                        // This tap does not open the login screen; it only asks for the four
                        // permissions.
                        XXPermissions.with(getActivity())
                                .permission("android.permission.CAMERA")
                                .permission("android.permission.READ_PHONE_STATE")
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .permission("android.permission.READ_PHONE_NUMBERS")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        //获取权限成功
                                        SPHelper.setBooleanData("isGiveQx", true);
                                        if (!all) {
                                            ToastUtil.showAll("获取部分权限成功，但部分权限未正常授予");
                                        }

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // Denial also sets the flag, so the request is not
                                        // repeated on the next tap.
                                        SPHelper.setBooleanData("isGiveQx", true);
                                        if (never) {
                                            ToastUtil.showAll("被永久拒绝授权，请手动授予和日历权限");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                                        } else {
                                            ToastUtil.showAll("获取权限失败");
                                        }
                                    }
                                });

                    }
                } else {

                    // When logged in, tapping the header opens a single-image picker with a camera
                    // entry and a 1:1 crop to 200 by 200; the result returns in onActivityResult
                    // under REQUEST_LIST_CODE.
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(false)
                            // 是否记住上次选中记录
                            .rememberSelected(false)
                            // “确定”按钮背景色
                            .btnBgColor(Color.GRAY)
                            // “确定”按钮文字颜色
                            .btnTextColor(Color.BLUE)
                            // 使用沉浸式状态栏
                            .statusBarColor(Color.parseColor("#3F51B5"))
                            // 返回图标ResId
                            .backResId(R.mipmap.fanhui_sc)
                            // 标题
                            .title("图片")
                            // 标题文字颜色
                            .titleColor(Color.WHITE)
                            // TitleBar背景色
                            .titleBgColor(Color.parseColor("#3F51B5"))
                            // 裁剪大小
                            .cropSize(1, 1, 200, 200)
                            .needCrop(true)
                            // 第一个是否显示相机
                            .needCamera(true)
                            // 最大选择图片数量
                            .maxNum(1)
                            .build();

// 跳转到图片选择器
                    ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                }


                break;
            case R.id.tvVideo:
                PurchasedBookActivity.startBuyVideoListActivity(getActivity());
                break;
            case R.id.kaitonghuiyuan:
            // Both membership entries only post GO_VIP; the purchase UI lives in
            // OpenMemberFragment.
            case R.id.vip_gogogo:
                EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.GO_VIP));
                break;
            case R.id.lianxikefu:
                IntentUtils.sendIntent(getActivity(), CustomerServicePageActivity.class);
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // REFRESH_USERMESG and PAY_SUCESS both refresh the header. The data comes from the server when a user key
        // exists, otherwise from local state.
        if (event.getCode() == EventBusTag.EventCode.REFRESH_USERMESG) {
            if (Utility.isNotNull(SPHelper.getUserKey())) {
                showLoading();
                mPresenter.getUserMsg(SPHelper.getUserKey());
            } else {
                UserChange();
            }
        } else if (event.getCode() == EventBusTag.EventCode.PAY_SUCESS) {
            if (Utility.isNotNull(SPHelper.getUserKey())) {
                showLoading();
                mPresenter.getUserMsg(SPHelper.getUserKey());
            } else {

                UserChange();
            }
        } else if (event.getCode() == EventBusTag.EventCode.CHOOSE_IMAGE) {
            // CHOOSE_IMAGE carries the image file picked in onActivityResult. The upload continues in
            // upLoadOk and then changeMsg.
            File file = (File) event.getData();
            showLoading();
            mPresenter.upFile(SPHelper.getUserKey(), file, "images");
        } else if (event.getCode() == EventBusTag.EventCode.OTHER_LOGIN) {
            // OTHER_LOGIN clears the stored user, closes every activity and restarts at LoginActivity.
            SPHelper.clearUserInfo();
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showChangClass(Object changeClassEntity) {
        showLoadSuccess();
        // Broadcasts REFRESH_HOME; nothing in this class listens for it.
        EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_HOME));
    }

    @Override
    public void getUsersInfo(Object o) {
        showLoadSuccess();
        // The stored user is replaced only on code 200, but UserChange redraws either way from
        // whatever SPHelper holds.
        UserInfo info = (UserInfo) o;
        LogUtil.d("LogUtil", LogUtil.json(info));
        if (info.getCode() == 200) {
            SPHelper.putUserInfo(info);
        }
        UserChange();
    }

    @Override
    public void logout(Object o) {
        showLoadSuccess();
        SuccessCodeEntity entity = (SuccessCodeEntity) o;
        // Only a result ending in "1" clears the stored user; in every case the login screen opens
        // and the host activity finishes.
        if (entity.getData().getResult().endsWith("1")) {
            ToastUtil.showSuccessful("登出成功");
            SPHelper.clearUserInfo();
            UserChange();
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void upLoadOk(Object o) {
        UpFileEntity entity = (UpFileEntity) o;
        showLoadSuccess();
        if (entity != null) {
            // The new URL is shown at once and then saved to the profile with changeUserMsg, whose
            // reply goes to changeMsg.
            Glide.with(this.getActivity()).load(entity.getData().getUrl()).centerCrop().into(login_imageview);
            showLoading();
            mPresenter.changeUserMsg(SPHelper.getUserKey(), entity.getData().getUrl());
        }
    }

    @Override
    public void changeMsg(Object o) {
        showLoadSuccess();
        SuccessCodeEntity entity = (SuccessCodeEntity) o;
        // On success the user is fetched again, so getUsersInfo stores the new image and
        // UserChange redraws from it.
        if (entity.getData().getResult().endsWith("1")) {
            showLoading();
            mPresenter.getUserMsg(SPHelper.getUserKey());
        }
    }

    @Override
    public void showMessage(String s) {
        // The message is not shown; only the failed state is.
        showLoadFailed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its paths as a string list under "result"; a missing intent or list
        // ends handling here.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null) {
                return;
            }
            // Only the first path is used, which matches maxNum(1) in the picker config.
            File file = new File(pathList.get(0));
            // Posted as an event instead of being uploaded here; this fragment's receiveEvent
            // picks it up and calls upFile.
            EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.CHOOSE_IMAGE, file));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The camera result is a single path under the same "result" key.
            String path = data.getStringExtra("result");
            File file = new File(path);
            EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.CHOOSE_IMAGE, file));
        }
    }
}
