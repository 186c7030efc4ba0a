/*
 * Holds the banner list; the fields have only getters, so the JSON parser fills them by name. data
 * stays null when the response has no data array.
 */
package com.pro.huiben.entity;

import java.util.List;

/**
 * 轮播图，data 是数组
 */
public class BannerEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;//图片地址
        private String link;//点击打开的网页，空则不跳转
        private String title;

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
