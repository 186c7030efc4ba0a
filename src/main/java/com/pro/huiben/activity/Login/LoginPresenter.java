/*
 * Bridges the login screen and LoginModel. The screen calls phoneLogin, wechatLogin or getCode,
 * and each passes straight to the model. The model's replies come back as Handler messages to
 * modelResponse, which routes each one by the url in its data Bundle and by msg.what. A what of 1
 * hands the payload to the view's success callback, and 2 hands its text to loginResponse.
 */
package com.pro.huiben.activity.Login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.HttpModel.LoginModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginModel, LoginActivity>
{
    public LoginPresenter(LoginActivity loginActivity)
    {
        super(loginActivity);
    }

    @Override
    public LoginModel binModel(Handler handler)
    {
        // Builds the model around the Handler that the base presenter supplies, so that replies
        // arrive through modelResponse.
        return new LoginModel(handler);
    }

    @Override
    public void modelResponse(Message msg)
    {
        Bundle mBundle = msg.getData();
        // The data Bundle must hold a url entry because its toString is called. A message with any
        // other url, or with a what other than 1 or 2, is ignored.
        switch (mBundle.get("url").toString())
        {
            //获取验证码
            case "/phone/get_code":
                switch (msg.what)
                {
                    case 1:
                        mView.getCodeStatus(msg.obj);
                        break;
                    case 2:
                        mView.loginResponse(msg.obj.toString());

                        break;
                }
                break;
            //登录
            case "/account/login":
                switch (msg.what)
                {
                    case 1:
                        mView.Login(msg.obj);
                        break;
                    case 2:
                        mView.loginResponse(msg.obj.toString());

                        break;
                }
                break;
        }
    }

    public void phoneLogin(String phone,String verificationCode)
    {
        mModel.phoneLogin(phone,verificationCode);
    }

    public void wechatLogin(String unionId,String avatar,String gender,String openId,String userInfo){
        mModel.wechatLogin(unionId,avatar,gender,openId,userInfo);
    }

    public void getCode(String phone){
        mModel.getCode(phone);
    }

}
