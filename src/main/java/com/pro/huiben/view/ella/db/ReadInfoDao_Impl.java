/*
 * Room-backed ReadInfoDao that writes, deletes and lists read_length rows on the database it is
 * given. insert binds every ReadInfo getter into one cached INSERT and runs it in a transaction.
 * delete reuses a shared statement that is acquired and released around each call. findAll maps
 * each cursor row back onto a new ReadInfo through its setters. All three methods assert they are
 * not inside a suspending transaction before touching the database.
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

public final class ReadInfoDao_Impl implements ReadInfoDao {
    private final RoomDatabase __db;

    /**
     * Caches the INSERT statement for ReadInfo. bind fills its eleven placeholders in column
     * order.
     */
    private final EntityInsertionAdapter<ReadInfo> __insertionAdapterOfReadInfo;

    /**
     * Shared statement for the uid delete. acquire hands it out and release returns it so it can
     * be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ReadInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadInfo = new EntityInsertionAdapter<ReadInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting insert throw instead of replacing the row.
                // nullif(?, 0) turns id 0 into NULL so SQLite assigns the next autoincrement id.
                // For example, a new ReadInfo with id 0 gets a fresh id, while id 7 is stored as
                // 7.
                return "INSERT OR ABORT INTO `read_length` (`uid`,`book_code`,`read_start_time`,`total_page`,`page_num`,`read_model`,`book_type`,`read_time`,`read_end_time`,`is_finish`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadInfo value) {
                // Text getters that return null are bound with bindNull, which matches the
                // nullable uid, book_code and book_type columns.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getBookCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookCode());
                }
                stmt.bindLong(3, value.getReadStartTime());
                stmt.bindLong(4, value.getTotalPage());
                stmt.bindLong(5, value.getPageNum());
                stmt.bindLong(6, value.getReadModel());
                if (value.getBookType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBookType());
                }
                stmt.bindLong(8, value.getReadTime());
                stmt.bindLong(9, value.getReadEndTime());
                stmt.bindLong(10, value.getIsFinish());
                // id fills the nullif placeholder, so 0 here means a new row.
                stmt.bindLong(11, value.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from read_length where uid = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ReadInfo readInfo) {
        // Throws when called inside a suspending transaction. The insert runs in its own
        // transaction, so a failure rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReadInfo.insert(readInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String uid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null uid binds NULL, and uid = NULL is never true in SQL, so delete(null) removes
        // nothing.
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
            // Released in finally so the statement can be reused even when the delete throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<ReadInfo> findAll(String uid) {
        final String _sql = "select * from read_length where uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in delete, a null uid matches no rows, so findAll(null) returns an empty list.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null gives no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "book_code");
            final int _cursorIndexOfReadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_start_time");
            final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "total_page");
            final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            final int _cursorIndexOfReadModel = CursorUtil.getColumnIndexOrThrow(_cursor, "read_model");
            final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
            final int _cursorIndexOfReadEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_end_time");
            final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finish");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count so the list never grows. No rows gives an empty list, not
            // null.
            final List<ReadInfo> _result = new ArrayList<ReadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReadInfo _item;
                _item = new ReadInfo();
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpBookCode;
                _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
                _item.setBookCode(_tmpBookCode);
                final long _tmpReadStartTime;
                _tmpReadStartTime = _cursor.getLong(_cursorIndexOfReadStartTime);
                _item.setReadStartTime(_tmpReadStartTime);
                final int _tmpTotalPage;
                _tmpTotalPage = _cursor.getInt(_cursorIndexOfTotalPage);
                // setTotalPage and setPageNum recompute isFinish, so setIsFinish below must stay
                // after them to keep the stored value. Otherwise a row with total 10, page 3 and
                // is_finish 1 would come back as 0.
                _item.setTotalPage(_tmpTotalPage);
                final int _tmpPageNum;
                _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
                _item.setPageNum(_tmpPageNum);
                final int _tmpReadModel;
                _tmpReadModel = _cursor.getInt(_cursorIndexOfReadModel);
                _item.setReadModel(_tmpReadModel);
                final String _tmpBookType;
                _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
                // A NULL book_type replaces the "zhBook" default with null.
                _item.setBookType(_tmpBookType);
                final int _tmpReadTime;
                _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
                _item.setReadTime(_tmpReadTime);
                final long _tmpReadEndTime;
                _tmpReadEndTime = _cursor.getLong(_cursorIndexOfReadEndTime);
                _item.setReadEndTime(_tmpReadEndTime);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query statement released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
