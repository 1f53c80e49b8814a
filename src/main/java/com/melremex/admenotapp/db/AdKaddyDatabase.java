/*
 * Room database over five entity tables, with one DAO getter per table for the profile, brand,
 * mail, image and timestamp data. Room generates the implementation. Any change to the entities
 * needs a higher version, or opening an existing database fails. Because exportSchema is false, no
 * schema file is written.
 */
package com.melremex.admenotapp.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.cache.TimeStampPointer;
import com.melremex.admenotapp.data.cache.dao.ImageDetailsDao;
import com.melremex.admenotapp.data.cache.dao.TimeStampPointerDao;
import com.melremex.admenotapp.data.cache.image.ImageDetails;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.dao.EmailDao;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.data.profile.UserProfileDao;

@Database(
        entities = {UserProfile.class, AdBoxBrands.class, MailHeader.class, ImageDetails.class, TimeStampPointer.class},
        version = 23,
        exportSchema = false
)
public abstract class AdKaddyDatabase extends RoomDatabase {

    // Room implements each abstract getter, so DAOs are obtained from a built database instance.
    public abstract UserProfileDao userProfileDao();
    public abstract BrandDao brandDao();
    public abstract EmailDao emailDao();
    public abstract ImageDetailsDao imageDetailsDao();
    public abstract TimeStampPointerDao timeStampPointerDao();

}
