/*
 * Data access contract for read_length rows, looked up by uid.
 */
package com.pro.huiben.View.ella.db;

import java.util.List;

interface ReadInfoDao {
    void insert(ReadInfo readInfo);

    void delete(String uid);

    List<ReadInfo> findAll(String uid);
}
