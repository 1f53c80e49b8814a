/*
 * Stores and reads brand rows in the SQLite table brands_table through a Room database, mapping
 * each row to an AdBoxBrands object and back. The constructor builds one insert adapter and four
 * reusable write statements. insert, updateBrandNew, deleteAll and the three column updates each
 * run inside their own transaction, while the three read methods run a query and copy every column
 * into new objects. The marketing, Order and tracking columns hold strings that the three
 * converter classes produce and parse, and booleans are kept as 1 or 0. Every method runs
 * synchronously on the caller's thread.
 */
package com.melremex.admenotapp.data.adboxbrand.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.converters.MarketingConverter;
import com.melremex.admenotapp.data.adboxbrand.converters.OrderConverter;
import com.melremex.admenotapp.data.adboxbrand.converters.TrackingConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BrandDao on top of the RoomDatabase passed to the constructor; the adapter and
 * statements below are built against that one database.
 */
@SuppressWarnings("unchecked")
public final class BrandDao_Impl implements BrandDao {
  /**
   * The database every method works against; it supplies the transactions and the connection on
   * which the statements run.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole AdBoxBrands objects with INSERT OR REPLACE and serves both insert and
   * updateBrandNew, so an "update" through it replaces the matching row rather than changing
   * single columns.
   */
  private final EntityInsertionAdapter<AdBoxBrands> __insertionAdapterOfAdBoxBrands;

  /**
   * Each SharedSQLiteStatement hands out one reusable statement through acquire, and every user
   * must give it back with release; the methods below do this in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Despite the field name, this statement changes only the unreadCount column of the rows with
   * one brand_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBrand;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoReadDays;

  public BrandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdBoxBrands = new EntityInsertionAdapter<AdBoxBrands>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the parameter numbers used in bind: 1 is pk, 2 brand_id, and so
        // on to 14 for autoReadDays. nullif(?, 0) turns a pk of 0 into NULL, so an object whose pk
        // was never set is inserted without an explicit key value. Order is quoted with backticks
        // because ORDER is an SQL keyword. With REPLACE, a row that collides on a uniqueness
        // constraint is deleted and replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `brands_table` (`pk`,`brand_id`,`name`,`logoUrl`,`brandUrl`,`emailCount`,`trashCount`,`unreadCount`,`marketing`,`Order`,`tracking`,`newBrand`,`favouriteBrand`,`autoReadDays`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBoxBrands value) {
        stmt.bindLong(1, value.getPk());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getBrandUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandUrl());
        }
        stmt.bindLong(6, value.getEmailCount());
        stmt.bindLong(7, value.getTrashCount());
        stmt.bindLong(8, value.getUnreadCount());
        // Each converter turns its object into a string. A null result is stored as SQL NULL, and
        // the readers pass the stored string back to the same converter's stringToObject.
        final String _tmp = MarketingConverter.objectToString(value.getMarketing());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = OrderConverter.objectToString(value.getOrder());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = TrackingConverter.objectToString(value.getTracking());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // Booleans are stored as 1 for true and 0 for false.
        final int _tmp_3 = value.isNewBrand() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.isFavouriteBrand() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        stmt.bindLong(14, value.getAutoReadDays());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM brands_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBrand = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by brand_id, not by pk, so if several rows share a brand_id, all of
        // them change.
        final String _query = "UPDATE brands_table SET unreadCount = ? WHERE brand_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE brands_table SET favouriteBrand = ? WHERE brand_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoReadDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE brands_table SET autoReadDays = ? WHERE brand_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. Either every element is stored or, if an insert
   * throws, the transaction ends without being marked successful and none of them is. An empty
   * list commits without changing anything.
   */
  @Override
  public void insert(final List<AdBoxBrands> redditEntityList) {
    // Room's check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdBoxBrands.insert(redditEntityList);
      // Marking success before endTransaction is what makes it commit. If the insert throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties brands_table in one statement; on an already empty table it commits with no effect.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // the transaction ends, so it goes back for reuse even when the delete throws.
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
   * Returns every row as new objects, or an empty list when the table is empty. There is no ORDER
   * BY, so the row order is whatever SQLite yields and callers should not depend on it.
   */
  @Override
  public List<AdBoxBrands> fetch() {
    final String _sql = "Select * from brands_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly: false means no wrapping transaction, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index once by name, before the loop. getColumnIndexOrThrow throws if
      // a name here no longer matches a column of the table.
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfEmailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emailCount");
      final int _cursorIndexOfTrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trashCount");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMarketing = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking");
      final int _cursorIndexOfNewBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "newBrand");
      final int _cursorIndexOfFavouriteBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteBrand");
      final int _cursorIndexOfAutoReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReadDays");
      // The list is sized from the row count so it does not have to grow while rows are added.
      final List<AdBoxBrands> _result = new ArrayList<AdBoxBrands>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdBoxBrands _item;
        _item = new AdBoxBrands();
        _item.setPk(_cursor.getInt(_cursorIndexOfPk));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _item.setBrandUrl(_cursor.getString(_cursorIndexOfBrandUrl));
        _item.setEmailCount(_cursor.getInt(_cursorIndexOfEmailCount));
        _item.setTrashCount(_cursor.getInt(_cursorIndexOfTrashCount));
        _item.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        // Stored strings, with a NULL read back as null, go to the converters, which rebuild the
        // marketing, order and tracking objects.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMarketing);
        _item.setMarketing(MarketingConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOrder);
        _item.setOrder(OrderConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTracking);
        _item.setTracking(TrackingConverter.stringToObject(_tmp_2));
        // Any non-zero value reads as true. For example, a stored 1 gives true, 0 gives false, and
        // a stray 2 would also give true.
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNewBrand);
        _item.setNewBrand(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFavouriteBrand);
        _item.setFavouriteBrand(_tmp_4 != 0);
        _item.setAutoReadDays(_cursor.getInt(_cursorIndexOfAutoReadDays));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a column lookup
      // or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose brand_id equals id, or null when none matches. If several rows
   * share that id, only the first one SQLite returns is used. For example, fetchBrandById(42) on a
   * table without brand_id 42 gives null, so callers must check the result.
   */
  @Override
  public AdBoxBrands fetchBrandById(final long id) {
    final String _sql = "SELECT * FROM brands_table WHERE brand_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfEmailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emailCount");
      final int _cursorIndexOfTrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trashCount");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMarketing = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking");
      final int _cursorIndexOfNewBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "newBrand");
      final int _cursorIndexOfFavouriteBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteBrand");
      final int _cursorIndexOfAutoReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReadDays");
      final AdBoxBrands _result;
      // moveToFirst returns false for an empty result, which selects the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new AdBoxBrands();
        _result.setPk(_cursor.getInt(_cursorIndexOfPk));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _result.setBrandUrl(_cursor.getString(_cursorIndexOfBrandUrl));
        _result.setEmailCount(_cursor.getInt(_cursorIndexOfEmailCount));
        _result.setTrashCount(_cursor.getInt(_cursorIndexOfTrashCount));
        _result.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMarketing);
        _result.setMarketing(MarketingConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOrder);
        _result.setOrder(OrderConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTracking);
        _result.setTracking(TrackingConverter.stringToObject(_tmp_2));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNewBrand) != 0;
        _result.setNewBrand(_tmp_3);
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFavouriteBrand) != 0;
        _result.setFavouriteBrand(_tmp_4);
        _result.setAutoReadDays(_cursor.getInt(_cursorIndexOfAutoReadDays));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets unreadCount to count for the given brand_id. The number of changed rows is discarded, so
   * an unknown id changes nothing and raises no error.
   */
  @Override
  public void updateBrand(final int count, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrand.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new count and parameter 2 the brand_id, matching the order of the ? marks
    // in the UPDATE.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBrand.release(_stmt);
    }
  }

  /**
   * Goes through the same INSERT OR REPLACE adapter as insert. It replaces the row that conflicts
   * with this object or adds a new row when none does. Every column is rewritten from the object,
   * so fields left unset on it overwrite stored values.
   */
  @Override
  public void updateBrandNew(final AdBoxBrands adBoxBrands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdBoxBrands.insert(adBoxBrands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores isFavourite as 1 or 0 in favouriteBrand for the matching brand_id.
   */
  @Override
  public void updateIsFavorite(final long id, final boolean isFavourite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsFavorite.acquire();
    int _argIndex = 1;
    // The Java parameters arrive as id then flag, but the SQL binds the flag first. For example,
    // updateIsFavorite(7, true) binds 1 as parameter 1 and 7 as parameter 2.
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsFavorite.release(_stmt);
    }
  }

  /**
   * Writes days into autoReadDays for the matching brand_id without any range check, so zero or
   * negative values are stored as given. As with updateIsFavorite, the id comes first in Java but
   * is bound second.
   */
  @Override
  public void updateAutoReadDays(final long id, final int days) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoReadDays.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, days);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoReadDays.release(_stmt);
    }
  }

  /**
   * Returns only brands whose unreadCount is greater than 0, so zero and negative counts are left
   * out. Results are sorted by name ignoring ASCII letter case: "apple", "Banana" and "cherry"
   * come back in that order, while plain binary order would put "Banana" first because uppercase
   * letters sort before lowercase. Rows with a NULL name sort first.
   */
  @Override
  public List<AdBoxBrands> fetchUnreadBrands() {
    final String _sql = "SELECT * FROM brands_table WHERE unreadCount > 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfEmailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "emailCount");
      final int _cursorIndexOfTrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "trashCount");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMarketing = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking");
      final int _cursorIndexOfNewBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "newBrand");
      final int _cursorIndexOfFavouriteBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteBrand");
      final int _cursorIndexOfAutoReadDays = CursorUtil.getColumnIndexOrThrow(_cursor, "autoReadDays");
      // Each matching row becomes a new AdBoxBrands, filled column by column in the same way as in
      // fetch.
      final List<AdBoxBrands> _result = new ArrayList<AdBoxBrands>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdBoxBrands _item;
        _item = new AdBoxBrands();
        _item.setPk(_cursor.getInt(_cursorIndexOfPk));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setLogoUrl(_cursor.getString(_cursorIndexOfLogoUrl));
        _item.setBrandUrl(_cursor.getString(_cursorIndexOfBrandUrl));
        _item.setEmailCount(_cursor.getInt(_cursorIndexOfEmailCount));
        _item.setTrashCount(_cursor.getInt(_cursorIndexOfTrashCount));
        _item.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMarketing);
        _item.setMarketing(MarketingConverter.stringToObject(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOrder);
        _item.setOrder(OrderConverter.stringToObject(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTracking);
        _item.setTracking(TrackingConverter.stringToObject(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNewBrand);
        _item.setNewBrand(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFavouriteBrand);
        _item.setFavouriteBrand(_tmp_4 != 0);
        _item.setAutoReadDays(_cursor.getInt(_cursorIndexOfAutoReadDays));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
