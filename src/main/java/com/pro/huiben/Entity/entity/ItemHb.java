/*
 * One picture book as returned by the list and detail endpoints. Only id and coverUrl can be
 * changed after parsing; every other field is read-only.
 */
package com.pro.huiben.Entity.entity;

import java.util.List;

/**
 * 一本绘本（列表项与详情）
 */
public class ItemHb {
    private String id;
    private String bookName;
    private String bookCode;//绘本阅读 SDK 的书号
    private String bookIntroduction;
    private String coverUrl;
    private List<String> previewList;//预览图地址
    private String price;//价格，"0.00" 为免费
    /**
     * Both flags are strings, so test them with "1".equals(...) rather than as booleans or ints. A
     * value absent from the response stays null.
     */
    private String is_buy;//是否已购买 0，1
    private String is_bookrack;//是否已收藏 0，1

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getBookIntroduction() {
        return bookIntroduction;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<String> getPreviewList() {
        return previewList;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_bookrack() {
        return is_bookrack;
    }
}
