/*
 * Maps MailHeader objects to and from the SQLite table emails_table through Room. Inserts go
 * through one OR REPLACE adapter, and a set of reusable prepared statements updates or deletes
 * rows by id, brand, classification, collection name or timestamp cutoff. The select methods
 * rebuild MailHeader objects column by column, most of them sorted newest epochTimestamp first.
 * Every write runs inside a database transaction on the one RoomDatabase given to the constructor,
 * so a statement that throws is rolled back. Every method runs synchronously on the caller's
 * thread. Booleans are stored as 0/1 integers, and the sender is kept in the recipient column.
 */
package com.melremex.admenotapp.data.mail.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers each DAO call directly against SQLite and keeps no rows in memory, so every read sees
 * whatever rows are committed at that moment, including changes made by the update methods below.
 */
public final class EmailDao_Impl implements EmailDao {
  /**
   * Shared by every method for queries, statement compilation and transactions; the adapter and
   * every prepared statement below are built on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Binds a MailHeader to the 30 placeholders of the insert query; insert and insertAll both write
   * through it, each inside its own transaction.
   */
  private final EntityInsertionAdapter<MailHeader> __insertionAdapterOfMailHeader;

  /**
   * Each SharedSQLiteStatement field holds one compiled UPDATE or DELETE that is reused across
   * calls: acquire hands out the cached statement, or a new one if the cached one is still held,
   * and release must follow, which each write method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetEmailContentFetched;

  /**
   * Backs updateEmail; its query has no WHERE clause, so one call rewrites isTemp across the whole
   * table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEmail;

  /**
   * Backs markAllEmailsAsRead, which changes state on every row of one brandId whatever its
   * classification, user or timestamp.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllEmailsAsRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkEmailAsRead;

  /**
   * Backs markMarketingEmailAsRead; brand, classification and a strict timestamp cutoff must all
   * match before a row's state changes.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkMarketingEmailAsRead;

  /**
   * Works like the marketing statement above but without the brandId condition, so one call spans
   * all brands.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkGlobalMarketingEmailAsRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkEmailAsRecommended;

  private final SharedSQLiteStatement __preparedStmtOfMarkEmailAsSaved;

  /**
   * Backs deleteEmail: it only writes the isTempDelete flag and leaves the row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmail;

  /**
   * Backs permanentDeleteEmail, which removes at most the rows matching one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfPermanentDeleteEmail;

  /**
   * Backs removePast60daysEmail; the cutoff is whatever epoch value the caller binds, and the
   * statement does no date arithmetic itself.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemovePast60daysEmail;

  /**
   * Backs deleteAll; it has no placeholders, so nothing is bound between acquire and execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailClassification;

  /**
   * Backs updateEmailIsSaved, which matches by collectionName rather than id and can therefore
   * change many rows in one call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailIsSaved;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailIsRepliedFlag;

  /**
   * Backs markClassificationWiseEmailsAsRead, which changes state across every brand and user
   * sharing the classification.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkClassificationWiseEmailsAsRead;

  /**
   * Builds the insertion adapter and one SharedSQLiteStatement per fixed-shape write; createQuery
   * is only asked for its SQL when a statement is first acquired, so constructing this object runs
   * no SQL.
   */
  public EmailDao_Impl(RoomDatabase database) {
    this.__db = database;
    // The adapter pairs the INSERT text below with bind(), which fills each placeholder from one
    // MailHeader.
    this.__insertionAdapterOfMailHeader = new EntityInsertionAdapter<MailHeader>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a primary-key or unique
        // constraint replace it instead of failing, so re-inserting a header overwrites every
        // stored column, including flags such as isTempDelete or hasSaved set by the update
        // methods. The order of this column list fixes the placeholder numbers used in bind().
        return "INSERT OR REPLACE INTO `emails_table` (`id`,`from`,`subject`,`emailPreview`,`epochTimestamp`,`state`,`stateChangeTimestamp`,`classification`,`recipient`,`feedId`,`recommendation`,`userId`,`savedOn`,`userCollectionId`,`collectionName`,`is_liked_email`,`hasRecommended`,`hasSaved`,`brandId`,`brandName`,`brandUrl`,`feedImage`,`isLikedEmail`,`emailReplied`,`messageId`,`brandReplied`,`emailDrip`,`isEmailContentSaved`,`isTemp`,`isTempDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list of createQuery, for example 1 is id, 9 is
      // recipient and 30 is isTempDelete; adding or removing a column means renumbering every
      // later bind here.
      @Override
      public void bind(SupportSQLiteStatement stmt, MailHeader value) {
        // id is read through a primitive getter, so it needs no null branch.
        stmt.bindLong(1, value.getId());
        // Nullable strings bind SQL NULL, which the select methods detect with isNull and turn
        // back into null fields.
        if (value.getFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrom());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getEmailPreview() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmailPreview());
        }
        // epochTimestamp is stored as a double; every cutoff comparison in the queries and updates
        // below is made against this stored number.
        stmt.bindDouble(5, value.getEpochTimestamp());
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getStateChangeTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStateChangeTimestamp());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassification());
        }
        // the sender is stored in the "recipient" column
        if (value.getSender() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSender());
        }
        // feedId, userId, userCollectionId and brandId are primitives bound as they are; the
        // select filters feedId = 0 and userCollectionId != 0 depend on these exact values.
        stmt.bindLong(10, value.getFeedId());
        if (value.getRecommendation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecommendation());
        }
        stmt.bindLong(12, value.getUserId());
        if (value.getSavedOn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSavedOn());
        }
        stmt.bindLong(14, value.getUserCollectionId());
        if (value.getCollectionName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCollectionName());
        }
        // Each boolean becomes 1 or 0 because SQLite has no boolean type; the reads below turn any
        // non-zero value back into true.
        final int _tmp = value.isIs_liked_email() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1 = value.isHasRecommended() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isHasSaved() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        stmt.bindLong(19, value.getBrandId());
        if (value.getBrandName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBrandName());
        }
        if (value.getBrandUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBrandUrl());
        }
        if (value.getFeedImage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFeedImage());
        }
        // isLikedEmail fills column 23, which is separate from column 16 (is_liked_email) bound
        // above from isIs_liked_email; the two are stored and read independently.
        final int _tmp_3 = value.isLikedEmail() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        final int _tmp_4 = value.isEmailReplied() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        if (value.getMessageId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMessageId());
        }
        final int _tmp_5 = value.isBrandReplied() ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        // emailDrip is stored as 1 or 0 in the emailDrip column like the other flags.
        final int _tmp_6 = value.emailDrip() ? 1 : 0;
        stmt.bindLong(27, _tmp_6);
        // isEmailContentCached is stored in the isEmailContentSaved column, the same column that
        // setEmailContentFetched updates and fetchEmailIds filters on.
        final int _tmp_7 = value.isEmailContentCached() ? 1 : 0;
        stmt.bindLong(28, _tmp_7);
        final int _tmp_8 = value.isTemp() ? 1 : 0;
        stmt.bindLong(29, _tmp_8);
        // The flag comes from the object as it stands, so an insert that replaces an existing row
        // does not keep the value that deleteEmail wrote to that row.
        final int _tmp_9 = value.isTempDelete() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
      }
    };
    // Placeholder 1 is the flag and 2 is the id, the order setEmailContentFetched binds them in.
    this.__preparedStmtOfSetEmailContentFetched = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE emails_table SET isEmailContentSaved =? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmail = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause: the bound isTemp value is applied to every row in the table.
        final String _query = "UPDATE emails_table SET isTemp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllEmailsAsRead = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new state and 2 is the brandId, the order markAllEmailsAsRead binds
        // them in.
        final String _query = "UPDATE emails_table SET state = ? WHERE brandId =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkEmailAsRead = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE emails_table SET state = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkMarketingEmailAsRead = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // epochTimestamp < ? is strict, so a row stamped exactly at the cutoff keeps its state.
        final String _query = "UPDATE emails_table SET state = ? WHERE brandId =? AND classification =? AND epochTimestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkGlobalMarketingEmailAsRead = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The brandId term is absent here, unlike the statement above; the cutoff is likewise
        // strict.
        final String _query = "UPDATE emails_table SET state = ? WHERE classification =? AND epochTimestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkEmailAsRecommended = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE emails_table SET hasRecommended = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkEmailAsSaved = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE emails_table SET hasSaved = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmail = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Writes isTempDelete instead of deleting, so the row stays available for later reads or
        // for permanentDeleteEmail.
        final String _query = "UPDATE emails_table SET isTempDelete = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfPermanentDeleteEmail = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emails_table WHERE  id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePast60daysEmail = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Strict less-than: with a cutoff of 1000.0, a row at 999.5 is removed and one at 1000.0
        // is kept.
        final String _query = "DELETE FROM emails_table WHERE  epochTimestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed in one statement.
        final String _query = "DELETE FROM emails_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailClassification = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Rewrites classification for one id; the classification-filtered queries then list the
        // row under its new value.
        final String _query = "UPDATE emails_table SET classification = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailIsSaved = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches by collectionName, so every row saved under that name changes together.
        final String _query = "UPDATE emails_table SET hasSaved = ? WHERE collectionName =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailIsRepliedFlag = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE emails_table SET emailReplied =? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkClassificationWiseEmailsAsRead = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches only on classification, across all brands, users and timestamps.
        final String _query = "UPDATE emails_table SET state = ? WHERE classification = ?";
        return _query;
      }
    };
  }

  /**
   * Empties the whole table in one transaction; if the delete throws, nothing is removed.
   */
  @Override
  public void deleteAll() {
    // Room throws IllegalStateException here if the calling thread is inside a suspending
    // transaction, instead of letting this blocking call run under it; every method in this class
    // starts with the same check.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens so the finally block can release it
    // whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, and an already empty table is not an error.
      _stmt.executeUpdateDelete();
      // This line runs only if the statement did not throw; when it is skipped, endTransaction
      // rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction; without it the cached statement would stay held and every
      // later deleteAll would compile a fresh one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Sets or clears isTempDelete for one id without removing the row; fetchAllEmails,
   * fetchAllGlobalShippingMails and fetchRecentGlobalShippingMails each bind their own
   * isTempDelete argument, so they choose whether flagged rows appear.
   */
  @Override
  public void deleteEmail(final long id, final boolean is_temp_delete) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmail.acquire();
    int _argIndex = 1;
    // The flag goes to placeholder 1 and the id to placeholder 2, following the SET and WHERE
    // order of the SQL; true becomes 1L. An id that matches no row changes nothing and raises no
    // error.
    _stmt.bindLong(_argIndex, is_temp_delete ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmail.release(_stmt);
    }
  }

  /**
   * Returns one brand's rows that are either saved into a collection with a non-zero id or carry
   * the given state, newest first.
   */
  @Override
  public List<MailHeader> fetchAllBookmarkedMails(final long brandId, final boolean hasSaved,
      final String hasRecommended) {
    // The brandId filter applies to both the saved branch and the state branch.
    final String _sql = "SELECT * FROM emails_table WHERE brandId = ? AND ((hasSaved = ? AND userCollectionId != 0) OR state = ?) ORDER BY epochTimestamp DESC";
    // Takes a pooled query object sized for three arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 2;
    // hasSaved is compared as 0 or 1 against the stored integer; with hasSaved true and brandId 7,
    // a brand 7 row with hasSaved 1 but userCollectionId 0 can only qualify through the state
    // branch.
    final int _tmp = hasSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // hasRecommended is compared with the state column; a null binds SQL NULL, and state = NULL is
    // never true, so only the saved branch can then match.
    if (hasRecommended == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hasRecommended);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory first, and null passes no cancellation
    // signal; the cursor is read in place and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once before the loop, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      // The sender is kept in the recipient column, so this index feeds setSender below rather
      // than the constructor.
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // The capacity is the row count, so the list does not grow during the loop; zero rows give
      // an empty list, never null.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        // Each nullable text column is tested with isNull first, so a stored NULL becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        // Read as a double to match bindDouble in the insert; a whole-number stamp comes back as,
        // for example, 1000.0.
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        // Integer columns have no null test; the cursor reads a NULL there as 0.
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        // Stored flags become booleans through != 0, so a stored 2 would also read as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // The arguments are positional and follow the constructor's parameter order, which differs
        // from the column order (drip comes before brandReplied and messageId here); a change to
        // that constructor must be mirrored in every copy of this call in the file.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is read without an isNull test and applied through setSender after
        // construction, because the constructor call above takes no sender argument.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run even when mapping throws, so the
      // pooled query object goes back to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one brand's rows for a given user and classification whose feedId is 0 and whose
   * isTempDelete equals the argument, newest first; passing false hides the rows that deleteEmail
   * has flagged.
   */
  @Override
  public List<MailHeader> fetchAllEmails(final long brandId, final int userId,
      final String classification, final boolean isTempDelete) {
    // All conditions are joined with AND: for brandId 7, userId 3 and isTempDelete false, a brand
    // 7 row for user 3 with feedId 5 is still excluded.
    final String _sql = "SELECT * FROM emails_table WHERE brandId = ? AND userId = ? AND classification = ? AND feedId = 0 AND isTempDelete = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 2;
    // The int userId is widened to long for binding and compared numerically with the stored
    // value.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null classification binds NULL; because classification = NULL is never true, the result is
    // then an empty list rather than the rows that lack a classification.
    if (classification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classification);
    }
    _argIndex = 4;
    // The flag is compared as 0 or 1, so only rows whose stored isTempDelete matches exactly are
    // returned.
    final int _tmp = isTempDelete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The read that follows is the same name-based, column-by-column mapping used in
    // fetchAllBookmarkedMails.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Pre-sized to the cursor's count; when nothing matches, an empty list is returned.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // The same positional constructor call as elsewhere in this file; keep it aligned with
        // MailHeader's parameter order.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender comes from the recipient column and is set after construction.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path, including an exception thrown by a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects rows by classification, user and isTempDelete flag with no brand or feedId condition,
   * so one call spans every brand, newest first.
   */
  @Override
  public List<MailHeader> fetchAllGlobalShippingMails(final String classification,
      final int userId, final boolean is_temp_delete) {
    // Placeholder order is classification, userId, isTempDelete, which the binds below follow.
    final String _sql = "SELECT * FROM emails_table WHERE classification = ? AND userId = ? AND isTempDelete = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null classification binds NULL, which matches no row, so the list comes back empty.
    if (classification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classification);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // true binds 1 and returns only rows that deleteEmail flagged, while false returns only
    // unflagged rows.
    final int _tmp = is_temp_delete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The same in-place cursor read as the other list queries, closed and released in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Sized to the number of matching rows before the loop starts.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Same positional argument order as the other constructor calls in this file.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The recipient column supplies the sender after construction.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close and release happen even if building a MailHeader throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id and returns null when there is none, so callers must handle a null
   * result.
   */
  @Override
  public MailHeader fetchEmailById(final long id) {
    final String _sql = "SELECT * FROM emails_table WHERE id = ?";
    // One placeholder, bound to the id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      final MailHeader _result;
      // Only the first row is mapped; if several rows shared the id, the others would be ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Builds the single result with the same positional arguments as the list queries.
        _result = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        // As in the list queries, the sender is applied after the constructor call.
        _result.setSender(_tmpSender);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Runs for both the found and the not-found outcome.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists rows of one userCollectionId whose hasSaved flag equals the argument, newest first, with
   * no brand or user filter.
   */
  @Override
  public List<MailHeader> fetchEmailForCollection(final long userCollectionId, final boolean hasSaved) {
    final String _sql = "SELECT * FROM emails_table WHERE userCollectionId = ? AND hasSaved = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userCollectionId);
    _argIndex = 2;
    // With userCollectionId 4 and hasSaved true, a collection 4 row whose flag was cleared by
    // markEmailAsSaved(id, false) is left out.
    final int _tmp = hasSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The cursor is mapped in the same way as in the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // An empty collection yields an empty list.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Keep this positional call in step with MailHeader's constructor, like its copies above.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is taken from the recipient column.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether or not the mapping completes.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the ids whose isEmailContentSaved flag equals the argument, as a primitive array;
   * the query has no ORDER BY, so the order is whatever SQLite returns.
   */
  @Override
  public long[] fetchEmailIds(final boolean isEmailContentFetched) {
    final String _sql = "SELECT id FROM emails_table WHERE isEmailContentSaved = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isEmailContentFetched ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from getCount up front, so no match gives an array of length 0.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _item;
        // Column 0 is the only column selected, id.
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        // Advances the write position; it cannot pass the array end because the loop visits
        // exactly getCount rows.
        _index ++;
      }
      return _result;
    } finally {
      // The cursor and query are freed even if reading an id throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like fetchAllEmails but filters on state instead of isTempDelete, so rows flagged by
   * deleteEmail also appear when their state matches.
   */
  @Override
  public List<MailHeader> fetchEmailsNew(final long brandId, final int userId,
      final String classification, final String state) {
    // Every term is joined with AND, and feedId = 0 excludes any row stored with a non-zero
    // feedId.
    final String _sql = "SELECT * FROM emails_table WHERE brandId = ? AND userId = ? AND classification = ? AND feedId = 0 AND state = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null classification matches no row, because classification = NULL is never true.
    if (classification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classification);
    }
    _argIndex = 4;
    // A null state binds NULL and likewise matches no row.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    // The same name-based cursor mapping as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Pre-sized list; empty when no row matches.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Positional constructor call in MailHeader's parameter order, matching its copies
        // elsewhere.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is read from the recipient column and set afterwards.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one brand's rows in a given state across all classifications, users and feedIds, newest
   * first.
   */
  @Override
  public List<MailHeader> fetchEmailsNewAllCategory(final long brandId, final String state) {
    final String _sql = "SELECT * FROM emails_table WHERE brandId = ? AND state = ? ORDER BY epochTimestamp DESC";
    // Two placeholders: brandId, then state.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 2;
    // A null state matches nothing, so the result is then an empty list.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    // Mapped in the same way as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Empty list when nothing matches.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Same positional constructor order as the other queries.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender comes from the recipient column after construction.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns ids of rows strictly older than the bound cutoff; it uses the same epochTimestamp < ?
   * test as getPast60DaysEmailCount and removePast60daysEmail, so for one cutoff the three agree
   * on the same rows if nothing writes in between.
   */
  @Override
  public List<Long> fetchPast60daysEmail(final double epochTimeStamp) {
    final String _sql = "SELECT id FROM emails_table WHERE epochTimestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a double: with 1000.0, the ids of rows stamped 999.5 are returned and those stamped
    // 1000.0 are not.
    _statement.bindDouble(_argIndex, epochTimeStamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No ORDER BY, so the ids come in whatever order SQLite returns them.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // An id read as NULL is added as a null Long, so callers unboxing the list must allow null
        // entries.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are freed even if reading an id throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows fetchAllBookmarkedMails to rows newer than a cutoff, newest first.
   */
  @Override
  public List<MailHeader> fetchRecentBookmarkedMails(final long brandId, final boolean hasSaved,
      final long epochTimestamp, final String hasRecommended) {
    // The brandId filter and the time bound apply to both the saved branch and the state branch.
    final String _sql = "SELECT * FROM emails_table WHERE brandId = ? AND ((hasSaved = ? AND userCollectionId != 0) OR state = ?) AND epochTimestamp > ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, brandId);
    _argIndex = 2;
    // As in fetchAllBookmarkedMails, the saved branch needs hasSaved equal to this 0 or 1 and a
    // non-zero userCollectionId.
    final int _tmp = hasSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A null hasRecommended compares state with NULL, which is never true, leaving only the saved
    // branch able to match.
    if (hasRecommended == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hasRecommended);
    }
    _argIndex = 4;
    // The cutoff is bound as a long while the column holds doubles; SQLite compares them
    // numerically, so with 1000 a row at 1000.5 is included and one at exactly 1000.0 is not.
    _statement.bindLong(_argIndex, epochTimestamp);
    __db.assertNotSuspendingTransaction();
    // The cursor is mapped with the same name-based reads as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Empty when no row passes the cutoff.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Positional constructor call in the same order as its copies.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is taken from the recipient column.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects rows by classification, user, state and isTempDelete across all brands, newest first;
   * the hasRecommended argument is matched against the state column.
   */
  @Override
  public List<MailHeader> fetchRecentGlobalShippingMails(final String classification,
      final int userId, final String hasRecommended, final boolean is_temp_delete) {
    // Placeholder order is classification, userId, state, isTempDelete, which the binds below
    // follow.
    final String _sql = "SELECT * FROM emails_table WHERE classification = ? AND userId = ? AND state = ? AND isTempDelete = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null classification matches no row.
    if (classification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classification);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null hasRecommended binds NULL into the state comparison, which also matches no row.
    if (hasRecommended == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hasRecommended);
    }
    _argIndex = 4;
    // true returns only rows flagged by deleteEmail, false only unflagged ones.
    final int _tmp = is_temp_delete ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Same cursor mapping as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Empty list when nothing matches.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Keep this positional call in step with MailHeader's constructor.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is read from the recipient column after construction.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows with a non-null id; COUNT always yields one row, so the else branch only
   * guards an empty cursor and returns 0.
   */
  @Override
  public int getEmailCount() {
    final String _sql = "SELECT COUNT(id) FROM emails_table";
    // No placeholders, but the query still comes from the pool and is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count.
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
   * Counts rows strictly older than the cutoff with the same predicate that fetchPast60daysEmail
   * and removePast60daysEmail use.
   */
  @Override
  public int getPast60DaysEmailCount(final double epochTimestamp) {
    final String _sql = "SELECT COUNT(id) FROM emails_table WHERE epochTimestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a cutoff of 1000.0, rows at 999.9 are counted and rows at 1000.0 are not.
    _statement.bindDouble(_argIndex, epochTimestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT returns 0 rather than no row when nothing matches.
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
   * Writes one header through the OR REPLACE adapter inside its own transaction.
   */
  @Override
  public void insert(final MailHeader emails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires, binds, executes and releases its own shared statement, so nothing is
      // released here.
      __insertionAdapterOfMailHeader.insert(emails);
      __db.setTransactionSuccessful();
    } finally {
      // If insert threw, setTransactionSuccessful was skipped and this ends the transaction with a
      // rollback.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every header is stored or, on an
   * exception, none is; an empty list commits with nothing written.
   */
  @Override
  public void insertAll(final List<MailHeader> emailsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element in list order; if two headers clash on a
      // key, the later one is the one kept because of OR REPLACE.
      __insertionAdapterOfMailHeader.insert(emailsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets state to readState on every row of the brand; a null readState writes NULL into state.
   */
  @Override
  public void markAllEmailsAsRead(final long brandId, final String readState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllEmailsAsRead.acquire();
    int _argIndex = 1;
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    // The brandId goes to placeholder 2, after the new state.
    _stmt.bindLong(_argIndex, brandId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The cached statement is returned after the transaction ends, whatever the outcome.
      __preparedStmtOfMarkAllEmailsAsRead.release(_stmt);
    }
  }

  /**
   * Builds its SQL on each call because the IN list needs one placeholder per id, so it compiles a
   * new statement each time instead of using a SharedSQLiteStatement.
   */
  @Override
  public void markAllEmailsByIdsAsRead(final List<Long> ids, final String readState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE emails_table SET state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    // A null list throws NullPointerException here, before any transaction starts.
    final int _inputSize = ids.size();
    // For ids [4, 9, 12] this produces UPDATE emails_table SET state = ? WHERE id IN (?,?,?), with
    // readState at position 1 and the ids at positions 2 to 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled against the shared database outside the transaction, then executed inside it below.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    // The loop starts at position 2 because position 1 already holds readState; a null element
    // binds NULL, which IN never matches.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All listed rows change in one transaction, so a failure leaves every one of them unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // There is no release step, because this statement did not come from a
      // SharedSQLiteStatement.
      __db.endTransaction();
    }
  }

  /**
   * Sets state on every row with the given classification; a null classification updates nothing
   * because classification = NULL is never true.
   */
  @Override
  public void markClassificationWiseEmailsAsRead(final String classification,
      final String readState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkClassificationWiseEmailsAsRead.acquire();
    int _argIndex = 1;
    // readState fills placeholder 1 and classification placeholder 2, the reverse of the parameter
    // order.
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    if (classification == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classification);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the cached statement for reuse.
      __preparedStmtOfMarkClassificationWiseEmailsAsRead.release(_stmt);
    }
  }

  /**
   * Sets state for one id; an id that matches no row changes nothing and is not reported.
   */
  @Override
  public void markEmailAsRead(final long id, final String readState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEmailAsRead.acquire();
    int _argIndex = 1;
    // A null readState stores NULL, which later fails every state = ? filter in the queries above.
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkEmailAsRead.release(_stmt);
    }
  }

  /**
   * Writes the hasRecommended flag for one id as 1 or 0.
   */
  @Override
  public void markEmailAsRecommended(final long id, final boolean hasRecommended) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEmailAsRecommended.acquire();
    int _argIndex = 1;
    // true becomes 1, false becomes 0, matching how bind() stores the flag.
    final int _tmp = hasRecommended ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkEmailAsRecommended.release(_stmt);
    }
  }

  /**
   * Writes hasSaved for one id; fetchEmailForCollection and the bookmarked queries filter on this
   * flag.
   */
  @Override
  public void markEmailAsSaved(final long id, final boolean hasSaved) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEmailAsSaved.acquire();
    int _argIndex = 1;
    // Stored as 1 or 0 like every other flag.
    final int _tmp = hasSaved ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkEmailAsSaved.release(_stmt);
    }
  }

  /**
   * The parameter order (classification, readState, epochTimestamp) differs from the placeholder
   * order (readState, classification, epochTimestamp); the binds below follow the SQL.
   */
  @Override
  public void markGlobalMarketingEmailAsRead(final String classification, final String readState,
      final double epochTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkGlobalMarketingEmailAsRead.acquire();
    int _argIndex = 1;
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    if (classification == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classification);
    }
    _argIndex = 3;
    // Strict cutoff: with 1000.0, a row at 999.9 changes and one at 1000.0 does not.
    _stmt.bindDouble(_argIndex, epochTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkGlobalMarketingEmailAsRead.release(_stmt);
    }
  }

  /**
   * Like markGlobalMarketingEmailAsRead but also limited to one brandID, which binds to
   * placeholder 2.
   */
  @Override
  public void markMarketingEmailAsRead(final long brandID, final String classification,
      final String readState, final double epochTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMarketingEmailAsRead.acquire();
    int _argIndex = 1;
    if (readState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readState);
    }
    _argIndex = 2;
    // brandID goes between readState and classification, matching the SQL order.
    _stmt.bindLong(_argIndex, brandID);
    _argIndex = 3;
    if (classification == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classification);
    }
    _argIndex = 4;
    // The cutoff is strict, so rows stamped exactly at it keep their state.
    _stmt.bindDouble(_argIndex, epochTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkMarketingEmailAsRead.release(_stmt);
    }
  }

  /**
   * Removes the row for one id from the table, unlike deleteEmail, which only flags it; a missing
   * id is not an error.
   */
  @Override
  public void permanentDeleteEmail(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPermanentDeleteEmail.acquire();
    int _argIndex = 1;
    // The only argument is the id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPermanentDeleteEmail.release(_stmt);
    }
  }

  /**
   * Deletes every row strictly older than the cutoff, the same rows fetchPast60daysEmail lists and
   * getPast60DaysEmailCount counts for that value.
   */
  @Override
  public void removePast60daysEmail(final double epochTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePast60daysEmail.acquire();
    int _argIndex = 1;
    // Bound as a double, matching the stored column.
    _stmt.bindDouble(_argIndex, epochTimeStamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemovePast60daysEmail.release(_stmt);
    }
  }

  /**
   * Writes the isEmailContentSaved flag for one id; once it is set to true, fetchEmailIds(false)
   * stops listing that id.
   */
  @Override
  public void setEmailContentFetched(final long id, final boolean isEmailContentFetched) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEmailContentFetched.acquire();
    int _argIndex = 1;
    // Stored as 1 or 0.
    final int _tmp = isEmailContentFetched ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEmailContentFetched.release(_stmt);
    }
  }

  /**
   * Sets isTemp to the given value on every row at once.
   */
  @Override
  public void updateEmail(final boolean is_temp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmail.acquire();
    int _argIndex = 1;
    // true becomes 1 in every row, false becomes 0.
    final int _tmp = is_temp ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmail.release(_stmt);
    }
  }

  /**
   * Replaces the classification of one id; a null name stores NULL, after which the classification
   * filters above no longer match that row.
   */
  @Override
  public void updateEmailClassification(final long id, final String classificationName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailClassification.acquire();
    int _argIndex = 1;
    if (classificationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classificationName);
    }
    _argIndex = 2;
    // The id goes to placeholder 2, after the new classification.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmailClassification.release(_stmt);
    }
  }

  /**
   * Writes the emailReplied flag for one id as 1 or 0.
   */
  @Override
  public void updateEmailIsRepliedFlag(final long emailId, final boolean isEmailRepliedFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailIsRepliedFlag.acquire();
    int _argIndex = 1;
    final int _tmp = isEmailRepliedFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // emailId fills placeholder 2, after the flag.
    _stmt.bindLong(_argIndex, emailId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmailIsRepliedFlag.release(_stmt);
    }
  }

  /**
   * Writes hasSaved on every row whose collectionName equals the argument.
   */
  @Override
  public void updateEmailIsSaved(final String collectionName, final boolean isSaved) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailIsSaved.acquire();
    int _argIndex = 1;
    final int _tmp = isSaved ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null collectionName binds NULL; since collectionName = NULL is never true, no row changes.
    if (collectionName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, collectionName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmailIsSaved.release(_stmt);
    }
  }

  /**
   * With no collection id, this overload returns rows across all brands and users that are either
   * saved into any non-zero collection or in the given state, newest first.
   */
  @Override
  public List<MailHeader> fetchEmailForCollection(final boolean hasSaved,
      final String hasRecommended) {
    // The parentheses keep the AND inside the saved branch, so the state branch alone can admit a
    // row with userCollectionId 0.
    final String _sql = "SELECT * FROM emails_table WHERE  (hasSaved = ? AND userCollectionId != 0) OR state = ? ORDER BY epochTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = hasSaved ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null hasRecommended matches no state, leaving only saved rows in the result.
    if (hasRecommended == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hasRecommended);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is mapped in the same way as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfEmailPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPreview");
      final int _cursorIndexOfEpochTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTimestamp");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfStateChangeTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stateChangeTimestamp");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfRecommendation = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendation");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSavedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "savedOn");
      final int _cursorIndexOfUserCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCollectionId");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOf_isLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked_email");
      final int _cursorIndexOfHasRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRecommended");
      final int _cursorIndexOfHasSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSaved");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfFeedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "feedImage");
      final int _cursorIndexOfIsLikedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedEmail");
      final int _cursorIndexOfIsEmailReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "emailReplied");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfBrandReplied = CursorUtil.getColumnIndexOrThrow(_cursor, "brandReplied");
      final int _cursorIndexOfDrip = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDrip");
      final int _cursorIndexOfEmailContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailContentSaved");
      final int _cursorIndexOfIsTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemp");
      final int _cursorIndexOfIsTempDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isTempDelete");
      // Empty list when nothing matches.
      final List<MailHeader> _result = new ArrayList<MailHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmailPreview;
        if (_cursor.isNull(_cursorIndexOfEmailPreview)) {
          _tmpEmailPreview = null;
        } else {
          _tmpEmailPreview = _cursor.getString(_cursorIndexOfEmailPreview);
        }
        final double _tmpEpochTimestamp;
        _tmpEpochTimestamp = _cursor.getDouble(_cursorIndexOfEpochTimestamp);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpStateChangeTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateChangeTimestamp)) {
          _tmpStateChangeTimestamp = null;
        } else {
          _tmpStateChangeTimestamp = _cursor.getString(_cursorIndexOfStateChangeTimestamp);
        }
        final String _tmpClassification;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmpClassification = null;
        } else {
          _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        }
        final long _tmpFeedId;
        _tmpFeedId = _cursor.getLong(_cursorIndexOfFeedId);
        final String _tmpRecommendation;
        if (_cursor.isNull(_cursorIndexOfRecommendation)) {
          _tmpRecommendation = null;
        } else {
          _tmpRecommendation = _cursor.getString(_cursorIndexOfRecommendation);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSavedOn;
        if (_cursor.isNull(_cursorIndexOfSavedOn)) {
          _tmpSavedOn = null;
        } else {
          _tmpSavedOn = _cursor.getString(_cursorIndexOfSavedOn);
        }
        final long _tmpUserCollectionId;
        _tmpUserCollectionId = _cursor.getLong(_cursorIndexOfUserCollectionId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final boolean _tmp_isLikedEmail;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOf_isLikedEmail);
        _tmp_isLikedEmail = _tmp_1 != 0;
        final boolean _tmpHasRecommended;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRecommended);
        _tmpHasRecommended = _tmp_2 != 0;
        final boolean _tmpHasSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasSaved);
        _tmpHasSaved = _tmp_3 != 0;
        final long _tmpBrandId;
        _tmpBrandId = _cursor.getLong(_cursorIndexOfBrandId);
        final String _tmpBrandName;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrandName = null;
        } else {
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpFeedImage;
        if (_cursor.isNull(_cursorIndexOfFeedImage)) {
          _tmpFeedImage = null;
        } else {
          _tmpFeedImage = _cursor.getString(_cursorIndexOfFeedImage);
        }
        final boolean _tmpIsLikedEmail;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLikedEmail);
        _tmpIsLikedEmail = _tmp_4 != 0;
        final boolean _tmpIsEmailReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsEmailReplied);
        _tmpIsEmailReplied = _tmp_5 != 0;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final boolean _tmpBrandReplied;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBrandReplied);
        _tmpBrandReplied = _tmp_6 != 0;
        final boolean _tmpDrip;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDrip);
        _tmpDrip = _tmp_7 != 0;
        final boolean _tmpEmailContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEmailContent);
        _tmpEmailContent = _tmp_8 != 0;
        final boolean _tmpIsTemp;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemp);
        _tmpIsTemp = _tmp_9 != 0;
        final boolean _tmpIsTempDelete;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsTempDelete);
        _tmpIsTempDelete = _tmp_10 != 0;
        // Positional constructor call in the same order as its copies above.
        _item = new MailHeader(_tmpId,_tmpFrom,_tmpSubject,_tmpEmailPreview,_tmpEpochTimestamp,_tmpState,_tmpStateChangeTimestamp,_tmpClassification,_tmpFeedId,_tmpRecommendation,_tmpUserId,_tmpSavedOn,_tmpUserCollectionId,_tmpCollectionName,_tmp_isLikedEmail,_tmpHasRecommended,_tmpHasSaved,_tmpBrandId,_tmpBrandName,_tmpBrandUrl,_tmpFeedImage,_tmpIsLikedEmail,_tmpIsEmailReplied,_tmpDrip,_tmpBrandReplied,_tmpMessageId,_tmpEmailContent,_tmpIsTemp,_tmpIsTempDelete);
        final String _tmpSender;
        // The sender is read from the recipient column and applied after construction.
        _tmpSender = _cursor.getString(_cursorIndexOfSender);
        _item.setSender(_tmpSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
