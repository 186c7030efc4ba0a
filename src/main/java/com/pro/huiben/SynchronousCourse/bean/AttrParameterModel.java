/*
 * Pairs one attr_id with one chosen value_id; both are set once by the constructor and have no
 * getters.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 选中的筛选属性，转成 JSON 作为参数 attr 提交
 */
public class AttrParameterModel {
    private String attr_id;
    private String value_id;

    public AttrParameterModel(String attr_id, String value_id) {
        this.attr_id = attr_id;
        this.value_id = value_id;
    }
}
