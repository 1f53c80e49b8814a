/*
 * Room data access contract for user_profile_table: insert replaces a row on conflict, deleteAll
 * empties the table, and fetch returns a single profile.
 */
package com.melremex.admenotapp.data.profile;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserProfile userProfile);

    @Query("DELETE FROM user_profile_table")
    void deleteAll();

    @Query("Select * from user_profile_table")
    UserProfile fetch();
}
