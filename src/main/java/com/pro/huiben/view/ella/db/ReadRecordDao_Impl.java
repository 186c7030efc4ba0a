/*
 * Runs the read_record SQL behind ReadRecordDao on a Room database. insert and the two deletes
 * each run in their own transaction, the deletes reuse shared prepared statements, and the queries
 * borrow a pooled RoomSQLiteQuery; every borrowed statement and cursor is returned in a finally
 * block. queryAll and queryLastRead share queryList to turn rows into ReadRecord objects, and
 * queryProgress and queryPage share bindUserBook. Field names differ from columns: currentPage is
 * page and readProgress is progress.
 */
package com.pro.huiben.View.ella.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ReadRecordDao_Impl implements ReadRecordDao {
    private final RoomDatabase __db;

    /**
     * Compiles the insert once and binds a ReadRecord into it on each call.
     */
    private final EntityInsertionAdapter<ReadRecord> __insertionAdapterOfReadRecord;

    /**
     * Compiled once and reused; each acquire must be followed by release so the compiled statement
     * can serve the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUserBookCode;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ReadRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadRecord = new EntityInsertionAdapter<ReadRecord>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a row that breaks a table constraint makes the insert throw, and the
                // transaction in insert is then rolled back; existing rows are never replaced.
                return "INSERT OR ABORT INTO `read_record` (`uid`,`book_code`,`total_page`,`page`,`progress`,`last_read_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
                // Placeholders are 1-based and follow the column list above, so a column change
                // must change this order too. Null strings get bindNull, while the number fields
                // always bind a value.
                if (value.uid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.uid);
                }
                if (value.bookCode == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bookCode);
                }
                stmt.bindLong(3, value.totalPage);
                stmt.bindLong(4, value.currentPage);
                if (value.readProgress == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.readProgress);
                }
                stmt.bindLong(6, value.lastReadTime);
            }
        };
        this.__preparedStmtOfDeleteUserBookCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from read_record where uid = ? and book_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from read_record where uid = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ReadRecord config) {
        // Room throws here when called inside a suspending transaction. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReadRecord.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUserBookCode(final String uid, final String bookCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserBookCode.acquire();
        int _argIndex = 1;
        // A null uid binds NULL, and uid = NULL matches no row in SQL, so nothing is deleted.
        if (uid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uid);
        }
        _argIndex = 2;
        if (bookCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookCode);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the next call can reuse the
            // statement.
            __preparedStmtOfDeleteUserBookCode.release(_stmt);
        }
    }

    @Override
    public void delete(final String uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (uid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public String queryProgress(final String uid, final String bookCode) {
        final String _sql = "select progress from read_record where uid = ? and book_code = ?";
        // The 2 is the number of ? arguments; release in finally returns the query to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        bindUserBook(_statement, uid, bookCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read; with no match or a NULL progress the result is null.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer queryPage(final String uid, final String bookCode) {
        final String _sql = "select page from read_record where uid = ? and book_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        bindUserBook(_statement, uid, bookCode);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // The boxed Integer lets both a missing row and a stored NULL come back as null;
            // unboxing it without a check throws NullPointerException.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getInt(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReadRecord> queryAll() {
        // Has no WHERE clause, so it returns the rows of every user.
        final String _sql = "select * from read_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return queryList(_statement);
    }

    @Override
    public List<ReadRecord> queryLastRead(final long start, final long end) {
        // Newest first, within [start, end] (milliseconds).
        final String _sql = "select * from read_record where last_read_time >= ? and last_read_time <= ? order by last_read_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Both bounds are inclusive, so a row read exactly at end is included.
        _statement.bindLong(1, start);
        _statement.bindLong(2, end);
        return queryList(_statement);
    }

    /**
     * Both SQL strings that use it take uid as the first argument and book_code as the second;
     * null arguments match no rows.
     */
    private static void bindUserBook(RoomSQLiteQuery _statement, String uid, String bookCode) {
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        if (bookCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, bookCode);
        }
    }

    private List<ReadRecord> queryList(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, and a missing column throws, so the
            // loop reads by index whatever column order select * returns.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "book_code");
            final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "total_page");
            final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfReadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            // Sized to the row count; no rows gives an empty list, never null.
            final List<ReadRecord> _result = new ArrayList<ReadRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReadRecord _item = new ReadRecord();
                // getString returns null for NULL text, while getInt and getLong return 0 for NULL
                // numbers.
                _item.uid = _cursor.getString(_cursorIndexOfUid);
                _item.bookCode = _cursor.getString(_cursorIndexOfBookCode);
                _item.totalPage = _cursor.getInt(_cursorIndexOfTotalPage);
                _item.currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                _item.readProgress = _cursor.isNull(_cursorIndexOfReadProgress) ? null : _cursor.getString(_cursorIndexOfReadProgress);
                _item.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
