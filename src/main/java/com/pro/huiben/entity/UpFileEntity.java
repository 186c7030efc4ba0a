/*
 * Read data.url after a successful upload; data is null when the response has no data object.
 */
package com.pro.huiben.entity;

/**
 * 文件上传的返回，data.url 是文件的完整地址
 */
public class UpFileEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
