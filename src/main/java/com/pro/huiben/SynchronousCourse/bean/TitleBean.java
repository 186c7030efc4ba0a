/*
 * Built locally with all three values; id and title stay fixed, and select is the only mutable
 * field, changed through setSelect.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 筛选里的一个科目：分类 id、标题和是否选中，只在本地使用
 */
public class TitleBean {
    private String id;
    private String title;
    private boolean select;

    public TitleBean(String id, String title, boolean select) {
        this.id = id;
        this.title = title;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
