/*
 * Room implementation of UserProfileDao that stores and loads a UserProfile in user_profile_table,
 * mapping its 21 properties to 21 columns. The constructor builds two reusable statements on one
 * RoomDatabase: an INSERT OR REPLACE adapter whose bind method fills the parameters from a
 * UserProfile, and a shared DELETE statement. insert and deleteAll each run their statement inside
 * a database transaction, while fetch runs a read query and turns the first cursor row back into a
 * UserProfile. The authorities and feature-flag string arrays go through ArrayToStringConverters
 * in both directions, and booleans are stored as 1 or 0.
 */
package com.melremex.admenotapp.data.profile;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melremex.admenotapp.data.profile.converters.ArrayToStringConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDao_Impl implements UserProfileDao {
  // The database that every statement and transaction here runs against; all three DAO methods
  // share it.
  private final RoomDatabase __db;

  // Builds the INSERT statement once and binds each UserProfile to it on every insert call.
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  // Shared statement for deleteAll, acquired and released around each call so that it can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders map by position to the column list, and bind below uses indexes 1 to
        // 21 in this same order, so a column added or moved here must be matched there.
        return "INSERT OR REPLACE INTO `user_profile_table` (`user_id`,`login`,`firstName`,`lastName`,`email`,`imageUrl`,`activated`,`langKey`,`createdBy`,`createdDate`,`lastModifiedBy`,`lastModifiedDate`,`authorities`,`gender`,`birthDate`,`initialBrandsSelected`,`brandNeeded`,`zipCode`,`password`,`featureFlags`,`emailVerified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills every placeholder from the profile, using 1-based indexes; a null string is bound as
      // NULL rather than skipped, so every column receives a value on each insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        stmt.bindLong(1, value.getId());
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        // Booleans are stored as integers, true as 1 and false as 0; fetch reads any nonzero value
        // back as true.
        final int _tmp;
        _tmp = value.isActivated() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLangKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLangKey());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedBy());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        if (value.getLastModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastModifiedBy());
        }
        if (value.getLastModifiedDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastModifiedDate());
        }
        // The converter flattens the authorities array to one string; if it returns null, the
        // column is set to NULL, and fetch passes the stored value back through
        // convertStringToArray.
        final String _tmp_1;
        _tmp_1 = ArrayToStringConverters.convertArrayToString(value.getAuthorities());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        if (value.getGender() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGender());
        }
        if (value.getBirthDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBirthDate());
        }
        final int _tmp_2;
        _tmp_2 = value.isInitialBrandsSelected() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBrandNeeded() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getZipCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getZipCode());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPassword());
        }
        // Feature flags use the same array-to-string round trip as authorities, in column 20.
        final String _tmp_4;
        _tmp_4 = ArrayToStringConverters.convertArrayToString(value.getFeatureFlags());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isEmailVerified() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
      }
    };
    // Fixed query with no parameters, so the acquired statement needs no binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profile_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserProfile userProfile) {
    // Room first checks that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction: setTransactionSuccessful marks it for commit, and if
    // insert throws, endTransaction in finally runs without that mark and the change is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(userProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the deleted-row count that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UserProfile fetch() {
    final String _sql = "Select * from user_profile_table";
    // Takes zero bind arguments because the query has no placeholders; the statement comes from
    // Room's pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing, so a table that lacks any expected column fails here rather
      // than returning a partial profile.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
      final int _cursorIndexOfLangKey = CursorUtil.getColumnIndexOrThrow(_cursor, "langKey");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfLastModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedBy");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
      final int _cursorIndexOfAuthorities = CursorUtil.getColumnIndexOrThrow(_cursor, "authorities");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfInitialBrandsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "initialBrandsSelected");
      final int _cursorIndexOfBrandNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "brandNeeded");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFeatureFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "featureFlags");
      final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
      final UserProfile _result;
      // Only the first row is mapped: on an empty table moveToFirst returns false and the method
      // returns null, and any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLogin;
        _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final boolean _tmpActivated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActivated);
        _tmpActivated = _tmp != 0;
        final String _tmpLangKey;
        _tmpLangKey = _cursor.getString(_cursorIndexOfLangKey);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        final String _tmpLastModifiedBy;
        _tmpLastModifiedBy = _cursor.getString(_cursorIndexOfLastModifiedBy);
        final String _tmpLastModifiedDate;
        _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
        // The stored string, as getString returns it, is turned back into an array by
        // convertStringToArray.
        final String[] _tmpAuthorities;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAuthorities);
        _tmpAuthorities = ArrayToStringConverters.convertStringToArray(_tmp_1);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        final String _tmpBirthDate;
        _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
        final boolean _tmpInitialBrandsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInitialBrandsSelected);
        _tmpInitialBrandsSelected = _tmp_2 != 0;
        final boolean _tmpBrandNeeded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfBrandNeeded);
        _tmpBrandNeeded = _tmp_3 != 0;
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String[] _tmpFeatureFlags;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFeatureFlags);
        _tmpFeatureFlags = ArrayToStringConverters.convertStringToArray(_tmp_4);
        final boolean _tmpEmailVerified;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEmailVerified);
        _tmpEmailVerified = _tmp_5 != 0;
        // The constructor arguments follow the table's column order, the same positions that bind
        // uses.
        _result = new UserProfile(_tmpId,_tmpLogin,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpImageUrl,_tmpActivated,_tmpLangKey,_tmpCreatedBy,_tmpCreatedDate,_tmpLastModifiedBy,_tmpLastModifiedDate,_tmpAuthorities,_tmpGender,_tmpBirthDate,_tmpInitialBrandsSelected,_tmpBrandNeeded,_tmpZipCode,_tmpPassword,_tmpFeatureFlags,_tmpEmailVerified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to Room's pool even when mapping throws,
      // for example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }
}
