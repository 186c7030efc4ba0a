/*
 * Concrete Room database that creates, checks and clears the read_length and read_record tables,
 * and builds one DAO of each kind on first use. createOpenHelper wraps a RoomOpenHelper delegate
 * whose hooks Room calls when the file is created, opened, migrated or validated. The schema
 * version is 1, and the identity hash written to room_master_table is the one RoomOpenHelper
 * compares on later opens. createInvalidationTracker watches both tables, so observers learn of
 * writes. onOpen must initialise that tracker before user callbacks see the database. Both DAO
 * getters lock on this instance, so each DAO is created at most once per database.
 */
package com.pro.huiben.View.ella.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EllaAppDataBase_Impl extends EllaAppDataBase {
    /**
     * Written once under the lock in readInfoDao(). It is volatile so that the unlocked fast-path
     * read sees a fully built DAO.
     */
    private volatile ReadInfoDao _readInfoDao;

    /**
     * Holds a single lock-guarded instance like _readInfoDao, built by readRecordDao().
     */
    private volatile ReadRecordDao _readRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The two trailing strings are this schema's
        // identity hash and the legacy hash, which RoomOpenHelper checks against the value stored
        // in room_master_table when it opens the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {


            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // read_length keeps one row per reading session under an autoincrement id, with no
                // unique constraint, so several rows for the same uid and book_code can exist.
                // Only uid, book_code and book_type may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `read_length` (`uid` TEXT, `book_code` TEXT, `read_start_time` INTEGER NOT NULL, `total_page` INTEGER NOT NULL, `page_num` INTEGER NOT NULL, `read_model` INTEGER NOT NULL, `book_type` TEXT, `read_time` INTEGER NOT NULL, `read_end_time` INTEGER NOT NULL, `is_finish` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The composite primary key allows only one row per (uid, book_code) pair. A
                // second plain insert for the same pair hits a constraint conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `read_record` (`uid` TEXT NOT NULL, `book_code` TEXT NOT NULL, `total_page` INTEGER NOT NULL, `page` INTEGER NOT NULL, `progress` TEXT, `last_read_time` INTEGER NOT NULL, PRIMARY KEY(`uid`, `book_code`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity hash under the fixed row id 42. REPLACE keeps it
                // to a single row, which RoomOpenHelper reads back on later opens to detect a
                // changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef85c80c5facd47083469dc6324b6e90')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on destructive migration and loses all stored reading data. Both entity
                // tables are dropped before the registered callbacks are told.
                _db.execSQL("DROP TABLE IF EXISTS `read_length`");
                _db.execSQL("DROP TABLE IF EXISTS `read_record`");
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker must be ready before the user onOpen
                // callbacks run, because those callbacks may already query through this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration steps alter the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of read_length and compares it with the live table
                // read by TableInfo.read. The Column arguments are name, affinity, notNull,
                // primary-key position (0 means not in the key) and default value. Equality also
                // covers foreign keys and indices, so any drift fails the open with the
                // Expected/Found message.
                final HashMap<String, TableInfo.Column> _columnsReadLength = new HashMap<String, TableInfo.Column>(11);
                _columnsReadLength.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("book_code", new TableInfo.Column("book_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("read_start_time", new TableInfo.Column("read_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("total_page", new TableInfo.Column("total_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("page_num", new TableInfo.Column("page_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("read_model", new TableInfo.Column("read_model", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("book_type", new TableInfo.Column("book_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("read_time", new TableInfo.Column("read_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("read_end_time", new TableInfo.Column("read_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadLength.put("is_finish", new TableInfo.Column("is_finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id is primary-key position 1, the only key column of read_length.
                _columnsReadLength.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadLength = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadLength = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadLength = new TableInfo("read_length", _columnsReadLength, _foreignKeysReadLength, _indicesReadLength);
                final TableInfo _existingReadLength = TableInfo.read(_db, "read_length");
                if (!_infoReadLength.equals(_existingReadLength)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_length(com.pro.huiben.View.ella.db.ReadInfo).\n"
                            + " Expected:\n" + _infoReadLength + "\n"
                            + " Found:\n" + _existingReadLength);
                }
                final HashMap<String, TableInfo.Column> _columnsReadRecord = new HashMap<String, TableInfo.Column>(6);
                // Key positions 1 and 2 must follow the PRIMARY KEY(`uid`, `book_code`) order.
                // Swapping them would fail validation against a table made by createAllTables.
                _columnsReadRecord.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("book_code", new TableInfo.Column("book_code", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("total_page", new TableInfo.Column("total_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("last_read_time", new TableInfo.Column("last_read_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadRecord = new TableInfo("read_record", _columnsReadRecord, _foreignKeysReadRecord, _indicesReadRecord);
                final TableInfo _existingReadRecord = TableInfo.read(_db, "read_record");
                if (!_infoReadRecord.equals(_existingReadRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_record(com.pro.huiben.View.ella.db.ReadRecord).\n"
                            + " Expected:\n" + _infoReadRecord + "\n"
                            + " Found:\n" + _existingReadRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ef85c80c5facd47083469dc6324b6e90", "5196c6f870ac0212e0788528dac7f2ec");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration opens the file named configuration.name. The callback
        // above then drives creation, upgrade and validation when the database is first used.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps stay empty and the tracker watches
        // only the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_length","read_record");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming can be slow, so calls from the main thread are rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `read_length`");
            _db.execSQL("DELETE FROM `read_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction even when the deletes fail. A full WAL checkpoint moves
            // the write-ahead log into the main file. VACUUM runs only when no enclosing
            // transaction is open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ReadInfoDao readInfoDao() {
        // Double-checked locking. The volatile read skips the lock once the DAO is set, and the
        // second null check inside synchronized stops two threads from each building one.
        if (_readInfoDao != null) {
            return _readInfoDao;
        } else {
            synchronized(this) {
                if(_readInfoDao == null) {
                    _readInfoDao = new ReadInfoDao_Impl(this);
                }
                return _readInfoDao;
            }
        }
    }

    @Override
    public ReadRecordDao readRecordDao() {
        // Uses the same double-checked pattern as readInfoDao, on the same monitor.
        if (_readRecordDao != null) {
            return _readRecordDao;
        } else {
            synchronized(this) {
                if(_readRecordDao == null) {
                    _readRecordDao = new ReadRecordDao_Impl(this);
                }
                return _readRecordDao;
            }
        }
    }
}
