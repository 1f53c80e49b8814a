/*
 * Checks that CacheDiagnosticRepo keeps counts in memory, writes them to AppPreferences only on a
 * send, and zeroes the stored values on clear. The preferences persist through the whole test, so
 * each assert reads what the latest send or clear left behind.
 */
package com.melremex.admenotapp.data.cache.diagnostic;

import static org.junit.Assert.assertEquals;

import com.melremex.admenotapp.AdkaddyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdkaddyApplication.class)
public class CacheDiagnosticRepoTest {

    /**
     * Reads the stored counter directly from preferences. The default of -1 marks a key that was
     * never written, so a result of 0 means the repo did write zero.
     */
    private int stored(String key) {
        return AppPreferences.getInstance(AdkaddyApplication.getInstance()).getInt(key, -1);
    }

    @Test
    public void sendStoresTheRunningTotalAndClearResetsIt() {
        CacheDiagnosticRepo repo = new CacheDiagnosticRepo();
        repo.collectDeletedEmailByUserCount("MARKETING", 2);
        repo.collectDeletedEmailByUserCount("ORDER", 3);
        repo.sendDeletedEmailByUserCount();
        // A second send reports the same total again: the stored counter is replaced, not added to.
        repo.sendDeletedEmailByUserCount();
        assertEquals(5, stored("Deleted email by user"));

        repo.collectLoadedFromNetworkImage(4);
        repo.sendImageLoadedCount();
        assertEquals(4, stored("Loaded image from network"));
        // The cache counter was never collected, yet it reads 0 rather than -1, so
        // sendImageLoadedCount writes both image counters together.
        assertEquals(0, stored("Loaded image from cache"));

        repo.clearDiagnosticData();
        assertEquals(0, stored("Deleted email by user"));
        assertEquals(0, stored("Loaded image from network"));
    }
}
