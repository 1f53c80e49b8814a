/*
 * Declares Room queries over emails_table, and Room generates the implementation. Inserts replace
 * on key conflict, so writing a header again overwrites the stored row. Reads filter on brand,
 * user, classification, state and flag columns and return newest first by epochTimestamp. Most
 * writes set one state or flag column for one id, a list of ids, a brand, a classification or the
 * whole table. Several queries act only on rows older than a cutoff timestamp passed in by the
 * caller.
 */
package com.melremex.admenotapp.data.mail.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.List;

/**
 * Interface for database access on stored email headers.
 */

@Dao
public interface EmailDao {

    /**
     * On a key conflict, REPLACE deletes the old row and inserts the new one. Columns the caller
     * left unset on the new object do not keep their stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MailHeader> mailHeaders);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MailHeader mailHeader);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM emails_table WHERE id = :id")
    MailHeader fetchEmailById(long id);

    /**
     * feedId = 0 keeps only rows without a feed. The isTempDelete argument picks live or
     * soft-deleted rows.
     */
    @Query("SELECT * FROM emails_table WHERE brandId = :brandId AND userId = :userId AND classification = :classification AND feedId = 0 AND isTempDelete = :isTempDelete ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchAllEmails(long brandId, int userId, String classification, boolean isTempDelete);

    @Query("SELECT * FROM emails_table WHERE brandId = :brandId AND userId = :userId AND classification = :classification AND feedId = 0 AND state = :state ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchEmailsNew(long brandId, int userId, String classification, String state);

    /**
     * Unlike fetchEmailsNew, this has no user, classification or feedId filter.
     */
    @Query("SELECT * FROM emails_table WHERE brandId = :brandId AND state = :state ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchEmailsNewAllCategory(long brandId, String state);

    @Query("UPDATE emails_table SET state = :state WHERE id =:emailId")
    void markEmailAsRead(long emailId, String state);

    @Query("UPDATE emails_table SET hasSaved = :isSaved WHERE id =:emailId")
    void markEmailAsSaved(long emailId, boolean isSaved);

    /**
     * The list expands into one bound parameter per id, so an empty list updates nothing, and
     * SQLite's limit on bound variables caps the list size.
     */
    @Query("UPDATE emails_table SET state = :state WHERE id IN (:ids)")
    void markAllEmailsByIdsAsRead(List<Long> ids, String state);

    @Query("UPDATE emails_table SET hasRecommended = :isRecommended WHERE id =:emailId")
    void markEmailAsRecommended(long emailId, boolean isRecommended);

    /**
     * Touches every row of the brand, whatever its classification or user.
     */
    @Query("UPDATE emails_table SET state = :state WHERE brandId =:brandId")
    void markAllEmailsAsRead(long brandId, String state);

    @Query("UPDATE emails_table SET state = :state WHERE classification = :classification")
    void markClassificationWiseEmailsAsRead(String classification, String state);

    @Query("UPDATE emails_table SET classification = :classification WHERE id =:emailId")
    void updateEmailClassification(long emailId, String classification);

    /**
     * Uses a strict less-than, so an email whose epochTimestamp equals timestamp is left
     * unchanged.
     */
    @Query("UPDATE emails_table SET state = :state WHERE brandId =:brandId AND classification =:classification AND epochTimestamp < :timestamp")
    void markMarketingEmailAsRead(long brandId, String classification, String state, double timestamp);

    @Query("UPDATE emails_table SET state = :state WHERE classification =:classification AND epochTimestamp < :timestamp")
    void markGlobalMarketingEmailAsRead(String classification, String state, double timestamp);

    /**
     * Soft delete: only the isTempDelete flag changes and the row stays. permanentDeleteEmail
     * removes it.
     */
    @Query("UPDATE emails_table SET isTempDelete = :isDeleted WHERE id =:emailId")
    void deleteEmail(long emailId, boolean isDeleted);

    @Query("DELETE FROM emails_table WHERE  id = :emailId")
    void permanentDeleteEmail(long emailId);

    @Query("DELETE FROM emails_table")
    void deleteAll();

    /**
     * Has no WHERE clause, so it sets isTemp on every stored row.
     */
    @Query("UPDATE emails_table SET isTemp = :isTemp")
    void updateEmail(boolean isTemp);

    @Query("UPDATE emails_table SET emailReplied =:value WHERE id =:emailId")
    void updateEmailIsRepliedFlag(long emailId, boolean value);

    /**
     * Returns an empty array when no row matches.
     */
    @Query("SELECT id FROM emails_table WHERE isEmailContentSaved = :value")
    long[] fetchEmailIds(boolean value);

    @Query("UPDATE emails_table SET isEmailContentSaved =:value WHERE id =:id")
    void setEmailContentFetched(long id, boolean value);

    /**
     * The parentheses make a row match if it is saved in a non-zero collection or if it is in the
     * given state. Either way it must belong to the brand.
     */
    @Query("SELECT * FROM emails_table WHERE brandId = :brandId AND ((hasSaved = :hasSaved AND userCollectionId != 0) OR state = :state) ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchAllBookmarkedMails(long brandId, boolean hasSaved, String state);

    /**
     * Same match as fetchAllBookmarkedMails, limited to rows strictly newer than recentEpochTime.
     */
    @Query("SELECT * FROM emails_table WHERE brandId = :brandId AND ((hasSaved = :hasSaved AND userCollectionId != 0) OR state = :state) AND epochTimestamp > :recentEpochTime ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchRecentBookmarkedMails(long brandId, boolean hasSaved, long recentEpochTime, String state);

    @Query("UPDATE emails_table SET hasSaved = :hasSaved WHERE collectionName =:collectionName")
    void updateEmailIsSaved(String collectionName, boolean hasSaved);

    @Query("SELECT * FROM emails_table WHERE userCollectionId = :collectionId AND hasSaved = :hasSaved ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchEmailForCollection(long collectionId, boolean hasSaved);

    /**
     * Overload of the per-collection query with no brand or collection filter, matching the same
     * saved-or-state rule across all rows.
     */
    @Query("SELECT * FROM emails_table WHERE  (hasSaved = :hasSaved AND userCollectionId != 0) OR state = :state ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchEmailForCollection(boolean hasSaved, String state);

    /**
     * The cut-off is exactly the value passed. Rows strictly older are deleted, and nothing in the
     * query fixes the span at 60 days.
     */
    @Query("DELETE FROM emails_table WHERE  epochTimestamp < :expireTimestamp")
    void removePast60daysEmail(double expireTimestamp);

    @Query("SELECT id FROM emails_table WHERE epochTimestamp < :expireTimestamp")
    List<Long> fetchPast60daysEmail(double expireTimestamp);

    @Query("SELECT COUNT(id) FROM emails_table WHERE epochTimestamp < :expireTimestamp")
    int getPast60DaysEmailCount(double expireTimestamp);

    @Query("SELECT COUNT(id) FROM emails_table")
    int getEmailCount();

    /**
     * Filters on classification, user and the soft-delete flag only, and ignores state.
     */
    @Query("SELECT * FROM emails_table WHERE classification = :classification AND userId = :userId AND isTempDelete = :isTempDelete ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchAllGlobalShippingMails(String classification, int userId, boolean isTempDelete);

    @Query("SELECT * FROM emails_table WHERE classification = :classification AND userId = :userId AND state = :state AND isTempDelete = :isTempDelete ORDER BY epochTimestamp DESC")
    List<MailHeader> fetchRecentGlobalShippingMails(String classification, int userId, String state, boolean isTempDelete);

}
