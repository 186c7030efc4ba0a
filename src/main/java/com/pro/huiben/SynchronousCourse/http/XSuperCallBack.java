/*
 * Turns an xUtils string response into typed results. onSuccess parses the body with Gson into the
 * token's type, then branches on its code. Code 200 passes the data to both onRequestSuccess
 * overloads. Code 10003 clears the stored user and opens LoginActivity. Any other code goes to
 * onRequestError, which shows the message as a toast. Subclasses override only the hooks they
 * need.
 */
package com.pro.huiben.SynchronousCourse.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;

public class XSuperCallBack<T> implements Callback.CommonCallback<String> {
    private Type jsonType;
    private Context context;

    /**
     * The token must describe BaseResponse<T> for the parse in onSuccess to hold.
     */
    public XSuperCallBack(Context context, TypeToken token) {
        this.context = context;
        this.jsonType = token.getType();
    }

    // 请求成功的解析
    @Override
    public void onSuccess(String result) {
        BaseResponse<T> response = new Gson().fromJson(result, jsonType);
        if (response.getCode() == 200) {
            onRequestSuccess(response.getData());
            // Both overloads run in turn, so a subclass may override either one. The second
            // overload also receives the response's city.
            onRequestSuccess(response.getData(), response.getCity());
        } else if (response.getCode() == 10003) {
            SPHelper.clearUserInfo();
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            onRequestError(response.getMessage());
        }
    }

    // 请求失败解析
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("LogUtil", ex.getMessage(), "");
    }

    // 请求返回错误码时提示
    public void onRequestError( String message) {
        ToastUtil.showAll(message);
    }

    /**
     * 请求成功
     * @param data
     */
    public void onRequestSuccess(T data) {
    }

    /**
     * 请求成功，附带城市
     * @param data
     */
    public void onRequestSuccess(T data, String city) {
    }

    // 请求取消
    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    // 请求完成
    @Override
    public void onFinished() {

    }
}
