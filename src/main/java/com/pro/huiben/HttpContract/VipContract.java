package com.pro.huiben.HttpContract;

public interface VipContract {
    interface Model {
       void productList(String userkey,String page,String limit);
        void orderPay(String userkey,String order_id,String payment);
        void changePayment(String userkey,String order_id,String payment,String type);
        void orderList(String userkey,String page,String limit,String is_payment,String pay_type);
        
    }

    interface View {
        void getVipPrice(Object object);
        void orderPay(Object object);
        void orderChangePayType(Object object);
        void orderOk(Object object);

        void showMessage(String code,String msg);
    }
}
