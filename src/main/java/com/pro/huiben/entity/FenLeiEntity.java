/*
 * Category list; each DataBean holds an id and a display name, both as text. data stays null when
 * the response has no data array.
 */
package com.pro.huiben.entity;

import java.util.List;

/**
 * 绘本分类，data 是数组
 */
public class FenLeiEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
