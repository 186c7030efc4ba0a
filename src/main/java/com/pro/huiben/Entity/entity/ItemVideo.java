/*
 * Holds one book or video entry as plain strings, with the is_bookrack, is_buy, has_video and
 * has_click flags kept as "0"/"1" text rather than booleans. Each field has a plain getter and
 * setter. getBookId also resolves the identifier: it prefers book_id and falls back to id. Callers
 * that need an id for any entry should use getBookId rather than getBook_id. CourseListBean wraps
 * a list of these entries.
 */
package com.pro.huiben.Entity.entity;

import android.text.TextUtils;

public class ItemVideo {
    private String book_name;
    private String thumb;
    /**
     * Fallback identifier returned by getBookId whenever book_id is empty.
     */
    private String id;
    private String name;
    private String vip;//是否是VIP专属
    private String is_bookrack;//是否已加入个人书架 0，1
    private String bookrack_id;//收藏ID，取消收藏需要传入该ID
    private String delete_version;//最新版本ID
    private String price;//书籍价格
    private String is_buy;//是否已经购买 0,1
    private String book_desc;//书籍介绍
    /**
     * Kept as text, so any numeric use needs parsing by the caller.
     */
    private String click_total;
    private String book_id;
    private String has_video;//  0,1 是否有配套视频
    private String has_click;//  0,1 是否是点读书籍

    private String desc;

    /**
     * 没有 book_id 时使用 id
     */
    public String getBookId() {
        // TextUtils.isEmpty treats null and "" alike. For example, book_id "" with id "42" gives
        // "42". If both are empty, the result is id as stored, which may be null.
        if (TextUtils.isEmpty(book_id)){
            return id;
        }else {
            return book_id;
        }
    }

    public String getBook_name() {
        return book_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getClick_total() {
        return click_total;
    }

    public void setClick_total(String click_total) {
        this.click_total = click_total;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_desc() {
        return book_desc;
    }

    public void setBook_desc(String book_desc) {
        this.book_desc = book_desc;
    }

    public String getDelete_version() {
        return delete_version;
    }

    public void setDelete_version(String delete_version) {
        this.delete_version = delete_version;
    }

    public String getIs_bookrack() {
        return is_bookrack;
    }

    public void setIs_bookrack(String is_bookrack) {
        this.is_bookrack = is_bookrack;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBookrack_id() {
        return bookrack_id;
    }

    public void setBookrack_id(String bookrack_id) {
        this.bookrack_id = bookrack_id;
    }

    public String getHas_video() {
        return has_video;
    }

    public void setHas_video(String has_video) {
        this.has_video = has_video;
    }

    public String getHas_click() {
        return has_click;
    }

    public void setHas_click(String has_click) {
        this.has_click = has_click;
    }
}
