/*
 * Declares the login contract: model calls for password, phone-code and WeChat login and for
 * requesting a code, and view callbacks for results, code status and messages.
 */
package com.pro.huiben.activity.Login;

public interface LoginContract
{
    interface Model
    {
        void passWordLogin(String account,String password);
        void phoneLogin(String phone,String verificationCode);

        void wechatLogin(String unionId,String avatar,String gender,String openId,String userInfo);

        void getCode(String phone);
    }

    interface View
    {
        void Login(Object object);

        void getCodeStatus(Object object);

        void loginResponse(String message);

    }
}
