/*
 * SMS-code login screen. Requesting a code sends the phone number through LoginServer; on success
 * it disables the button and starts a CustomHandle countdown that rewrites the button text once a
 * second and re-enables it at the end, with times as the shared counter. Login needs a phone
 * number, a code and the agreement flag, and on success stores the user and opens MainActivity.
 * While a version-keyed flag in SpUtils is false, a privacy popup is shown on create. Back must be
 * pressed twice within two seconds to leave.
 */
package com.pro.huiben.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.pro.huiben.App;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Dialog.PopupPrivacy;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.LoginServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.IntentUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 验证码登录
 */
@ContentView(R.layout.activity_quick_login)
public class QuickLoginActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.edtMobile)
    private EditText edtMobile;
    @ViewInject(R.id.edtCode)
    private EditText edtCode;
    @ViewInject(R.id.tvAgree)
    private TextView tvAgree;
    @ViewInject(R.id.tvGetCode)
    private TextView tvGetCode;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always toasts.
     */
    private long exitTime;//退出
    private CustomHandle customHandle;
    private LoginServer loginServer;
    /**
     * Countdown counter shared with CustomHandle. It is decremented once per tick and reset to 60
     * when the countdown ends.
     */
    private int times = 60;//倒计时

    public static void launch(Context context) {
        context.startActivity(new Intent(context, QuickLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        loginServer = new LoginServer(this);
        // Created here because finish() clears its queue unconditionally.
        customHandle = new CustomHandle(this);

        // The key includes the app version code, so version 12 reads "USER_PROTOCOL_IS_SHOW12" and
        // a new version reads a fresh, unset key. The popup cannot be dismissed by touching
        // outside it or by pressing back.
        if (!SpUtils.getBoolean("USER_PROTOCOL_IS_SHOW" + App.getInstance().getAppVersionCode())) {
            new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromCenter).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(new PopupPrivacy(this, () -> {

                    })).show();
        }
    }

    @Event({R.id.imgBack, R.id.tvUserLogin, R.id.tvGetCode, R.id.tvRegister, R.id.tvLogin, R.id.tvAgree, R.id.tvWxLogin, R.id.tvYongHuXieYi, R.id.tvYinShiZhenChe})
    private void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvUserLogin:
                PwdLoginActivity.launch(context);
                break;
            case R.id.tvGetCode:
                // Only emptiness is checked here; the number's format is left to the server call.
                if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    ToastUtil.showAll("请输入手机号码");
                    return;
                }
                loginServer.httpGetCode(edtMobile.getText().toString().trim(), new OnCallBack<TBean>() {
                    @Override
                    public void onSuccess(TBean data) {
                        ToastUtil.showAll("验证码获取成功");
                        // Disabling the button first stops repeat requests until the countdown
                        // re-enables it.
                        tvGetCode.setEnabled(false);
                        // The first tick runs immediately, and later ticks reschedule themselves
                        // one second apart.
                        customHandle.sendEmptyMessage(1000);
                    }
                });
                break;
            case R.id.tvRegister:
                RegisterActivity.launch(context);
                break;
            case R.id.tvLogin:
                String phone = edtMobile.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showAll("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showAll("请输入验证码");
                    return;
                }
                if (!tvAgree.isSelected()) {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                    return;
                }
                // The "2" first argument is passed through as is; success mirrors the password
                // screen by storing the user, opening main and finishing.
                loginServer.httpLogin("2", phone, code, new OnCallBack<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel model) {
                        SpUtils.putUserInfo(model);
                        IntentUtils.sendIntent(context, MainActivity.class);
                        finish();
                    }
                });
                break;
            case R.id.tvYongHuXieYi:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "用户协议").putExtra("url", "https://www.picturebook.example/index/index/hb_yhxy"));
                break;
            case R.id.tvYinShiZhenChe:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.picturebook.example/index/index/hb_ysxy"));
                break;

            case R.id.tvAgree:
                if (tvAgree.isSelected()) {
                    tvAgree.setSelected(false);
                } else {
                    tvAgree.setSelected(true);
                }
                break;
            case R.id.tvWxLogin:

                if (!tvAgree.isSelected()) {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                    return;
                }

                // As on the one-click screen, a fresh timestamp state is sent only when the
                // agreement is ticked and a network is present.
                if (isNetworkConnected(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = String.valueOf(System.currentTimeMillis());
                    App.getInstance().getWXapi().sendReq(req);
                } else {
                    ToastUtil.showAll("网络异常,请检查网络是否连接!");
                }
                break;
        }
    }

    /**
     * 验证码倒计时，每秒刷新一次按钮文字
     */
    private static class CustomHandle extends Handler {
        /**
         * Holds the activity weakly so delayed messages do not keep a closed screen alive; the
         * class is static, so there is no implicit outer reference.
         */
        private WeakReference<QuickLoginActivity> reference;

        public CustomHandle(QuickLoginActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the message is dropped and no further tick is
            // scheduled.
            if (reference.get() == null) {
                return;
            }
            if (msg.what == 1000) {
                // Trace: times 60 becomes 59 and shows "59S后重新获取", and so on down to 1. The next
                // tick sees 1, so it restores the label, re-enables the button and resets to 60.
                if (reference.get().times > 1) {
                    reference.get().times--;
                    reference.get().tvGetCode.setSelected(true);
                    reference.get().tvGetCode.setText(new StringBuffer().append(reference.get().times).append("S后重新获取").toString());
                    sendEmptyMessageDelayed(1000, 1000);
                } else {
                    reference.get().tvGetCode.setSelected(false);
                    reference.get().tvGetCode.setText("获取验证码");
                    reference.get().tvGetCode.setEnabled(true);
                    reference.get().times = 60;
                }
            }
        }

    }

    @Override
    public void finish() {
        // Passing null removes every pending message, stopping the countdown before the screen
        // closes.
        customHandle.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at t and another at t+1500 finishes, while
        // t+2500 shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showAll("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
