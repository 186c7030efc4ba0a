/*
 * Holds a single order_status string, kept as text rather than a number.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 订单状态，"2" 为已支付
 */
public class OrderStateInfoModel {
    private String order_status;

    public String getOrder_status() {
        return order_status;
    }
}
