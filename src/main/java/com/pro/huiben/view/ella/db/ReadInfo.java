/*
 * Mutable row object for one reading session in read_length. Its setters fill it when rows are
 * read back, and its getters supply the values for inserts. setTotalPage and setPageNum both
 * recompute isFinish, so isFinish holds whichever was written last: the page comparison or an
 * explicit setIsFinish.
 */
package com.pro.huiben.View.ella.db;

class ReadInfo {
    private String uid;
    private String bookCode;
    private long readStartTime;
    private int totalPage;
    private int pageNum;
    private int readModel;
    /**
     * Default book type. A NULL book_type read back from the database overwrites it with null.
     */
    private String bookType = "zhBook";
    private int readTime;
    /**
     * Captured when the object is built, so a session never given an end time keeps its creation
     * moment.
     */
    private long readEndTime = System.currentTimeMillis();
    /**
     * Follows the pages: 1 once pageNum reaches totalPage (set again by either setter), unless
     * set afterwards.
     */
    private int isFinish = totalPage == pageNum ? 1 : 0;
    /**
     * 0 means unassigned. The insert binds it through nullif(?, 0), so SQLite picks the
     * autoincrement id.
     */
    private int id = 0;

    public String getUid() {
        return uid;
    }

    public String getBookCode() {
        return bookCode;
    }

    public long getReadStartTime() {
        return readStartTime;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getReadModel() {
        return readModel;
    }

    public String getBookType() {
        return bookType;
    }

    public int getReadTime() {
        return readTime;
    }

    public long getReadEndTime() {
        return readEndTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setReadStartTime(long readStartTime) {
        this.readStartTime = readStartTime;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // A fresh object has totalPage and pageNum both 0, so isFinish starts at 1. For example,
        // setTotalPage(20) then makes it 0, and a later setPageNum(20) brings it back to 1.
        this.isFinish = this.totalPage == this.pageNum ? 1 : 0;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        this.isFinish = this.totalPage == this.pageNum ? 1 : 0;
    }

    public void setReadModel(int readModel) {
        this.readModel = readModel;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setReadEndTime(long readEndTime) {
        this.readEndTime = readEndTime;
    }

    /**
     * Overrides the page-based value until the next setTotalPage or setPageNum call.
     */
    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public void setId(int id) {
        this.id = id;
    }
}
