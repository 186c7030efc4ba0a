/*
 * Data access contract for per-user, per-book read records: looking up progress and page, listing,
 * inserting and deleting.
 */
package com.pro.huiben.View.ella.db;

import java.util.List;

interface ReadRecordDao {

    String queryProgress(String uid, String bookCode);

    Integer queryPage(String uid, String bookCode);

    public List<ReadRecord> queryAll();

    public List<ReadRecord> queryLastRead(long start, long end);

    void insert(ReadRecord config);

    void deleteUserBookCode(String uid, String bookCode);

    void delete(String uid);
}
