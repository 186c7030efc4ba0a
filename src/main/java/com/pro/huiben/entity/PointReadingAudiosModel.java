/*
 * One tap area on a page; for example, zuobiao "10,20,110,80" is a 100 by 60 box whose top-left
 * corner is at (10,20), and it must be scaled to the displayed image size.
 */
package com.pro.huiben.entity;

/**
 * 一个点读区域：坐标 "left,top,right,bottom"（原图像素）、音频（相对点读包目录）和中英文
 */
public class PointReadingAudiosModel {
    private String zuobiao;
    private String audio;
    private String chinese;
    private String english;

    public String getZuobiao() {
        return zuobiao;
    }

    public String getAudio() {
        return audio;
    }

    public String getChinese() {
        return chinese;
    }

    public String getEnglish() {
        return english;
    }
}
