/*
 * One product line: id and number, both strings fixed by the constructor, with no getters.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 下单的商品，转成 JSON 作为参数 products 提交
 */
public class SubmitOrderParamsModel {
    private String id;
    private String number;

    public SubmitOrderParamsModel(String id, String number) {
        this.id = id;
        this.number = number;
    }
}
