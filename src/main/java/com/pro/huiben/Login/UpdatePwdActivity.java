/*
 * Resets an account password from a phone number, an SMS code and a new password. One click
 * handler validates the fields and calls LoginServer, toggles password visibility, or requests a
 * code. A successful code request starts a countdown in the static CustomHandle, which updates
 * tvGetCode and the activity's times field through a weak reference. A successful reset stores the
 * returned user info with SpUtils, and finish empties the handler's queue so the countdown stops.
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
import com.pro.huiben.R;
import com.pro.huiben.Server.LoginServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改密码页面
 */
@ContentView(R.layout.activity_update_pwd)
public class UpdatePwdActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.edtMobile)
    private EditText edtMobile;
    @ViewInject(R.id.edtCode)
    private EditText edtCode;
    @ViewInject(R.id.edtPwd)
    private EditText edtPwd;
    @ViewInject(R.id.tvGetCode)
    private TextView tvGetCode;
    @ViewInject(R.id.img_hide_show_pwd)
    private ImageView img_hide_show_pwd;
    /**
     * True at start because onCreate shows the password as plain text; the toggle branch reads it,
     * then flips it.
     */
    private boolean isPwdVisible = true;
    private LoginServer loginServer;
    /**
     * Countdown seconds shared with CustomHandle, which lowers it from 60 and restores it to 60 at
     * the end.
     */
    private int times = 60;
    private CustomHandle customHandle;

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since xUtils sets the layout, fills the injected fields and binds
        // onClickView here.
        x.view().inject(this);

        // Hands the injected view to the base class's bar setup, so it depends on the injection
        // above.
        initBarWithView(view);

        loginServer = new LoginServer(this);

        customHandle = new CustomHandle(this);

        edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        img_hide_show_pwd.setImageResource(R.mipmap.img_show_pwd);
    }

    @Event(value = {R.id.tvConfirm, R.id.imgBack, R.id.tvGetCode,
            R.id.img_hide_show_pwd})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvConfirm:
                // Trimming means spaces alone count as empty and the length rule sees the trimmed
                // password, e.g. " 12345 " becomes "12345" and is rejected as too short.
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

                // Arguments are phone, code, password, unlike the register call's order; onSuccess
                // saves the returned user but leaves the page open.
                loginServer.httpResetPassword(phone, code, pwd, new OnCallBack<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel data) {
                        SpUtils.putUserInfo(data);
                    }
                });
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
                            // The button stays disabled until the countdown ends; the first
                            // message is sent at once, so the label shows 59 right away.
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
        // Clears pending countdown messages so no update reaches a page that is closing.
        customHandle.removeCallbacksAndMessages(null);
        super.finish();
    }

    /**
     * Static with a weak reference, so delayed messages do not keep the activity alive; a
     * collected activity makes handleMessage return early.
     */
    private static class CustomHandle extends Handler {
        private WeakReference<UpdatePwdActivity> reference;

        public CustomHandle(UpdatePwdActivity updatePwdActivity) {
            reference = new WeakReference<>(updatePwdActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference.get() == null) {
                return;
            }
            // While times is above 1 each message decrements it, shows the remaining seconds and
            // reposts itself after 1000 ms. When times reaches 1, the next message restores the
            // label, re-enables the button and resets times to 60.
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
