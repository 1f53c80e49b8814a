/*
 * Keeps cache diagnostic counters for the whole process in one lazily created instance. The
 * collect methods add caller-supplied amounts to in-memory int totals. The matching send methods
 * log a total and pass it to AppPreferences.sendCount under a fixed key string, so each send
 * reports whatever has built up since the instance was created. clearDiagnosticData writes zero to
 * the stored counts through setCount. A few send methods take their value as an argument and only
 * log it.
 */
package com.melremex.admenotapp.data.cache.diagnostic;

import com.melremex.admenotapp.AdkaddyApplication;

import java.util.HashMap;

import unnamed.AppPreferences;
import unnamed.Logger2;

public class CacheDiagnosticRepo {

    private static final String TAG = "CacheDiagnosticRepo";
    /**
     * Created on the first getInstance call and reused after that, so every caller adds to and
     * sends the same totals.
     */
    private static CacheDiagnosticRepo repo;

    /**
     * Running totals that all start at zero, whether or not they are initialized explicitly.
     * Nothing in this class resets them, so they keep growing until the process ends.
     */
    private int loadedFromCacheEmailContentCount;
    private int loadedFromCacheEmailCount;
    private int networkEmailCount = 0;
    private int networkEmailContentCount = 0;

    private int loadedFromCacheImage;
    private int loadedFromNetworkImage;

    private int deletedEmailContentByUser = 0;
    private int deletedEmailsByUser = 0;

    public static CacheDiagnosticRepo getInstance() {
        if (repo == null) {
            repo = new CacheDiagnosticRepo();
        }

        return repo;
    }

    /**
     * Writes zero under each diagnostic key in AppPreferences. Only the stored counts change. The
     * in-memory totals keep their values, so a later send still reports everything collected
     * before the clear.
     */
    public void clearDiagnosticData() {
        Logger2.log(TAG + " clearDiagnosticData() " + "Mixpanel");
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("New Emails in Network", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("New Email Contents in Network", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Deleted image from cache", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Deleted email content from cache", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Deleted email by user", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Deleted email content by user", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Loaded Emails from Cache", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Loaded Email Contents from Cache", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Loaded image from cache", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Loaded image from network", 0);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).setCount("Deleted image from cache", 0);
    }

    /**
     * Every collect method with a category treats it the same way. The category goes only into the
     * log line, and all categories add to one shared total. For example, calls with counts 3 and 2
     * under two different categories leave the total at 5. Counts are added as given, so a
     * negative count lowers the total and a very large sum wraps around as int arithmetic does.
     */
    public void collectDeletedEmailByUserCount(String category, int count) {
        Logger2.log(TAG + " collectDeletedEmailByUserCount() " + category + " : " + count);
        deletedEmailsByUser += count;
    }

    public void collectDeletedEmailContentByUserCount(String category, int count) {
        Logger2.log(TAG + " collectDeletedEmailContentByUserCount() " + category + " : " + count);
        deletedEmailContentByUser += count;
    }

    public void collectLoadedFromCacheEmailContentCount(String category, int count) {
        Logger2.log(TAG + " collectLoadedFromCacheEmailContentCount() " + category + " : " + count);
        loadedFromCacheEmailContentCount += count;
    }

    public void collectLoadedFromCacheEmailCount(String category, int count) {
        Logger2.log(TAG + " collectLoadedFromCacheEmailCount() " + category + " : " + count);
        loadedFromCacheEmailCount += count;
    }

    /**
     * Unlike the email collectors, the two image collectors add silently, with no log line.
     */
    public void collectLoadedFromCacheImage(int count) {
        loadedFromCacheImage += count;
    }

    public void collectLoadedFromNetworkImage(int count) {
        loadedFromNetworkImage += count;
    }

    public void collectNetworkEmailContentCount(String category, int count) {
        Logger2.log(TAG + " collectNetworkEmailContentCount() " + category + " : " + count);
        networkEmailContentCount += count;
    }

    public void collectNetworkEmailCount(String category, int count) {
        Logger2.log(TAG + " collectNetworkEmailCount() " + category + " : " + count);
        networkEmailCount += count;
    }

    /**
     * Logs the category and count only; nothing is stored or sent.
     */
    public void sendCacheEmailContentCount(String category, int count) {
        Logger2.log(TAG + " sendCacheEmailContentCount() " + category + " : " + count);
    }

    /**
     * Logs the map's contents only. emails must not be null, because toString is called on it.
     */
    public void sendCacheEmailCount(String category, HashMap<String, Long> emails) {
        Logger2.log(TAG + " sendCacheEmailCount() " + category + " : " + emails.toString());
    }

    public void sendDeletedEmailByUserCount() {
        Logger2.log(TAG + " sendDeletedEmailByUserCount() " + deletedEmailsByUser);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Deleted email by user", deletedEmailsByUser);
    }

    public void sendDeletedEmailContentByUserCount() {
        Logger2.log(TAG + " sendDeletedEmailContentByUserCount() " + deletedEmailContentByUser);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Deleted email content by user", deletedEmailContentByUser);
    }

    /**
     * Sends the network email total first and then the cache email total. The two content totals
     * are not included and need their own send calls.
     */
    public void sendEmailLoadCacheDiagnosticData() {
        sendNetworkEmailCount();
        sendLoadedFromCacheEmailCount();
    }

    /**
     * Receives the file count measured by DeleteImageWorker and only logs it.
     */
    public void sendImageCacheCount(int count) {
        Logger2.log(TAG + " sendImageCacheCount() " + count);
    }

    /**
     * The log line shows only the cache total, but both the cache and the network image totals are
     * sent, in that order.
     */
    public void sendImageLoadedCount() {
        Logger2.log(TAG + " sendImageLoadedCount() " + loadedFromCacheImage);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Loaded image from cache", loadedFromCacheImage);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Loaded image from network", loadedFromNetworkImage);
    }

    public void sendLoadedFromCacheEmailContentCount() {
        Logger2.log(TAG + " sendLoadedFromCacheEmailContentCount() " + loadedFromCacheEmailContentCount);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Loaded Email Contents from Cache", loadedFromCacheEmailContentCount);
    }

    public void sendLoadedFromCacheEmailCount() {
        Logger2.log(TAG + " sendLoadedFromCacheEmailCount() " + loadedFromCacheEmailCount);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("Loaded Emails from Cache", loadedFromCacheEmailCount);
    }

    public void sendNetworkEmailContentCount() {
        Logger2.log(TAG + " sendNetworkEmailContentCount() " + networkEmailContentCount);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("New Email Contents in Network", networkEmailContentCount);
    }

    public void sendNetworkEmailCount() {
        Logger2.log(TAG + " sendNetworkEmailCount() " + networkEmailCount);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).sendCount("New Emails in Network", networkEmailCount);
    }
}
