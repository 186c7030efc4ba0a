/*
 * Carries a user's profile as strings, with praise, is_new and sex encoded as digit text per their
 * field comments. Implementing Serializable lets an instance go through Java serialization. Gson
 * maps the JSON key is_give_fivestar onto praise. The login screens hand the parsed instance to
 * SpUtils.putUserInfo after a successful login.
 */
package com.pro.huiben.Entity.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
    private String id;
    private String hb_date_start;
    private String hb_date_end;
    private String phone;
    private String image;
    /**
     * Gson reads and writes this field under is_give_fivestar, so renaming the Java field does not
     * change the JSON key.
     */
    @SerializedName("is_give_fivestar")
    private String praise;//是否已经给五分好评  0,未给，1已给
    private String is_new;// 0,不是新用户，1新用户
    private String grade;//如果有年级，设置过年级就不用在设置年级  一年级-小班
    private String userkey;//用户唯一标识
    private String nick_name;
    private String sex;//性别：0-女，1-男
    private String member_class;//班级

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHb_date_start() {
        return hb_date_start;
    }

    public void setHb_date_start(String hb_date_start) {
        this.hb_date_start = hb_date_start;
    }

    public String getHb_date_end() {
        return hb_date_end;
    }

    public void setHb_date_end(String hb_date_end) {
        this.hb_date_end = hb_date_end;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    /**
     * 没有昵称时返回手机号
     */
    public String getNick_name() {
        // Falls back to phone when nick_name is null or "", so nick_name "" with a phone set shows
        // the phone. setNick_name still stores the raw value, so a get after a set of "" does not
        // return "".
        if (TextUtils.isEmpty(nick_name)){
            return phone;
        }else {
            return nick_name;
        }
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMember_class() {
        return member_class;
    }

    public void setMember_class(String member_class) {
        this.member_class = member_class;
    }
}
