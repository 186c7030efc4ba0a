/*
 * Same shape as RecommendHbBean, but the list holds ItemVideo entries.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

/**
 * 首页推荐视频：头图和列表
 */
public class RecommendVideoBean {
    private String thumb;
    private List<ItemVideo> lists;

    public String getThumb() {
        return thumb;
    }

    public List<ItemVideo> getLists() {
        return lists;
    }
}
