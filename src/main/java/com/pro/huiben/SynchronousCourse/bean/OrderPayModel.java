/*
 * Result of placing an order: order_no identifies it, payment_code picks the payment channel, and
 * paymentInfo carries that channel's payload.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 下单的返回
 */
public class OrderPayModel {
    private String order_no;
    private String payment_code;//weixin_app 或 alipay_app
    private String paymentInfo;//支付宝订单串，或微信支付参数的 JSON 字符串

    public String getOrder_no() {
        return order_no;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }
}
