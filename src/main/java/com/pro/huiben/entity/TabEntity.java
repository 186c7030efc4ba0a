/*
 * Unlike the response entities it has setters, because the app fills it itself, for example by
 * copying the id and name of a category.
 */
package com.pro.huiben.entity;

/**
 * 首页的一个标签：分类 id 和标题，只在本地使用
 */
public class TabEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
