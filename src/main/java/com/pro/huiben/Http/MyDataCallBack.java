/*
 * Callback contract for OkHTTPManger requests. Success receives the result as a plain Object;
 * failure receives the request and its IOException.
 */
package com.pro.huiben.Http;

import java.io.IOException;

import okhttp3.Request;

/**
 * OkHTTPManger 的请求回调。requestSuccess/requestFailure 在 OkHttp 的子线程回调，
 * onBefore/onAfter 在发起请求的线程回调。
 */
public interface MyDataCallBack {
    void requestSuccess(Object result);

    void requestFailure(Request request, IOException e);

    void onBefore(Request request);

    void onAfter();
}
