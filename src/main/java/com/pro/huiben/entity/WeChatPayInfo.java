/*
 * The outer class is empty; WechatPayInfoBean holds the pay request fields parsed from
 * OrderEntity's paymentInfo.
 */
package com.pro.huiben.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WeChatPayInfo {

    public static class WechatPayInfoBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * The JSON key is package, a Java keyword, so Gson maps it to packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
    }
}
