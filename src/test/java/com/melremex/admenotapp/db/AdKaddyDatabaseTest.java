/*
 * Exercises AdKaddyDatabase's DAOs through Room. The first test uses an in-memory database and
 * writes and reads back each entity type. The second uses the on-disk file that DatabaseProvider
 * opens and checks it after Room's schema record is removed. allowMainThreadQueries lets the DAO
 * calls run directly on the test thread.
 */
package com.melremex.admenotapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.CategoryCount;
import com.melremex.admenotapp.data.cache.TimeStampPointer;
import com.melremex.admenotapp.data.cache.image.ImageDetails;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdKaddyDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a brand whose marketing unread count equals its unread count, with fixed order counts
     * and no tracking category. This lets the tests check that each nested CategoryCount survives
     * storage and that an unset one comes back null.
     */
    private static AdBoxBrands brand(long id, String name, int unread) {
        AdBoxBrands brand = new AdBoxBrands(id, name, "https://logo/" + id);
        brand.setUnreadCount(unread);
        brand.setMarketing(new CategoryCount(5, unread));
        brand.setOrder(new CategoryCount(2, 0));
        return brand;
    }

    @Test
    public void everyDaoRoundTripsThroughItsSql() {
        AdKaddyDatabase db = Room.inMemoryDatabaseBuilder(context, AdKaddyDatabase.class)
                .allowMainThreadQueries().build();

        // Carries two string arrays, roles and feature flags, so the asserts below check that
        // arrays come back intact in their original order.
        UserProfile profile = new UserProfile(7, "ann", "Ann", "Lee", "ann@example.org", null, true, "en",
                null, null, null, null, new String[]{"ROLE_USER"}, "F", "1990-01-01", true, false,
                "10001", null, new String[]{"magazine", "feed"}, true);
        db.userProfileDao().insert(profile);
        UserProfile read = db.userProfileDao().fetch();
        assertEquals(7, read.getId());
        assertEquals("ann@example.org", read.getEmail());
        assertEquals(Arrays.asList("magazine", "feed"), Arrays.asList(read.getFeatureFlags()));
        assertTrue(read.isEmailVerified());

        db.brandDao().insert(Arrays.asList(brand(11, "zeta", 3), brand(12, "Alpha", 1), brand(13, "none", 0)));
        db.brandDao().updateIsFavorite(12, true);
        db.brandDao().updateAutoReadDays(12, 30);
        AdBoxBrands alpha = db.brandDao().fetchBrandById(12);
        assertEquals("Alpha", alpha.getName());
        assertTrue(alpha.isFavouriteBrand());
        assertEquals(30, alpha.getAutoReadDays());
        assertEquals(5, alpha.getMarketing().getTotal());
        assertEquals(1, alpha.getMarketing().getUnread());
        assertNull(alpha.getTracking());
        // Brand 13 has no unread mail, so two brands come back. Alpha comes first although zeta
        // has the lower id and was inserted first.
        List<AdBoxBrands> unread = db.brandDao().fetchUnreadBrands();
        assertEquals(2, unread.size());
        assertEquals("Alpha", unread.get(0).getName());
        assertEquals(3, db.brandDao().fetch().size());

        MailHeader mail = new MailHeader(99, "Sale", 12);
        mail.setClassification("MARKETING");
        mail.setState("UNREAD");
        mail.setUserId(7);
        db.emailDao().insert(mail);
        // markEmailAsRead takes the new state as a string, and the fetch shows that it replaced
        // UNREAD.
        db.emailDao().markEmailAsRead(99, "READ");
        MailHeader readMail = db.emailDao().fetchEmailById(99);
        assertEquals("Sale", readMail.getSubject());
        assertEquals("READ", readMail.getState());
        assertEquals(1, db.emailDao().fetchAllEmails(12, 7, "MARKETING", false).size());

        db.imageDetailsDao().insert(new ImageDetails(5L, "a.png", 100.0));
        assertEquals(1, db.imageDetailsDao().fetchPast60DaysImageDetails(200.0).size());

        db.timeStampPointerDao().insert(new TimeStampPointer(1.5, 2.5, 0, 0));
        // Only the end pointer changes, and it is read back as 3.5 with zero tolerance.
        db.timeStampPointerDao().updateEndPointer(3.5);
        assertEquals(3.5, db.timeStampPointerDao().fetchEndPointer(), 0);
        db.close();
    }

    @Test
    public void appDatabaseKeepsRowsAndPassesSchemaCheckOnReopen() {
        // Uses the file name the app itself uses, so the later open through DatabaseProvider finds
        // the rows written here.
        File file = context.getDatabasePath(DatabaseProvider.DATABASE_NAME);
        AdKaddyDatabase db = Room.databaseBuilder(context, AdKaddyDatabase.class, file.getName())
                .allowMainThreadQueries().build();
        // updateBrandNew must insert a brand that is not stored yet, since brand 21 is read back
        // after the reopen.
        db.brandDao().updateBrandNew(brand(21, "kept", 2));
        db.close();

        // Without Room's identity row, the next open checks every table against the entities.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("DROP TABLE room_master_table");
        raw.close();

        // DatabaseProvider opens the same file, which now has no identity row. The test requires
        // it to accept the existing tables and keep brand 21.
        db = DatabaseProvider.getInstance(context).getDatabase(context);
        assertEquals("kept", db.brandDao().fetchBrandById(21).getName());
        db.brandDao().deleteAll();
        assertFalse(db.brandDao().fetch().iterator().hasNext());
        db.close();
    }
}
