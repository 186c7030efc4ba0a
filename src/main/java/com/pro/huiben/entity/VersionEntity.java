/*
 * Latest app version: a name to show, the package url to download, and code as text, which must be
 * parsed before any numeric comparison.
 */
package com.pro.huiben.entity;

/**
 * 版本信息
 */
public class VersionEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;//版本名
        private String version_url;//安装包地址
        private String code;

        public String getVersion() {
            return version;
        }

        public String getVersion_url() {
            return version_url;
        }

        public String getCode() {
            return code;
        }
    }
}
