/*
 * width and height are text, so parse them before scaling. Tap areas in audios use this original
 * size, so an image 1000 px wide shown at 500 px halves every coordinate.
 */
package com.pro.huiben.entity;

import java.util.List;

/**
 * 点读的一页：图片（相对点读包目录）、原图宽高和点读区域。course_id 在本地设置
 */
public class PointReadingImagesModel {
    private String image_url;
    private String width;
    private String height;
    private List<PointReadingAudiosModel> audios;
    /**
     * Set after parsing to tie the page to the id of its lesson.
     */
    private String course_id;

    public String getImage_url() {
        return image_url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<PointReadingAudiosModel> getAudios() {
        return audios;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }
}
