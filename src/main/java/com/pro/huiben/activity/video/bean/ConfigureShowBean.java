/*
 * Holds five display and configuration values as one plain data object: four string values and a
 * list of strings, each reached through its own getter and setter pair. Nothing is checked or
 * converted, so every value comes back as it was last set. Any field never set reads as null.
 */
package com.pro.huiben.activity.video.bean;

import java.util.List;

public class ConfigureShowBean {
    private String is_show;
    private String five_star;

    /**
     * The setter stores the caller's list and the getter hands back that same reference, so
     * changes made to it later are seen through this object.
     */
    private List<String> hidden_channel;
    private String app_version;
    private String click_free;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getFive_star() {
        return five_star;
    }

    public void setFive_star(String five_star) {
        this.five_star = five_star;
    }

    public List<String> getHidden_channel() {
        return hidden_channel;
    }

    public void setHidden_channel(List<String> hidden_channel) {
        this.hidden_channel = hidden_channel;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getClick_free() {
        return click_free;
    }

    public void setClick_free(String click_free) {
        this.click_free = click_free;
    }
}
