/*
 * Registers a new account from a phone number, an SMS code and a password. Taps on the injected
 * views all arrive at one click handler. It either validates the input and calls LoginServer, or
 * toggles password visibility and the agreement flag, or opens the agreement pages in a web view.
 * A successful code request starts a countdown in the static CustomHandle, which updates the
 * activity's times field and the tvGetCode label through a weak reference. finish empties that
 * handler's queue so the countdown stops with the page.
 */
package com.pro.huiben.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.LoginServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.ToastUtil;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册页面
 */
@ContentView(R.layout.activity_register_new)
public class RegisterActivity extends BaseActivity {
    @ViewInject(R.id.edtMobile)
    private EditText edtMobile;
    @ViewInject(R.id.edtCode)
    private EditText edtCode;
    @ViewInject(R.id.edtPwd)
    private EditText edtPwd;
    @ViewInject(R.id.tvAgree)
    private TextView tvAgree;
    @ViewInject(R.id.tvGetCode)
    private TextView tvGetCode;
    @ViewInject(R.id.img_hide_show_pwd)
    private ImageView img_hide_show_pwd;
    /**
     * Starts true to match the plain-text input type set in onCreate; the toggle branch reads it
     * first and flips it afterwards.
     */
    private boolean isPwdVisible = true;

    private LoginServer loginServer;
    private String graphicCode;
    /**
     * Seconds left before a new code may be requested; CustomHandle counts it down from 60 and
     * sets it back to 60 when the countdown ends.
     */
    private int times = 60;
    private CustomHandle customHandle;

    /**
     * Starts this page from any Context, with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is used: xUtils sets the layout from @ContentView,
        // fills the @ViewInject fields and binds onClickView to the listed ids.
        x.view().inject(this);

        loginServer = new LoginServer(this);

        customHandle = new CustomHandle(this);

        edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        img_hide_show_pwd.setImageResource(R.mipmap.img_show_pwd);
    }

    @Event(value = {R.id.tvAgree, R.id.tvConfirm, R.id.imgBack, R.id.tvYongHuXieYi, R.id.tvYinShiZhenChe,
            R.id.tvGetCode, R.id.img_hide_show_pwd})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAgree:
                // The selected state of tvAgree is the agreement flag; it starts unselected, so
                // the user must tap it once before registering.
                if (tvAgree.isSelected()) {
                    tvAgree.setSelected(false);
                } else {
                    tvAgree.setSelected(true);
                }
                break;
            case R.id.tvConfirm:
                // Values are trimmed before checking, so spaces alone count as empty and the
                // length rule sees the trimmed password, e.g. " abc12 " becomes "abc12", 5
                // characters, and is rejected.
                String phone = edtMobile.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                String pwd = edtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showAll("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showAll("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showAll("请输入密码");
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtil.showAll("请输入至少6位密码");
                    return;
                }
                // Checked last, so empty or short fields are reported before the missing
                // agreement.
                if (!tvAgree.isSelected()) {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                    return;
                }
                // The argument order is phone, password, code; the page closes only from
                // onSuccess.
                loginServer.httpUserRegister(phone, pwd, code, new OnCallBack<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel data) {
                        RegisterActivity.this.finish();
                    }
                });
                break;
            case R.id.tvYongHuXieYi:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "用户协议").putExtra("url", "https://www.service.example/index/index/hb_yhxy"));
                break;
            case R.id.tvYinShiZhenChe:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.service.example/index/index/hb_ysxy"));
                break;
            case R.id.img_hide_show_pwd:
                if (!isPwdVisible) {
                    this.edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    img_hide_show_pwd.setImageResource(R.mipmap.img_show_pwd);

                } else {
                    this.edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    img_hide_show_pwd.setImageResource(R.mipmap.img_hide_pwd);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                edtPwd.setSelection(edtPwd.getText().length());
                isPwdVisible = !isPwdVisible;
                break;
            case R.id.tvGetCode:
                String mobile = edtMobile.getText().toString().trim();
                // Only emptiness is checked; any non-empty text is sent as the phone number.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showAll("请输入手机号码");
                    return;
                } else {
                    loginServer.httpGetCode(edtMobile.getText().toString().trim(), new OnCallBack<TBean>() {
                        @Override
                        public void onSuccess(TBean data) {
                            ToastUtil.showAll("验证码获取成功");
                            // The button stays disabled until CustomHandle ends the countdown; the
                            // first message is sent without delay, so the label shows 59 at once.
                            tvGetCode.setEnabled(false);
                            customHandle.sendEmptyMessage(1000);
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void finish() {
        // Drops queued countdown messages so the handler stops updating a page that is closing.
        customHandle.removeCallbacksAndMessages(null);
        super.finish();
    }

    /**
     * Static and holding only a weak reference, so delayed messages in the queue do not keep the
     * activity alive; handleMessage returns early once the activity is gone.
     */
    private static class CustomHandle extends Handler {
        private WeakReference<RegisterActivity> reference;

        public CustomHandle(RegisterActivity registerActivity) {
            reference = new WeakReference<>(registerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference.get() == null) {
                return;
            }
            // Each message with what 1000 lowers times by one and posts itself again a second
            // later while times is above 1, so the label counts 59 down to 1. The next message
            // restores the label, re-enables the button and resets times to 60.
            if (msg.what == 1000) {
                if (reference.get().times > 1) {
                    reference.get().times--;

                    reference.get().tvGetCode.setSelected(true);
                    reference.get().tvGetCode.setText(new StringBuffer()
                            .append(reference.get().times).append("S后重新获取").toString());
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
}
