/*
 * Drives the login screen. init picks a mode from the device number and attaches watchers that
 * keep PhoneEdit and code current. onClick checks those flags and isGouxuan before asking
 * LoginPresenter to send a code or log in, and the presenter answers through getCodeStatus, Login
 * or loginResponse. A successful code request starts the shared CountDownTimer, which locks
 * get_code until it finishes. A successful login cancels the timer, saves the user and finishes
 * the screen, and onDestroy cancels and nulls the timer.
 */
package com.pro.huiben.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.entity.SuccessCodeEntity;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.R;
import com.pro.huiben.HttpContract.LoginContract;
import com.pro.huiben.HttpPresenter.LoginPresenter;
import com.pro.huiben.view.EditChangeredListend;
import com.pro.huiben.view.EditText_Phone;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.PhoneInfoUtils;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.utils.WeChatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen with two modes: one-tap login with the detected device number, and login by phone
 * number plus SMS code. isKuaijie tracks which mode's views are showing.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * These view fields are assigned by LoginActivity_ViewBinding and nulled by its unbind, so
     * they hold views only between those two calls.
     */
    @BindView(R.id.phone_input)
    EditText_Phone editText_phone;
    @BindView(R.id.validation_code)
    EditText validation_code;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.phone_login_in)
    LinearLayout phone_login_in;
    @BindView(R.id.top_login)
    LinearLayout top_login;
    /**
     * Shows the detected device number in one-tap mode.
     */
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.choose_image_login)
    ImageView choose_image_login;
    @BindView(R.id.login_text)
    TextView login_text;
    @BindView(R.id.zh_login)
    LinearLayout zh_login;
    @BindView(R.id.kuaijie_layout)
    LinearLayout kuaijie_layout;
    @BindView(R.id.use_other_zhanghao)
    TextView use_other_zhanghao;


    /**
     * Set by the phone watcher: true only while the input passes Utility.isMobileNO. It gates both
     * sending a code and logging in.
     */
    private boolean PhoneEdit = false;
    /**
     * Set by the code watcher: true whenever the code field is non-empty. No length or format
     * check is made here.
     */
    private boolean code = false;

    /**
     * Seconds shown on the resend button. The timer decrements it and onFinish resets it to 59, so
     * each countdown starts from the same value.
     */
    private int timerEnd = 59;

    /**
     * Agreement checkbox state, toggled by gouxuan_click. yij_login refuses to log in while it is
     * false.
     */
    Boolean isGouxuan = false;
    /**
     * init overwrites this in both of its branches before any click can read it, so the initial
     * true matters only until then.
     */
    Boolean isKuaijie = true;

    @BindView(R.id.sanfangLogin)
    LinearLayout sanfangLogin;

    @Override
    protected int getLayoutId() {
        // R.layout.login must contain every id bound in LoginActivity_ViewBinding, or binding
        // throws.
        return R.layout.login;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // top_login must sit directly in a FrameLayout, or this cast throws ClassCastException.
        // The top margin equal to the status bar height moves the top bar below the status bar.
        int height = ReaderUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) top_login.getLayoutParams();
        LogPrint.printError("距离顶部："+height);
        layoutParams.setMargins(0, height, 0, 0);

        // 获取手机号码
        String Phone = null;
        try {
            Phone = PhoneInfoUtils.getNativePhoneNumber(this) ;
        } catch (SecurityException e) {
            // 没有读取本机号码的权限时按取不到号码处理，进入验证码登录
        }
        LogPrint.printError("当前手机号码："+Phone);
        // With a detected number the screen opens in one-tap mode, otherwise in code-login mode.
        // These view settings must match the gokuaijie and use_other_zhanghao branches, since all
        // three switch the same set of views.
        if (Utility.isNotNull(Phone)) {
            phone_number.setText(Phone);
            kuaijie_layout.setVisibility(View.VISIBLE);
            zh_login.setVisibility(View.GONE);
            login_text.setText("本机号码一键登录");
            isKuaijie = true;
            use_other_zhanghao.setVisibility(View.VISIBLE);
            sanfangLogin.setVisibility(View.GONE);
        }else {
            kuaijie_layout.setVisibility(View.GONE);
            zh_login.setVisibility(View.VISIBLE);
            login_text.setText("登录");
            isKuaijie = false;
            use_other_zhanghao.setVisibility(View.GONE);
            sanfangLogin.setVisibility(View.GONE);
        }

        // 输入框的判断
        EditChangeredListend phone = new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                String phoneStr = editText_phone.getText().toString();
                // For example, 11 digits starting with 13 set PhoneEdit to true. Deleting one
                // digit sets it back to false, so a later get_code or yij_login tap is refused.
                if (Utility.isMobileNO(phoneStr)) {
                    PhoneEdit = true;
                    if (code) {

                    } else {

                    }
                }else {
                    PhoneEdit = false;
                }
            }
        });
        EditChangeredListend codes = new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
                // Whitespace-only input still counts as entered, because only emptiness is tested.
                if(!TextUtils.isEmpty(validation_code.getText().toString())){
                    code = true;
                }else {
                    code = false;
                }
            }
        });
        // Both watchers recompute their flag from the field's whole current text, so pasting or
        // deleting gives the same result as typing. onClick checks the flags, then reads the text
        // again to send it.
        editText_phone.addTextChangedListener(phone);
        validation_code.addTextChangedListener(codes);


    }

    @OnClick({R.id.fanhui_login, R.id.get_code, R.id.wechat_go, R.id.yij_login, R.id.yhxy_layout_login, R.id.yiszc_layout_login,
    R.id.gouxuan_click, R.id.gokuaijie,  R.id.use_other_zhanghao})
    public void onClick(View view) {
        // Every id here has a debounced listener in LoginActivity_ViewBinding that forwards to
        // this method. A case whose id is not bound there is never reached.
        switch (view.getId()) {
            case R.id.fanhui_login:
                finish();
                break;
            case R.id.get_code:
                // Without a valid number, no request is sent and no loading indicator is shown.
                if (PhoneEdit) {
                    showLoading();
                    // showLoading pairs with showLoadSuccess in getCodeStatus or with
                    // showLoadFailed in loginResponse.
                    mPresenter.getCode(editText_phone.getText().toString());
                } else {
                    ToastUtil.showAll("请输入正确的手机号码");
                }
                break;
            case R.id.wechat_go:
                WeChatUtil.setWXoigin(this);
                break;
            case R.id.yij_login:
                // Checks run in this order: agreement box, then phone number, then code. Only the
                // first one that fails shows a toast.
                if (isGouxuan) {
                    if (PhoneEdit) {
                        if (code) {
                            showLoading();
                            // Both strings are sent exactly as typed. The code is not trimmed or
                            // length-checked here.
                            mPresenter.phoneLogin(editText_phone.getText().toString(), validation_code.getText().toString());
                        }else {
                            ToastUtil.showAll("请输入验证码");
                        }
                    }else {
                        ToastUtil.showAll("请输入正确的手机号码");
                    }
                }else {
                    ToastUtil.showAll("请阅读并同意《用户协议》《隐私声明》");
                }
                break;
            case R.id.yhxy_layout_login:
                // The keys must match the extras WebviewHbActivity reads with getStringExtra:
                // title and url.
                Map<String, Object> intenta = new HashMap<>();
                intenta.put("title", "用户协议");
                intenta.put("url", "https://www.app.example/index/index/hb_yhxy");
                IntentUtils.sendIntent(this, WebviewHbActivity.class, intenta);
                break;
            case R.id.yiszc_layout_login:
                Map<String, Object> intent = new HashMap<>();
                intent.put("title", "隐私声明");
                intent.put("url", "https://www.app.example/index/index/hb_ysxy");
                IntentUtils.sendIntent(this, WebviewHbActivity.class, intent);
                break;
            case R.id.gouxuan_click:
                // isGouxuan is a boxed Boolean, auto-unboxed here. It starts false, so login stays
                // blocked until the user ticks the box.
                if (!isGouxuan) {
                    isGouxuan = true;
                    // The icon swap is the only visible sign of isGouxuan.
                    choose_image_login.setImageDrawable(getResources().getDrawable(R.mipmap.choose));
                } else {
                    isGouxuan = false;
                    choose_image_login.setImageDrawable(getResources().getDrawable(R.mipmap.unchoose));
                }
                break;
            case R.id.gokuaijie:
                // Already in one-tap mode means nothing changes, so repeat taps are harmless.
                if (!isKuaijie) {
                    isKuaijie = true;
                    kuaijie_layout.setVisibility(View.VISIBLE);
                    zh_login.setVisibility(View.GONE);
                    login_text.setText("本机号码一键登录");
                    use_other_zhanghao.setVisibility(View.VISIBLE);
                    sanfangLogin.setVisibility(View.GONE);
                }
                break;


            case R.id.use_other_zhanghao:

                // The link hides itself in code mode, so this guard only matters for a click that
                // arrives after the switch.
                if(isKuaijie){
                    kuaijie_layout.setVisibility(View.GONE);
                    zh_login.setVisibility(View.VISIBLE);
                    login_text.setText("登录");
                    isKuaijie = false;
                    use_other_zhanghao.setVisibility(View.GONE);
                    sanfangLogin.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public LoginPresenter binPresenter() {
        // Builds the presenter around this activity, which implements LoginContract.View and
        // receives results in the three callbacks below.
        return new LoginPresenter(this);
    }

    @Override
    public void loginResponse(String msg) {
        // Used for failed requests: it ends the loading state begun by getCode or phoneLogin and
        // shows the server message.
        showLoadFailed();
        showMessage(msg);
    }

    @Override
    public void getCodeStatus(Object object) {
        showLoadSuccess();
        // object must be a SuccessCodeEntity or this cast throws. The countdown starts and the
        // button locks only when the result string ends in "1". Any other result leaves the button
        // usable for a retry.
        SuccessCodeEntity entity = (SuccessCodeEntity)object;
        // For example, a result of "1" or "11" starts the timer. "0" or "10" does nothing beyond
        // ending the loading state.
        if(entity.getData().getResult().endsWith("1")){
            timer.start();
            get_code.setClickable(false);
        }
    }

    @Override
    public void Login(Object obj) {
        // Only code 200 acts. Any other code returns with no message and no state change.
        // getData() must be non-null on success.
        UserInfo msgEntity = (UserInfo)obj;
        if (msgEntity.getCode() == 200){
            showMessage("登录成功");
            // This stops the resend countdown, so its callbacks don't touch views of a closing
            // screen.
            timer.cancel();
            // The whole UserInfo is stored as fastjson text, its userkey is stored as the token,
            // and the object is stored again through SPHelper, all before the screen closes or the
            // refresh events go out.
            saveUsersMsg(JSON.toJSONString(msgEntity));
            saveToken(msgEntity.getData().getUserkey());
            SPHelper.putUserInfo(msgEntity);
            // 从启动页或退出登录进来时下面没有主页，登录后打开主页；否则回到打开登录的页面
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            // finish() only schedules teardown, so the two events below are still posted from this
            // call.
            finish();
            EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_USERMESG));
            EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_HOME));
        }
    }

    /**
     * This is 60 s in 1 s steps. The first tick shows "59秒", and the timerEnd > 0 guard keeps the
     * label from going to zero or below. onFinish restores the label and makes the button
     * clickable again.
     */
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Because timerEnd starts at 59 and drops by one per tick, the label runs 59秒, 58秒 and
            // so on down to 1秒, then stops changing until onFinish.
            if(timerEnd > 0){
                get_code.setText(timerEnd+"秒");
                timerEnd--;
            }
        }

        @Override
        public void onFinish() {
            get_code.setText("发送验证码");
            get_code.setClickable(true);
            timerEnd = 59;
            // The same timer object can be started again, so the next successful getCodeStatus
            // reuses it from timerEnd 59.
            timer.cancel();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to views of a destroyed activity. The null
        // check covers a second destroy path.
        if(timer != null){
            timer.cancel();
            // Nulling the field releases the anonymous timer, which as an inner class holds a
            // reference to this activity.
            timer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the exact pair request 1 and result 2 closes this screen. All other results are
        // ignored.
        if(requestCode == 1 && resultCode == 2){
            finish();
        }

    }
}
