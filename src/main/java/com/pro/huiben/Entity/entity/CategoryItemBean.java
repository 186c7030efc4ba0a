/*
 * One category as an id and a display name, read-only once parsed.
 */
package com.pro.huiben.Entity.entity;

/**
 * 分类
 */
public class CategoryItemBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
