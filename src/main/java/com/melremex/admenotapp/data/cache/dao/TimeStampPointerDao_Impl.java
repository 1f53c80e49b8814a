/*
 * A Room DAO implementation that reads and writes pointer_table, whose rows hold four double
 * timestamps. Writes reuse pooled SharedSQLiteStatements: for each, the value is bound, the
 * statement runs inside a transaction that only commits if nothing throws, and the statement is
 * released in finally. The four updates and the delete touch every row in the table. Reads run a
 * one-column query and return the first row's value, or 0 or 0.0 when there are no rows. Since a
 * new pointer always inserts a fresh row, the single-row layout holds only if callers check
 * checkIfEmpty before inserting.
 */
package com.melremex.admenotapp.data.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melremex.admenotapp.data.cache.TimeStampPointer;

public final class TimeStampPointerDao_Impl implements TimeStampPointerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimeStampPointer> __insertionAdapterOfTimeStampPointer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStartPointer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndPointer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStartPointerSaved;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEndPointerSaved;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TimeStampPointerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeStampPointer = new EntityInsertionAdapter<TimeStampPointer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a pk of 0 into NULL so SQLite assigns the key. For example, two
        // inserts of new objects give rows 1 and 2 instead of replacing; only a non-zero pk that
        // matches an existing row is replaced.
        return "INSERT OR REPLACE INTO `pointer_table` (`pk`,`startPointer`,`endPointer`,`startPointerSaved`,`endPointerSaved`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeStampPointer value) {
        // The int key is bound as a long, and a value of 0 here is what the nullif above turns
        // into NULL.
        stmt.bindLong(1, value.getPk());
        stmt.bindDouble(2, value.getStartPointer());
        stmt.bindDouble(3, value.getEndPointer());
        stmt.bindDouble(4, value.getStartPointerSaved());
        stmt.bindDouble(5, value.getEndPointerSaved());
      }
    };
    // Each update statement is compiled once and shared; its single ? takes the new value.
    this.__preparedStmtOfUpdateStartPointer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pointer_table SET startPointer=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndPointer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pointer_table SET endPointer=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartPointerSaved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pointer_table SET startPointerSaved=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEndPointerSaved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pointer_table SET `endPointerSaved`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pointer_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TimeStampPointer pointer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert per transaction; if binding or the insert throws, setTransactionSuccessful is
      // skipped and the row is not kept.
      __insertionAdapterOfTimeStampPointer.insert(pointer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStartPointer(final double value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartPointer.acquire();
    int _argIndex = 1;
    // The value is bound before the transaction begins, and the statement is released only after
    // the transaction ends.
    _stmt.bindDouble(_argIndex, value);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStartPointer.release(_stmt);
    }
  }

  @Override
  public void updateEndPointer(final double value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndPointer.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, value);
    __db.beginTransaction();
    try {
      // With no WHERE clause, this sets the column in every row; on an empty table it changes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndPointer.release(_stmt);
    }
  }

  @Override
  public void updateStartPointerSaved(final double value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartPointerSaved.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, value);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the update throws, so the next call
      // can acquire it.
      __preparedStmtOfUpdateStartPointerSaved.release(_stmt);
    }
  }

  @Override
  public void updateEndPointerSaved(final double value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEndPointerSaved.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, value);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEndPointerSaved.release(_stmt);
    }
  }

  /**
   * Clears every row; after this, the fetch methods return 0.0 until a new row is inserted.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Gives back the count of rows with a non-null startPointer; callers test it for 0 to decide
   * whether to insert.
   */
  @Override
  public int checkIfEmpty() {
    final String _sql = "SELECT COUNT(startPointer) FROM pointer_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT query always returns one row, so the 0 fallback only guards against an unexpected
      // empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the startPointer of the first row the query yields, or 0.0 when the table has no rows.
   */
  @Override
  public double fetchStartPointer() {
    final String _sql = "SELECT startPointer FROM pointer_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // Only the first row is read; with duplicate rows present, which row comes first depends
        // on SQLite's scan order.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works the same as fetchStartPointer but reads endPointer, so it also returns 0.0 on an empty
   * table.
   */
  @Override
  public double fetchEndPointer() {
    final String _sql = "SELECT `endPointer` FROM pointer_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads startPointerSaved from the first row, or returns 0.0 when there is none.
   */
  @Override
  public double fetchStartPointerSaved() {
    final String _sql = "SELECT startPointerSaved FROM pointer_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when getDouble
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
