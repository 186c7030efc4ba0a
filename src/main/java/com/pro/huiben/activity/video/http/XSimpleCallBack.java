/*
 * Handles a raw JSON string response from xUtils by parsing it into a BaseResponse with no data
 * type and sending it to overridable hooks. Callers subclass it and override only the hooks they
 * need; all of them do nothing by default.
 */
package com.pro.huiben.activity.video.http;

import android.content.Context;

import com.google.gson.Gson;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import org.xutils.common.Callback;

public class XSimpleCallBack implements Callback.CommonCallback<String> {

    private Context context;

    public XSimpleCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String s) {
        BaseResponse baseResponse =
                new Gson().fromJson(s, BaseResponse.class);
        // Code 200 calls onRequestSuccess and then onRequestCity with the response city. Code
        // 10003 is ignored without a call. Any other code passes the server message to
        // onRequestError.
        if (baseResponse.getCode()==200) {
            //业务数据返回成功
            onRequestSuccess();
            onRequestCity(baseResponse.getCity());
        } else {
            //业务数据返回错误，10003 不提示
            if (baseResponse.getCode()==10003){
            }else {
                onRequestError(baseResponse.getMessage());
            }
        }
    }

    public void onRequestSuccess() {
    }

    public void onRequestCity(String city) {

    }

    public void onRequestError(String error) {
    }

    /**
     * Transport failures and cancellation are swallowed here unless a subclass overrides them.
     */
    @Override
    public void onError(Throwable throwable, boolean b) {
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
    }
}
