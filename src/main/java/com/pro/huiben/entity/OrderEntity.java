/*
 * Reads the order number, the payment channel code and the payment payload; callers choose the
 * Alipay or WeChat path from payment_code and then read paymentInfo in the matching form.
 */
package com.pro.huiben.entity;

/**
 * 下单、支付、更换支付方式的返回
 */
public class OrderEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
}
