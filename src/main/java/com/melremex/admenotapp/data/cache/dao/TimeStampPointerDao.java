/*
 * A Room DAO for pointer_table. Every UPDATE has no WHERE clause, so it rewrites that column in
 * all rows, and every fetch reads a single column from whichever row comes first. Callers are
 * expected to keep one row, created by insert.
 */
package com.melremex.admenotapp.data.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melremex.admenotapp.data.cache.TimeStampPointer;

@Dao
public interface TimeStampPointerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TimeStampPointer pointer);

    /**
     * With no row present, these updates change nothing, so insert must run first for a value to
     * be stored.
     */
    @Query("UPDATE pointer_table SET startPointer=:value")
    void updateStartPointer(double value);

    @Query("UPDATE pointer_table SET endPointer=:value")
    void updateEndPointer(double value);

    @Query("UPDATE pointer_table SET startPointerSaved=:value")
    void updateStartPointerSaved(double value);

    @Query("UPDATE pointer_table SET `endPointerSaved`=:value")
    void updateEndPointerSaved(double value);

    /**
     * Returns a row count of non-null startPointer values, not a boolean; 0 means no row is
     * present.
     */
    @Query("SELECT COUNT(startPointer) FROM pointer_table")
    int checkIfEmpty();

    /**
     * On an empty table the generated code returns 0.0, which cannot be told apart from a stored
     * 0.0.
     */
    @Query("SELECT startPointer FROM pointer_table")
    double fetchStartPointer();

    @Query("SELECT `endPointer` FROM pointer_table")
    double fetchEndPointer();

    @Query("SELECT startPointerSaved FROM pointer_table")
    double fetchStartPointerSaved();

    @Query("DELETE FROM pointer_table")
    void deleteAll();

}
