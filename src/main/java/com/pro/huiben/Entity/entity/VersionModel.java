/*
 * Latest-release data. code is text, so it must be parsed before any comparison with
 * App.getAppVersionCode().
 */
package com.pro.huiben.Entity.entity;

/**
 * 最新版本
 */
public class VersionModel {
    private String code;//版本号（versionCode）
    private String version_url;//安装包地址

    public String getCode() {
        return code;
    }

    public String getVersion_url() {
        return version_url;
    }
}
