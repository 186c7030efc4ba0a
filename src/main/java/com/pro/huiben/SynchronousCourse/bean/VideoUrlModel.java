/*
 * Holds a single url string, exposed only through getUrl.
 */
package com.pro.huiben.SynchronousCourse.bean;

/**
 * 视频的播放地址
 */
public class VideoUrlModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
