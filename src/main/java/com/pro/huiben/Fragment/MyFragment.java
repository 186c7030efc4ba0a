/*
 * Paints the profile tab from the cached user record and drives its actions through MyPresenter,
 * which is given this fragment as its MyContract.View. Server calls share one pattern: showLoading
 * before the presenter call, showLoadSuccess or showLoadFailed in the callback, then UserChange to
 * repaint from the cache. userMsgEntity is refreshed by each UserChange and is the login test the
 * click handlers use. When logged out, tapping the header asks a one-time permission question;
 * when logged in, it opens an image picker. The picked file returns through the event bus as
 * CHOOSE_IMAGE.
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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.TipDialog;
import com.pro.huiben.entity.SuccessCodeEntity;
import com.pro.huiben.entity.UpFileEntity;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.Fragment.My.MyContract;
import com.pro.huiben.Fragment.My.MyPresenter;
import com.pro.huiben.R;
import com.pro.huiben.activity.AboutOurActivity;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.CustomerServicePageActivity;
import com.pro.huiben.activity.CollectionPageActivity;
import com.pro.huiben.activity.video.BuyVideoListActivity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SharePreferencefHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.activity.CancellationPageActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import com.pro.huiben.SynchronousCourse.weight.RoundImgView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The "my" tab shows login state, membership end and avatar. An avatar change runs: picker, event
 * CHOOSE_IMAGE, upFile, upLoadOk, changeUserMsg, changeMsg, getUserMsg, getUsersInfo, UserChange.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.kaitonghuiyuan)
    RelativeLayout kaitonghuiyuan;
    @BindView(R.id.vip_date)
    RelativeLayout vip_date;
    @BindView(R.id.vip_text)
    TextView vip_text;
    /*显示的图片或者头像*/
    @BindView(R.id.login_imageview)
    RoundImgView login_imageview;
    @BindView(R.id.name_login)
    TextView name_login;
    @BindView(R.id.login_layout)
    LinearLayout login_layout;
    /**
     * 打开相册的请求码
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    private int chooseTagPosition = 0;
    /**
     * Cached user as last read by UserChange; null takes the logged-out paths in UserChange and
     * onClick.
     */
    UserInfo userMsgEntity;


    public static MyFragment newInstance() {

        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    MyPresenter binPresenter() {
        // The presenter receives this fragment as the view it reports to.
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
        // Returning true here lets receiveEvent get REFRESH_USERMESG, PAY_SUCESS and the
        // CHOOSE_IMAGE event this fragment posts to itself.
        return true;
    }
    @Override
    protected void init() {
        // Gives the picker library a loader that draws each image URL with Glide. It is set here,
        // before onClick can open the picker.
        ISNav.getInstance().init((context, url, imageView) -> Glide.with(context).load(url).into(imageView));
        // The status bar height is added to the top margin, which setMargins takes in pixels. For
        // example, 72 gives 160 + 72 = 232.
        int statusHeight= ReaderUtils.getStatusBarHeight(getActivity());
        LogPrint.printError("状态栏的高度："+statusHeight);

        // 通过布局参数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                login_layout.getLayoutParams();
        // 或者使用 android:layout_marginLeft
        params.setMargins(70, 160+statusHeight, 0, 0); // left, top, right, bottom
        // Paints the header from whatever user is already cached, before any network call.
        UserChange();
    }

    /**
     * Repaints only from the cache, so callers save the user and token first and then call this.
     */
    private void UserChange(){
        userMsgEntity=  getUsersMsg();
        if(userMsgEntity!=null){
            String tt=userMsgEntity.getData().getHb_date_end();
            LogPrint.printError("结束日期"+tt);
            // hb_date_end must be a whole-number string of seconds, as parseLong needs.
            // Multiplying by 1000 gives milliseconds, e.g. "86400" becomes 86400000. When
            // isHaveVip accepts it, the end-date row replaces the join button.
            if(Utility.isHaveVip(tt)){
                kaitonghuiyuan.setVisibility(View.GONE);
                Long ll=Long.parseLong(tt)*1000;
                vip_date.setVisibility(View.VISIBLE);
                vip_text.setText("至"+Utility.timeStamp2DateDay(ll));
            }else {
                kaitonghuiyuan.setVisibility(View.VISIBLE);
                vip_date.setVisibility(View.GONE);
            }
            //更换头像 和姓名
            if(Utility.isNotNull(userMsgEntity.getData().getNick_name())){
                name_login.setText(userMsgEntity.getData().getNick_name());
            }else {
                name_login.setText(userMsgEntity.getData().getPhone());
            }
            // With no avatar URL the logo mipmap is shown.
            if(Utility.isNotNull(userMsgEntity.getData().getImage())){
                Glide.with(getActivity())
                        .load(userMsgEntity.getData().getImage())
                        .centerCrop()
                        .into(login_imageview);
            }else {
                login_imageview.setImageResource(R.mipmap.logo);
            }
        }else {
            // The logged-out branch resets all four header parts so nothing from an earlier user
            // stays visible after logout.
            name_login.setText("请登录");
            login_imageview.setImageResource(R.mipmap.logo);
            kaitonghuiyuan.setVisibility(View.VISIBLE);
            vip_date.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.login_layout,R.id.kaitonghuiyuan,R.id.vip_gogogo,R.id.wodeshouchang,R.id.anquan,R.id.zhuxiao,R.id.guanyuwomen,R.id.lianxikefu,R.id.tvVideo})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tvVideo:
                BuyVideoListActivity.startBuyVideoListActivity(getActivity());
                break;
            case R.id.login_layout:
                // Logged out: the permission prompt appears once. Cancel and buyOne set isGiveQx
                // at once, and Ok sets it in either permission callback. None of them opens login,
                // so the next tap is the one that reaches LoginActivity.
                if (userMsgEntity == null) {
                 boolean isGive= SharePreferencefHelper.getBooleanData(getActivity(),"isGiveQx",false);
                 if(isGive){
                     IntentUtils.sendIntent(getActivity(),LoginActivity.class);
                 }else {
                     Utility.alertDialog("权限授权", "为了向您提供app正常使用我们将获取您的相机、存储、手机电话权限", "确认", "拒绝",
                             (AppCompatActivity) getActivity(), new Utility.ClickCustomInterface() {
                                 @Override
                                 public void cancle() {
                                     SharePreferencefHelper.setBooleanData(getActivity(), "isGiveQx", true);
                                     LogPrint.printError("取消");
                                 }

                                 @Override
                                 public void Ok() {
                                     // All four permissions are asked for together; all is false
                                     // in onGranted when only some were granted, which shows a
                                     // notice.
                                     XXPermissions.with(getActivity())
                                             .permission("android.permission.CAMERA")
                                             .permission("android.permission.READ_PHONE_STATE")
                                             .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                             .permission("android.permission.READ_PHONE_NUMBERS")
                                             .request(new OnPermissionCallback() {
                                                 @Override
                                                 public void onGranted(List<String> permissions, boolean all) {
                                                     SharePreferencefHelper.setBooleanData(getActivity(), "isGiveQx", true);
                                                     if (!all) {
                                                         ToastUtil.showAll("获取部分权限成功，但部分权限未正常授予");
                                                     }
                                                 }
                                                 @Override
                                                 public void onDenied(List<String> permissions, boolean never) {
                                                     SharePreferencefHelper.setBooleanData(getActivity(), "isGiveQx", true);
                                                     // never means the user blocked future prompts, so
                                                     // the app's system permission settings page is
                                                     // opened instead.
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

                                 @Override
                                 public void buyOne() {
                                     SharePreferencefHelper.setBooleanData(getActivity(), "isGiveQx", true);
                                 }
                             });
                 }

                }else {
                    // Logged in: one image only, camera offered, cropping required with size
                    // arguments 1, 1, 200, 200.
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(false)
                            // 是否记住上次选中记录
                            .rememberSelected(false)
                            // “选择”按钮背景
                            .btnBgColor(Color.GRAY)
                            // “选择”按钮文字颜色
                            .btnTextColor(Color.BLUE)
                            // 使用沉浸式状态栏
                            .statusBarColor(Color.parseColor("#3F51B5"))
                            // 返回图标ResId
                            .backResId(R.mipmap.fanhui_sc)
                            //标题
                            .title("图片")
                            // 标题文字颜色
                            .titleColor(Color.WHITE)
                            // TitleBar背景色
                            .titleBgColor(Color.parseColor("#3F51B5"))
                            .cropSize(1, 1, 200, 200)
                            .needCrop(true)
                            // 是否显示相机
                            .needCamera(true)
                            // 最大选择图片数量
                            .maxNum(1)
                            .build();
                     // This fragment and REQUEST_LIST_CODE are passed, and onActivityResult
                     // matches that code.
                     ISNav.getInstance().toListActivity(this, config,REQUEST_LIST_CODE);
                }
                break;
            case R.id.anquan:
                if (userMsgEntity != null) {
                    // Confirming asks the presenter to log out; logout(Object) below handles the
                    // server answer.
                    Utility.alertDialog("温馨提示", "退出登录？", "确认", "我再想想", (AppCompatActivity) getActivity(), new Utility.ClickCustomInterface() {
                        @Override
                        public void cancle() {
                            LogPrint.printError("取消");
                        }

                        @Override
                        public void Ok() {
                            // Checked again because UserChange may have run between opening the
                            // dialog and confirming.
                            if (userMsgEntity != null) {
                                showLoading();
                                mPresenter.logout(userMsgEntity.getData().getUserkey());
                            }
                        }

                        @Override
                        public void buyOne() {

                        }
                    });
                } else {
                    ToastUtil.showAll("您还未登录,请先登录");
                }
                break;
            case R.id.zhuxiao:
                // Account cancellation is offered only to a logged-in user.
                if (userMsgEntity != null) {
                    IntentUtils.sendIntent(getActivity(), CancellationPageActivity.class);
                } else {
                    ToastUtil.showAll("您还未登录,请先登录");
                }
                break;
            case R.id.guanyuwomen:
                IntentUtils.sendIntent(getActivity(), AboutOurActivity.class);
                break;
            case R.id.lianxikefu:
                IntentUtils.sendIntent(getActivity(), CustomerServicePageActivity.class);
                break;

            case R.id.kaitonghuiyuan:
                // Both membership buttons post GO_VIP. MainFragment answers by switching to the
                // VIP tab, so this fragment does not navigate itself.
                EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                break;
            case R.id.vip_gogogo:
                EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                break;
            case R.id.wodeshouchang:
                IntentUtils.sendIntent(getActivity(), CollectionPageActivity.class);
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
       // REFRESH_USERMESG and PAY_SUCESS are handled the same way. With a token the user is refetched. Without one
       // the view is re-rendered from the cache.
       if(event.getCode()==EventBusTag.EventCode.REFRESH_USERMESG){//请求个人信息
           if(Utility.isNotNull(getToken())){
               showLoading();
               mPresenter.getUserMsg(getToken());
           }else {
               UserChange();
           }
       }else if(event.getCode()==EventBusTag.EventCode.PAY_SUCESS){
           if(Utility.isNotNull(getToken())){
               showLoading();
               mPresenter.getUserMsg(getToken());
           }else {
               UserChange();
           }
       }else if(event.getCode()==EventBusTag.EventCode.CHOOSE_IMAGE){
           //上传文件 获取文件
           File file=(File)event.getData();
           // The file arrives from onActivityResult through the bus. It is uploaded under the
           // "images" type together with the current token.
           showLoading();
           mPresenter.upFile(getToken(),file,"images");
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showChangClass(Object data) {
        showLoadSuccess();
        // The success tip stays for 1000 ms.
        TipDialog.show((AppCompatActivity) getActivity(), "切换成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        // REFRESH_HOME is broadcast after a successful switch.
        EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.REFRESH_HOME));
    }

    @Override
    public void getUsersInfo(Object data) {
        showLoadSuccess();
        // Only code 200 replaces the cached user and token. For any other code UserChange repaints
        // from the old cache, so a failed refresh leaves the earlier header in place.
        UserInfo entity=(UserInfo)data;
        if(entity.getCode()==200){
            saveUsersMsg(JSON.toJSONString(entity));
            saveToken(entity.getData().getUserkey());
        }
        UserChange();
    }

    @Override
    public void logout(Object data) {
        showLoadSuccess();
        SuccessCodeEntity entity = (SuccessCodeEntity) data;
        // Any result ending in "1" counts as success: cache and token are emptied and the header
        // repaints as logged out. Either way the login screen opens and the hosting activity
        // finishes.
        if (entity.getData().getResult().endsWith("1")) {
            ToastUtil.showSuccessful("登出成功");
            saveUsersMsg("");
            saveToken("");
            UserChange();
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void upLoadOk(Object data) {
        UpFileEntity entity=(UpFileEntity)data;
        // A null entity only ends the loading state.
        showLoadSuccess();
        if(entity!=null){
            // The new avatar is drawn from the uploaded URL right away, before changeUserMsg
            // stores that URL on the profile.
            Glide.with(getActivity())
                    .load(entity.getData().getUrl())
                    .centerCrop()
                    .into(login_imageview);
            showLoading();
            mPresenter.changeUserMsg(getToken(),entity.getData().getUrl());
        }
    }

    @Override
    public void changeMsg(Object data) {
        showLoadSuccess();
        // Success again means a result ending in "1". The user is then refetched, so getUsersInfo
        // caches the new avatar. On failure only the loading state ends.
        if(((SuccessCodeEntity) data).getData().getResult().endsWith("1")){
            showLoading();
            mPresenter.getUserMsg(getToken());
        }
    }

    @Override
    public void showMessage(String msg) {
        // msg is not displayed; the failure only changes the loading state.
        showLoadFailed();
    }


    //相册和相机返回的监听
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used because maxNum is 1.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK) {
            // With no intent or no "result" list nothing was picked, and no event is posted.
            if (data == null) return;
            ArrayList<String> files = data.getStringArrayListExtra("result");
            if (files == null) return;
            File file = new File(files.get(0));
            // Posted on the bus instead of uploaded here, so the upload starts from receiveEvent.
            EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.CHOOSE_IMAGE,file));
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            String path = data.getStringExtra("result");
            File file=new File(path);
            EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.CHOOSE_IMAGE,file));
        }
    }
}
