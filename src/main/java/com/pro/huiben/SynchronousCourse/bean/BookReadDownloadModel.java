/*
 * Carries one book's cover, name, price and purchase flag as strings with getters only; is_buy
 * uses the same 0/1 values as BookBean.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 按 id 查询的课本信息和购买状态
 */
public class BookReadDownloadModel {
    private String thumb;
    private String name;
    private String price;
    private String is_buy;//是否已经购买 0,1

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_buy() {
        return is_buy;
    }
}
