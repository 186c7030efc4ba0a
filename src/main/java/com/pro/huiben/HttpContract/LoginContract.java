/*
 * Declares phone-code, password and WeChat login requests plus code fetching, and View calls
 * receiving a login result, a text response and code-request status.
 */
package com.pro.huiben.HttpContract;

public interface LoginContract {
    interface Model {
        void phoneLogin(String phone, String code);

        void passWordLogin(String phone, String password);

        void wechatLogin(String openid, String unionid, String avatar, String nickName,String sex);

        void getCode(String phone);
    }

    interface View {
        void Login(Object msg);

        void loginResponse(String msg);

        void getCodeStatus(Object msg);
    }
}
