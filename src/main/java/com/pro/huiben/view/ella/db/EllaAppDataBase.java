/*
 * Abstract Room database that hands out the ReadInfoDao and ReadRecordDao accessors.
 */
package com.pro.huiben.View.ella.db;

import androidx.room.RoomDatabase;

public abstract class EllaAppDataBase extends RoomDatabase {
    public abstract ReadInfoDao readInfoDao();

    public abstract ReadRecordDao readRecordDao();
}
