/*
 * Password login screen: the user enters a phone number, a password and a locally drawn image
 * captcha, and must tick the agreement before the request goes out. onCreate creates the server
 * helper, shows the password in plain text and draws the first captcha. graphicCode keeps the
 * answer that the login tap compares against. On success the returned user is stored through
 * SpUtils, MainActivity opens and this screen finishes. The eye icon toggles password visibility,
 * with isPwdVisible tracking which input type is in force.
 */
package com.pro.huiben.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.LoginServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.Utils.CodeUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.IntentUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 密码登录
 */
@ContentView(R.layout.activity_pwd_login)
public class PwdLoginActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.edtMobile)
    private EditText edtMobile;
    @ViewInject(R.id.edtPwd)
    private EditText edtPwd;
    @ViewInject(R.id.edtTxYzm)
    private EditText edtTxYzm;
    @ViewInject(R.id.imgTxYzm)
    private ImageView imgTxYzm;//图形验证码
    @ViewInject(R.id.img_hide_show_pwd)
    private ImageView img_hide_show_pwd;//显示/隐藏密码
    @ViewInject(R.id.tvAgree)
    private TextView tvAgree;


    /**
     * Answer for the captcha currently shown. It is replaced each time graphicalCode runs and
     * compared exactly with the typed text.
     */
    private String graphicCode;
    private LoginServer loginServer;
    /**
     * true matches the visible input type set in onCreate, and the toggle branch depends on the
     * two agreeing.
     */
    private boolean isPwdVisible = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PwdLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        loginServer = new LoginServer(this);

        // The password starts out readable and the show icon matches.
        edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        img_hide_show_pwd.setImageResource(R.mipmap.img_show_pwd);
        // Drawn here so graphicCode is set before the first login tap; a null graphicCode would
        // make every comparison fail.
        graphicalCode();
    }

    /**
     * 图形验证码
     */
    private void graphicalCode() {
        imgTxYzm.setImageBitmap(CodeUtils.getInstance().createBitmap());
        graphicCode = CodeUtils.getInstance().getCode();
        LogUtil.d("LogUtil", "图形验证码：" + CodeUtils.getInstance().getCode());
    }

    @Event({R.id.imgBack, R.id.tvUpdatePwd, R.id.tvLogin, R.id.tvAgree, R.id.imgTxYzm, R.id.tvYongHuXieYi, R.id.tvYinShiZhenChe, R.id.img_hide_show_pwd})
    private void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Only this tap draws a new captcha; a wrong entry keeps the same image and answer.
            case R.id.imgTxYzm:
                graphicalCode();
                break;
            case R.id.tvLogin:
                String phone = edtMobile.getText().toString().trim();//手机号
                String pwd = edtPwd.getText().toString().trim();//密码
                // Checks run in order, and the first failure shows its toast and returns, so each
                // tap shows one message. Inputs are trimmed, so " 123456 " counts as the
                // six-character "123456".
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showAll("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showAll("请输入密码");
                    return;
                }
                // Length is counted after trimming: "12345" (5) is rejected and "123456" (6)
                // passes.
                if (pwd.length() < 6) {
                    ToastUtil.showAll("请输入至少6位密码");
                    return;
                }
                if (TextUtils.isEmpty(edtTxYzm.getText().toString().trim())) {
                    ToastUtil.showAll("请输入图形验证码");
                    return;
                }
                // Exact, case-sensitive match, so a typed answer that differs only in letter case
                // fails.
                if (!edtTxYzm.getText().toString().trim().equals(graphicCode)) {
                    ToastUtil.showAll("图形验证码输入错误");
                    return;
                }
                if (!tvAgree.isSelected()) {
                    ToastUtil.showAll("请阅读并同意《哈哈绘本协议》和《哈哈隐私政策》");
                    return;
                }
                // Only onSuccess is overridden, so this screen itself acts only on success. The
                // "1" first argument is passed through as is.
                loginServer.httpLoginPwd("1", phone, pwd, new OnCallBack<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel model) {
                        // Persist the user, open the main screen, then finish so back does not
                        // return to this login page.
                        SpUtils.putUserInfo(model);
                        IntentUtils.sendIntent(context, MainActivity.class);
                        finish();
                    }
                });
                break;
            case R.id.tvUpdatePwd:
                UpdatePwdActivity.launch(this);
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
            case R.id.img_hide_show_pwd:
                // The flag is read before it flips, so a tap applies the opposite of the state it
                // held.
                if (!isPwdVisible) {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    img_hide_show_pwd.setImageResource(R.mipmap.img_show_pwd);
                } else {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    img_hide_show_pwd.setImageResource(R.mipmap.img_hide_pwd);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // text.
                edtPwd.setSelection(edtPwd.getText().length());
                isPwdVisible = !isPwdVisible;
                break;
        }
    }
}
