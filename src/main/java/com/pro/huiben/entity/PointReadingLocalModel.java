/*
 * Root object of data.json: the book name and the lessons in file order, each lesson holding its
 * pages.
 */
package com.pro.huiben.entity;

import java.util.List;

/**
 * 点读包里的 data.json：书名和课程
 */
public class PointReadingLocalModel {
    private String book_name;
    private List<PointReadingCourseModel> lists;

    public String getBook_name() {
        return book_name;
    }

    public List<PointReadingCourseModel> getLists() {
        return lists;
    }
}
