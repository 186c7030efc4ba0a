/*
 * Declares product listing, order creation, payment and payment-method change requests, with one
 * View callback per result and a showMessage that also takes a code.
 */
package com.pro.huiben.HttpContract;

public interface VipContract {
    interface Model {
       void productList(String type,String page,String limit);
        void orderPay(String userkey,String order_id,String openId);
        void changePayment(String userkey,String order_id,String paymentCode,String openId);
        void orderList(String userkey,String products,String paymentCode,String openId,String type);
        
    }

    interface View {
        void getVipPrice(Object object);
        void orderPay(Object object);
        void orderChangePayType(Object object);
        void orderOk(Object object);

        void showMessage(String code,String msg);
    }
}
