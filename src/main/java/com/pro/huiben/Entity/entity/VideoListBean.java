/*
 * One page of video books; VideoListBookChildFragment replaces or appends it depending on the
 * page.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

/**
 * 视频书列表
 */
public class VideoListBean {
    private List<ItemVideo> lists;

    public List<ItemVideo> getLists() {
        return lists;
    }
}
