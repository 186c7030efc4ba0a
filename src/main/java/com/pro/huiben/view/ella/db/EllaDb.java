package com.pro.huiben.View.ella.db;

import android.content.Context;

import androidx.room.Room;

public class EllaDb {
    /**
     * One instance per process, so every caller shares a single Room database and connection pool.
     */
    private static EllaDb sInstance;
    private static final String ELLA_DB_NAME = "ella.db";
    private EllaAppDataBase dataBase;

    private EllaDb(Context context) {
        // No main-thread queries are allowed on this builder, so every call below must run off the
        // main thread.
        dataBase = Room.databaseBuilder(context, EllaAppDataBase.class, ELLA_DB_NAME).build();
    }

    public static synchronized EllaDb getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton does not hold on to an Activity.
            sInstance = new EllaDb(context.getApplicationContext());
        }
        return sInstance;
    }

    // Replaces any existing record for the same user and book.
    public void insertReadInfo(ReadRecord info) {
        // Deleting first keeps the insert clear of the (uid, book_code) primary key.
        dataBase.readRecordDao().deleteUserBookCode(info.uid, info.bookCode);
        dataBase.readRecordDao().insert(info);
    }

    // Returns the last read page, or 0 when there is no record.
    public int getLastRecord(String uid, String bookCode) {
        Integer page = dataBase.readRecordDao().queryPage(uid, bookCode);
        return page == null ? 0 : page;
    }

}
