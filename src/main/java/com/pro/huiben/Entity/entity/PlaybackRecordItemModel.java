/*
 * One play-log entry: the book and course ids, a thumbnail, and the book and course names. The
 * class has no setters, so fields are filled only by parsing.
 */
package com.pro.huiben.Entity.entity;

/**
 * 一条播放记录
 */
public class PlaybackRecordItemModel {
    private String book_id;
    private String course_id;
    private String thumb;
    private String book_name;
    private String name;//课程名

    public String getBook_id() {
        return book_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getName() {
        return name;
    }
}
