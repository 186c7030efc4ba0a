/*
 * Holds display and feature settings as plain strings plus a list of channel names, each with a
 * getter and setter. The flags are text rather than booleans, so callers compare string values.
 * The snake_case field names are kept as they are, so any name-based mapper reads matching keys.
 */
package com.pro.huiben.SynchronousCourse.bean;

import java.util.List;

public class ConfigureShowBean {
    private String is_show;   //是否展示功能
    private String click_free;  //点读是否免费
    private String five_star;  //是否展示五星好评
    /**
     * The only list-valued field. It stays null until the setter is called.
     */
    private List<String> hidden_channel;
    private String app_version;  //版本号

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
