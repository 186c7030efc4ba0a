/*
 * Connects LoginActivity to LoginModel for code requests, phone login and WeChat login. The public
 * methods pass their arguments to the model unchanged. modelResponse matches replies by url: the
 * code request reply goes to getCodeStatus and the login reply to Login on what 1. On what 2 both
 * send their text to loginResponse.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.LoginModel;
import com.pro.huiben.activity.LoginActivity;

public class LoginPresenter extends BasePresenter<LoginModel, LoginActivity> {
    public LoginPresenter(LoginActivity mView) {
        super(mView);
    }

    @Override
    public LoginModel binModel(Handler mHandler) {
        // Creates the model bound to the supplied Handler.
        return new LoginModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The message data must contain a url, or toString on null throws.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/phone/get_code":
                switch (msg.what) {
                    case 1:
                        mView.getCodeStatus(msg.obj);
                        break;
                    case 2:
                        // Failure text for both requests goes to loginResponse rather than a
                        // separate message method.
                        mView.loginResponse(msg.obj.toString());
                        break;
                }
                break;

            case "/account/login":
                switch (msg.what) {
                    case 1:
                        mView.Login(msg.obj);
                        break;
                    case 2:
                        mView.loginResponse(msg.obj.toString());
                        break;
                }
                // Unmatched urls and other what values are ignored.
                break;
        }
    }

    public void phoneLogin(String phone, String code) {
        // phone and code go to the model unchanged.
        mModel.phoneLogin(phone, code);
    }

    public void wechatLogin(String openid, String unionid, String avatar, String nickName, String sex) {
        // All five WeChat profile values are forwarded in the same order.
        mModel.wechatLogin(openid, unionid, avatar, nickName, sex);
    }

    public void getCode(String phone) {
        // Only the phone number is forwarded.
        mModel.getCode(phone);
    }
}
