/*
 * code stays 0 and message stays null when a key is absent.
 */
package com.pro.huiben.entity;

/**
 * 基类：只读 code 和 message，用来判断请求结果，再按接口解析成具体的实体
 */
public class BaseEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
