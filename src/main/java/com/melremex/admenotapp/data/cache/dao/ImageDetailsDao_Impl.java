/*
 * A Room DAO implementation that runs fixed SQL on image_details through the shared RoomDatabase.
 * Every write goes inside begin/setTransactionSuccessful/endTransaction, so a failing statement is
 * rolled back instead of committed. Deletes reuse pooled SharedSQLiteStatements, which are
 * acquired before the transaction and released in finally. Reads acquire a RoomSQLiteQuery, bind
 * its arguments, walk a Cursor, and then close the cursor and release the query, even when an
 * error occurs.
 */
package com.melremex.admenotapp.data.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melremex.admenotapp.data.cache.image.ImageDetails;

import java.util.ArrayList;
import java.util.List;

public final class ImageDetailsDao_Impl implements ImageDetailsDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one ImageDetails; a second row with an
   * existing id overwrites the stored one.
   */
  private final EntityInsertionAdapter<ImageDetails> __insertionAdapterOfImageDetails;

  /**
   * SharedSQLiteStatement reuses one compiled statement across calls. Each acquire must be matched
   * by a release, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveImageDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageDetails = new EntityInsertionAdapter<ImageDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `image_details` (`id`,`name`,`epochTimestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageDetails value) {
        stmt.bindLong(1, value.getId());
        // A null name is stored as SQL NULL, because bindString cannot take null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The timestamp is bound as a double, which is the same type the age query compares
        // against.
        stmt.bindDouble(3, value.getEpochTimestamp());
      }
    };
    this.__preparedStmtOfRemoveImageDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_details WHERE  id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_details";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ImageDetails email) {
    // Throws if called from inside a suspending transaction, since this blocking call would not
    // join that transaction correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageDetails.insert(email);
      // Only reached when the insert did not throw; without it, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // Released after endTransaction, so the statement is not handed out again while its
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void removeImageDetail(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveImageDetail.acquire();
    int _argIndex = 1;
    // Argument indexes start at 1, matching the single ? in the DELETE.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveImageDetail.release(_stmt);
    }
  }

  @Override
  public List<ImageDetails> fetchPast60DaysImageDetails(final double past60daysTimeStamp) {
    final String _sql = "SELECT * FROM image_details WHERE epochTimestamp < ? ORDER BY epochTimestamp DESC";
    // The 1 is the number of bind arguments. The pooled query returned here is given back by
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, past60daysTimeStamp);
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied in memory and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if a column is missing from the result, rather than reading a wrong
      // index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      // The list is sized to the row count up front; an empty result gives an empty list, never
      // null.
      final List<ImageDetails> _result = new ArrayList<ImageDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageDetails _item;
        final Long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        _item = new ImageDetails(_tmpId,_tmpName,_tmpEpochTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getEmailCount() {
    final String _sql = "SELECT COUNT(id) FROM image_details";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always returns one row, but the fallback to 0 covers a cursor with no rows.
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
}
