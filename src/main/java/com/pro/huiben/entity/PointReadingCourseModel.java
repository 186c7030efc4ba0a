/*
 * One lesson read from data.json: id, name, desc and images come from the file, while select marks
 * the lesson highlighted in a list. The app sets select and courseFirstPage after parsing.
 */
package com.pro.huiben.entity;

import java.util.List;

/**
 * 点读的一课：每张图是一页。select 和 courseFirstPage 在本地设置
 */
public class PointReadingCourseModel {
    private String id;
    private String name;
    private String desc;
    private List<PointReadingImagesModel> images;
    private boolean select;
    /**
     * Example: if the lessons have 3 and 5 images, the second lesson starts at page 4, which is 1
     * plus the pages of every earlier lesson.
     */
    private int courseFirstPage;//本课第一页的页码（从 1 开始）

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<PointReadingImagesModel> getImages() {
        return images;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCourseFirstPage() {
        return courseFirstPage;
    }

    public void setCourseFirstPage(int courseFirstPage) {
        this.courseFirstPage = courseFirstPage;
    }
}
