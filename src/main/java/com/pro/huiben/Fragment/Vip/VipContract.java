/*
 * Contract for the VIP screen: the Model lists products, creates an order, pays an order and
 * changes its payment method, and the View receives each result or a path-tagged message.
 */
package com.pro.huiben.Fragment.Vip;

public interface VipContract {

    interface Model {
        void productList(String version, String page, String pageSize);
        void orderList(String version, String page, String token,String b_id,String remark);
        void orderPay(String version, String page,String order_id);
        void changePayment(String version, String page,String order_id,String uid);
    }

    interface View {
        void getVipPrice(Object object);
        void orderOk(Object object);
        void orderPay(Object object);
        void orderChangePayType(Object object);
        void showMessage(String url,String message);
    }

}
