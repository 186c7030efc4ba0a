/*
 * Base xUtils callback for the encrypted requests. Subclasses override onRequestSuccess and
 * onRequestError. Network errors and cancellation end quietly, apart from onFinished.
 */
package com.pro.huiben.Server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ToastUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;

/**
 * 加密请求的回调：用调用方的 TypeToken（须是 BaseResponse<T>）按 Gson 解析返回，
 * code 200 交给 onRequestSuccess(data)，其他 code 交给 onRequestError(message)。
 * 请求结束时关掉页面的加载框（页面是 BaseActivity 时）
 */
public class SuperCallBack<T> implements Callback.CommonCallback<String> {
    private Type jsonType;
    private Context context;

    public SuperCallBack(Context context, TypeToken token) {
        this.context = context;
        // Only the Type is kept. T itself is erased at runtime, so the token alone decides what
        // Gson builds.
        this.jsonType = token.getType();
    }

    @Override
    public void onSuccess(String result) {
        BaseResponse<T> response = new Gson().fromJson(result, jsonType);
        // Any other code, such as 401 or 500, goes to onRequestError with the server's message.
        if (response.getCode() == 200) {
            onRequestSuccess(response.getData());
        } else {
            onRequestError(response.getMessage());
        }
    }

    // 网络失败只记日志
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("LogUtil", ex.getMessage(), "");
    }

    public void onRequestSuccess(T data) {
    }

    // 返回错误码时提示
    public void onRequestError(String msg) {
        ToastUtil.showAll(msg);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error and cancel alike, so the loading dialog
        // closes on every outcome.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }
}
