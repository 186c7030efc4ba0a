/*
 * Holds a book's download address and version as text, with plain getters and setters and no
 * checks.
 */
package com.pro.huiben.entity;

public class DownLoadBookModel {
    private String click_book_url;//下载地址
    private String click_book_version;//版本号

    public String getClick_book_url() {
        return click_book_url;
    }

    public void setClick_book_url(String click_book_url) {
        this.click_book_url = click_book_url;
    }

    public String getClick_book_version() {
        return click_book_version;
    }

    public void setClick_book_version(String click_book_version) {
        this.click_book_version = click_book_version;
    }
}
