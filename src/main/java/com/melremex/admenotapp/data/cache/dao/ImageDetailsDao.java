/*
 * A Room DAO for the image_details table: insert or replace by id, delete by id or all, read rows
 * older than a cutoff, and count rows.
 */
package com.melremex.admenotapp.data.cache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melremex.admenotapp.data.cache.image.ImageDetails;

import java.util.List;

@Dao
public interface ImageDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImageDetails email);

    @Query("DELETE FROM image_details")
    void deleteAll();

    @Query("DELETE FROM image_details WHERE  id = :id")
    void removeImageDetail(long id);

    /**
     * Returns the rows strictly older than the given timestamp, newest first. A row whose
     * epochTimestamp equals the cutoff is left out.
     */
    @Query("SELECT * FROM image_details WHERE epochTimestamp < :past60daysTimeStamp ORDER BY epochTimestamp DESC")
    List<ImageDetails> fetchPast60DaysImageDetails(double past60daysTimeStamp);

    /**
     * Counts every row in image_details, not emails, and returns 0 when the table is empty.
     */
    @Query("SELECT COUNT(id) FROM image_details")
    int getEmailCount();
}
