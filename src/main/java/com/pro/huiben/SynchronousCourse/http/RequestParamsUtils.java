/*
 * Adds the fixed headers and body fields every call needs to an xUtils request, then appends
 * caller-specific pairs. It also formats timestamps and returns the stored request log as text.
 * setParams only adds to params, so it must run before the request is sent.
 */
package com.pro.huiben.SynchronousCourse.http;

import android.content.Context;

import com.pro.huiben.App;
import com.pro.huiben.utils.SPHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;

public class RequestParamsUtils {

    public static StringBuilder requestLog;

    /**
     * 设置固定参数
     *
     * @param context
     * @param params
     * @param keys
     * @param values
     */
    public static void setParams(Context context, RequestParams params, String[] keys, String[] values) {
        params.setCacheMaxAge(0);
        String currentTimeStr = dateLong(System.currentTimeMillis());
        // The token is an MD5 of a fixed prefix plus currentTimeStr, and C-TIME carries that same
        // string, so both headers come from one clock reading.
        params.addHeader("C-TOKEN", AppMD5Util.MD5("YOUR_TOKEN_SECRET" + currentTimeStr));
        params.addHeader("C-TIME", currentTimeStr);  //当前时间
        params.addHeader("C-IMEI", "");
        params.addHeader("C-PHONE-VERSION", "");
        params.addHeader("C-PID", "1");
        params.addHeader("C-CHANNEL", "android");
        params.addHeader("C-PACKNAME", App.getContext().getPackageName());
        params.addBodyParameter("userkey", SPHelper.getUserKey());

        // keys and values are paired by index. values must be at least as long as keys, and any
        // extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            params.addBodyParameter(keys[i], values[i]);
        }
    }

    public static String getParams() {
        if (requestLog != null) {
            return requestLog.toString();
        } else {
            return "暂无参数";
        }
    }


    // 将时间戳转为字符串
    public static String dateLong(long cc_time) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // output is 19 characters in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(cc_time));
    }
}
