/*
 * Response of adding to the bookshelf, carrying only the new record's id.
 */
package com.pro.huiben.Entity.entity;

/**
 * 加入书架的返回
 */
public class AddBookshelfSuccessModel {
    private String id;//收藏ID

    public String getId() {
        return id;
    }
}
