/*
 * Room reads and writes brands_table through these methods, one SQL statement each. The update
 * methods change a single column in every row whose brand_id matches and leave the rest of each
 * row alone.
 */
package com.melremex.admenotapp.data.adboxbrand.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import java.util.List;

@Dao
public interface BrandDao {

    /**
     * Conflicts are judged on pk alone, since brand_id has no unique index; a brand whose pk
     * already exists replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AdBoxBrands> redditEntityList);

    @Query("DELETE FROM brands_table")
    void deleteAll();

    @Query("Select * from brands_table")
    List<AdBoxBrands> fetch();

    @Query("SELECT * FROM brands_table WHERE brand_id = :id")
    AdBoxBrands fetchBrandById(long id);

    /**
     * Takes the count first and the id second, the reverse of updateIsFavorite and
     * updateAutoReadDays.
     */
    @Query("UPDATE brands_table SET unreadCount = :count WHERE brand_id = :id")
    void updateBrand(int count, long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateBrandNew(AdBoxBrands adBoxBrands);

    @Query("UPDATE brands_table SET favouriteBrand = :isFavourite WHERE brand_id = :id")
    void updateIsFavorite(long id, boolean isFavourite);

    @Query("UPDATE brands_table SET autoReadDays = :days WHERE brand_id = :id")
    void updateAutoReadDays(long id, int days);

    /**
     * Returns only brands with unread mail; NOCASE sorts names without regard to ASCII letter
     * case.
     */
    @Query("SELECT * FROM brands_table WHERE unreadCount > 0 ORDER BY name COLLATE NOCASE")
    List<AdBoxBrands> fetchUnreadBrands();
}
