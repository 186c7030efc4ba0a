/*
 * Pairs a single thumb image with a list of ItemHb; both are read-only once parsed.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

/**
 * 首页推荐绘本：头图和列表
 */
public class RecommendHbBean {
    private String thumb;
    private List<ItemHb> lists;

    public String getThumb() {
        return thumb;
    }

    public List<ItemHb> getLists() {
        return lists;
    }
}
