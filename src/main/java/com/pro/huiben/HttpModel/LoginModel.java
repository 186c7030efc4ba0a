/*
 * Builds the form fields for each login or verification request. It hands them to
 * BaseModel.sendPostHashMap together with the endpoint path, which later tells the presenter which
 * request a result belongs to.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.LoginContract;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.Model {
    public LoginModel(Handler mHandler) {
        super(mHandler);
    }

    /**
     * 手机号 + 短信验证码登录，结果按 "/account/login" 回到 LoginPresenter
     */
    @Override
    public void phoneLogin(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        sendPostHashMap(map, "/account/login");
    }

    /**
     * Same endpoint as the SMS login. The request differs only by sending passwd instead of code.
     */
    @Override
    public void passWordLogin(String phone, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("passwd", password);

        sendPostHashMap(map, "/account/login");
    }

    /**
     * The WeChat profile fields go to the same login endpoint. Every value is put as given;
     * HashMap accepts nulls, so absent profile data is sent as null entries.
     */
    @Override
    public void wechatLogin(String openid, String unionid, String avatar, String nickName, String sex) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("avatar", avatar);
        map.put("nickname", nickName);
        map.put("sex", sex);

        sendPostHashMap(map, "/account/login");
    }

    /**
     * 发送短信验证码，结果按 "/phone/get_code" 回到 LoginPresenter
     */
    @Override
    public void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        sendPostHashMap(map, "/phone/get_code");
    }
}
