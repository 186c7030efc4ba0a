/*
 * Parses each xUtils string response as a BaseResponse whose data type comes from a TypeToken
 * passed in by the caller, then routes it by result code to hooks meant to be overridden. Its
 * default error handling shows a toast for business errors and for network failures.
 */
package com.pro.huiben.activity.video.http;

import android.content.Context;

import com.google.gson.Gson;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ToastUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;

public class XSuperCallBack<T> implements Callback.CommonCallback<String> {

    private Type jsonType;
    private Context context;

    /**
     * The token must describe the whole wrapper type, such as BaseResponse<Foo>, because the raw
     * JSON is parsed straight into it. A token for Foo alone would give a mismatched parse.
     */
    public XSuperCallBack(Context context, TypeToken
            typeToken) {
        this.context = context;
        jsonType = typeToken.getType();
    }

    @Override
    public void onSuccess(String s) {
        BaseResponse<T> baseResponse = new Gson().fromJson(s, jsonType);

        // On 200, onRequestSuccess gets the data first and onRequestCity gets the city after it.
        // 10003 produces no callback, and other codes go to onRequestError.
        if (baseResponse.getCode() == 200) {
            //业务数据返回成功
            onRequestSuccess(baseResponse.getData());
            onRequestCity(baseResponse.getCity());
        } else {
            if (baseResponse.getCode() == 10003) {
                // 10003 不提示
            }else {
                //业务数据返回错误
                onRequestError(baseResponse.getMessage());
            }
        }
    }

    public void onRequestSuccess(T data) {

    }

    public void onRequestCity(String city) {
    }

    /**
     * Override this to replace the toast; skipping the super call removes it.
     */
    public void onRequestError(String error) {
        ToastUtil.showAll(error);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // The failure is both logged and shown to the user with the throwable's message.
        LogUtil.e("LogUtil", throwable.getMessage(), "");
        ToastUtil.showAll(throwable.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
    }
}
