/*
 * Public-field record of one user's current page and progress in a book.
 */
package com.pro.huiben.View.ella.db;

public class ReadRecord {
    public String uid;
    public String bookCode;
    public int totalPage;
    public int currentPage;
    public String readProgress;
    public long lastReadTime = System.currentTimeMillis();
}
