/*
 * Network interceptor that lets the request proceed and reads the whole response body into a
 * string. It returns a rebuilt response that carries the same body and content type, plus an
 * Authorization header set on the response. The outgoing request is left unchanged.
 */
package com.pro.huiben.Http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long startTime=System.nanoTime();
        Response response = chain.proceed(chain.request());
        long endTime=System.nanoTime();

        MediaType contentType = response.body().contentType();

        // string() consumes the one-shot body stream and loads it fully into memory, which is why
        // the body must be recreated below.
        String bodyString = response.body().string();

        // header() replaces any Authorization header already on the response.
        return response.newBuilder()
                .header("Authorization", "请求头授权信息拦截")
                .body(ResponseBody.create(contentType, bodyString))
                .build();
    }
}
