/*
 * Works like the TypeToken-based callback, but builds the parse type itself from the type argument
 * of the caller's anonymous subclass. After parsing, control goes to the same code-based hooks:
 * 200 gives success and then city, 10003 is silent, and anything else is an error toast. Network
 * failures are only logged here, with no toast.
 */
package com.pro.huiben.activity.video.http;

import android.content.Context;

import com.google.gson.Gson;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.xutils.common.Callback;

/**
 * Like XSuperCallBack, but it builds its parse type itself, so callers pass no TypeToken. It reads
 * T from the caller's subclass, so callers subclass it with the data type:
 * new XSuperCallBack1<Foo>(context) { ... }.
 */
public class XSuperCallBack1<T> implements Callback.CommonCallback<String> {

    private Type jsonType;
    private Context context;


    public XSuperCallBack1(Context context) {
        this.context = context;
          // getGenericSuperclass is a ParameterizedType only when called on a subclass that names
          // T. For example, new XSuperCallBack1<Foo>(ctx) {} gives the type argument Foo, and the
          // parse type becomes BaseResponse<Foo>. Creating the class directly, without the
          // trailing {}, makes the cast throw ClassCastException.
          jsonType = TypeToken.getParameterized(BaseResponse.class,
                  ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getType();
    }

    @Override
    public void onSuccess(String s) {
        // The data field is read through jsonType, so getData returns a real T rather than a
        // generic map.
        BaseResponse<T> baseResponse = new Gson().fromJson(s, jsonType);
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

    public void onRequestError(String error) {
        ToastUtil.showAll(error);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Unlike XSuperCallBack, it shows no toast, so the user sees nothing unless a subclass
        // adds it.
        LogUtil.e("LogUtil", throwable.getMessage(), "");
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
    }
}
