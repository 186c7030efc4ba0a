/*
 * Fills an xUtils request with the common headers and body fields, then appends the caller's own
 * body parameters. It turns off response caching, stamps the request with the current time, and
 * derives a token from that same time. Callers then hand the params to the HTTP client.
 */
package com.pro.huiben.activity.video.http;

import android.content.Context;

import com.pro.huiben.App;
import com.pro.huiben.SynchronousCourse.http.AppMD5Util;
import com.pro.huiben.utils.SharePreferencefHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;

public class RequestParamsUtils {
    public static StringBuilder requestLog=null;
    /**
     * 设置请求头
     * @param context
     * @param params
     * @param parameter
     * @param parameterBean
     */
    public static void setParams(Context context, RequestParams params, String[] parameter, String[] parameterBean) {
        // A cache max age of zero means no cached response is reused.
        params.setCacheMaxAge(0);
        // The same time string feeds both the token hash and the C-TIME header, so the two always
        // match for one request.
        String time = dateLong(System.currentTimeMillis());
        params.addHeader("C-TOKEN", AppMD5Util.MD5("YOUR_TOKEN_SALT" + time));
        params.addHeader("C-TIME", time);
        params.addHeader("C-IMEI", "");
        params.addHeader("C-PHONE-VERSION", "");
        params.addHeader("C-PID", "1");
        params.addHeader("C-CHANNEL", "android");
        params.addHeader("C-PACKNAME", App.getContext().getPackageName());
        params.addBodyParameter("userkey",SharePreferencefHelper.getStringData(context, "token"));

        // The two arrays are paired by index: parameter[i] is the name and parameterBean[i] its
        // value. parameterBean must be at least as long as parameter, or this loop throws.
        for (int i = 0; i < parameter.length; i++) {

            params.addBodyParameter(parameter[i],parameterBean[i]);
        }
    }
    /**
     * 请求参数
     * @return
     */
    public static String getParams(){
        if (requestLog!=null){
            return requestLog.toString();
        }
        // Returns a fixed placeholder text while requestLog is null.
        return "暂无参数";
    }
    /**
     * 格式化毫秒
     *
     * @param milliseconds
     * @return
     */
    public static String dateLong(long milliseconds) {
        // A new formatter is built on each call, using the device's default time zone. The result
        // is always 19 characters: date, a space, then 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(milliseconds));
    }
}
