/*
 * One page of picture books as a list of ItemHb, read-only once parsed.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

/**
 * 绘本列表
 */
public class HbListBean {
    private List<ItemHb> lists;

    public List<ItemHb> getLists() {
        return lists;
    }
}
