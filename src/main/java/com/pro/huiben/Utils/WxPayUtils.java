/*
 * Parses the server's payment JSON into a map and passes its five signing fields to the PayUtils
 * singleton to start a WeChat payment.
 */
package com.pro.huiben.utils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 微信支付：paymentInfo 是服务端下单返回的 JSON 字符串（partnerid、prepayid、noncestr、timestamp、sign）
 */
public class WxPayUtils {

    public static void startWxPay(String paymentInfo) {
        // All five keys must be present, because a missing key gives null and the toString call
        // below then throws NullPointerException.
        HashMap<String, Object> wxpayMap = new Gson().fromJson(paymentInfo, HashMap.class);
        PayUtils.getSingleton().wechatPay(wxpayMap.get("partnerid").toString(), wxpayMap.get("prepayid").toString(),
                wxpayMap.get("noncestr").toString(), wxpayMap.get("timestamp").toString(), wxpayMap.get("sign").toString());
    }
}
