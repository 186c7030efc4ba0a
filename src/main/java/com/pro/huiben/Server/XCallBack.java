/*
 * Adapter that forwards SuperCallBack results to a page's OnCallBack.
 */
package com.pro.huiben.Server;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

/**
 * SuperCallBack 的结果直接转给 OnCallBack：成功给 onSuccess(data)，错误码给 onFail(0, message)
 */
public class XCallBack<T> extends SuperCallBack<T> {
    private OnCallBack onCallBack;

    public XCallBack(Context context, TypeToken token, OnCallBack onCallBack) {
        super(context, token);
        this.onCallBack = onCallBack;
    }

    @Override
    public void onRequestSuccess(T data) {
        super.onRequestSuccess(data);
        // A null OnCallBack is allowed; the result is then only parsed and, on error, shown as a
        // toast.
        if (onCallBack != null) {
            onCallBack.onSuccess(data);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // super runs first, so on error the toast appears before onFail, and the code passed is
        // always 0.
        super.onRequestError(msg);
        if (onCallBack != null) {
            onCallBack.onFail(0, msg);
        }
    }
}
