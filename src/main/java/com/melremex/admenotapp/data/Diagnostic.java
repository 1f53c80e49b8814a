/*
 * Mutable holder of counters about emails, email contents and email images: how many are stored on
 * the device, arrived from the network, were loaded from cache or network, and were deleted from
 * cache or by the user. The constructor takes the fourteen counters. userId and epochTimestamp
 * stay null until their setters are called. Every field is a boxed Long, so any value may be null,
 * and unboxing a null in arithmetic throws NullPointerException.
 */
package com.melremex.admenotapp.data;

public class Diagnostic {
    /**
     * userId is the one field on this line the constructor never sets. The others are device
     * totals and network arrivals for emails and email contents.
     */
    private Long userId,totalEmailsStoredInDevice,totalEmailContentsStoredInDevice,newEmailsFromNetwork;
    /**
     * Network content arrivals, cache deletions of emails and contents, and user deletions of
     * emails.
     */
    private Long newEmailContentFromNetwork, deletedEmailsFromCache, deletedEmailContentsFromCache;
    /**
     * User deletions of contents, and content loads served from the cache.
     */
    private Long deletedEmailsByUser, deletedEmailContentsByUser, emailContentLoadedFromCache;
    /**
     * Content loads from the network, images stored, and image loads from the cache.
     */
    private Long emailContentLoadedFromNetwork, totalEmailImagesStored, emailImagesLoadedFromCache;
    /**
     * Image loads from the network and image deletions from the cache.
     */
    private Long emailImagesLoadedFromNetwork, emailImagesDeletedFromCache;
    /**
     * Filled only through setEpochTimestamp; nothing here fixes its unit or checks its range.
     */
    private Long epochTimestamp;

    /**
     * All fourteen parameters are Long, so passing two of them in swapped order still compiles and
     * silently stores each count in the other's field. Callers must follow this exact order.
     */
    public Diagnostic(Long totalEmailsStoredInDevice, Long totalEmailContentsStoredInDevice,
                      Long newEmailsFromNetwork, Long newEmailContentFromNetwork, Long deletedEmailsFromCache,
                      Long deletedEmailContentsFromCache, Long deletedEmailsByUser,
                      Long deletedEmailContentsByUser, Long emailContentLoadedFromCache,
                      Long emailContentLoadedFromNetwork, Long totalEmailImagesStored,
                      Long emailImagesLoadedFromCache, Long emailImagesLoadedFromNetwork,
                      Long emailImagesDeletedFromCache) {
        this.totalEmailsStoredInDevice = totalEmailsStoredInDevice;
        this.totalEmailContentsStoredInDevice = totalEmailContentsStoredInDevice;
        this.newEmailsFromNetwork = newEmailsFromNetwork;
        this.newEmailContentFromNetwork = newEmailContentFromNetwork;
        this.deletedEmailsFromCache = deletedEmailsFromCache;
        this.deletedEmailContentsFromCache = deletedEmailContentsFromCache;
        this.deletedEmailsByUser = deletedEmailsByUser;
        this.deletedEmailContentsByUser = deletedEmailContentsByUser;
        this.emailContentLoadedFromCache = emailContentLoadedFromCache;
        this.emailContentLoadedFromNetwork = emailContentLoadedFromNetwork;
        this.totalEmailImagesStored = totalEmailImagesStored;
        this.emailImagesLoadedFromCache = emailImagesLoadedFromCache;
        this.emailImagesLoadedFromNetwork = emailImagesLoadedFromNetwork;
        this.emailImagesDeletedFromCache = emailImagesDeletedFromCache;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * The only way to attach a user to a Diagnostic, since no constructor takes one.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTotalEmailsStoredInDevice() {
        return totalEmailsStoredInDevice;
    }

    public void setTotalEmailsStoredInDevice(Long totalEmailsStoredInDevice) {
        this.totalEmailsStoredInDevice = totalEmailsStoredInDevice;
    }

    public Long getTotalEmailContentsStoredInDevice() {
        return totalEmailContentsStoredInDevice;
    }

    public void setTotalEmailContentsStoredInDevice(Long totalEmailContentsStoredInDevice) {
        this.totalEmailContentsStoredInDevice = totalEmailContentsStoredInDevice;
    }

    public Long getNewEmailsFromNetwork() {
        return newEmailsFromNetwork;
    }

    public void setNewEmailsFromNetwork(Long newEmailsFromNetwork) {
        this.newEmailsFromNetwork = newEmailsFromNetwork;
    }

    public Long getNewEmailContentFromNetwork() {
        return newEmailContentFromNetwork;
    }

    public void setNewEmailContentFromNetwork(Long newEmailContentFromNetwork) {
        this.newEmailContentFromNetwork = newEmailContentFromNetwork;
    }

    public Long getDeletedEmailsFromCache() {
        return deletedEmailsFromCache;
    }

    public void setDeletedEmailsFromCache(Long deletedEmailsFromCache) {
        this.deletedEmailsFromCache = deletedEmailsFromCache;
    }

    public Long getDeletedEmailContentsFromCache() {
        return deletedEmailContentsFromCache;
    }

    public void setDeletedEmailContentsFromCache(Long deletedEmailContentsFromCache) {
        this.deletedEmailContentsFromCache = deletedEmailContentsFromCache;
    }

    public Long getDeletedEmailsByUser() {
        return deletedEmailsByUser;
    }

    public void setDeletedEmailsByUser(Long deletedEmailsByUser) {
        this.deletedEmailsByUser = deletedEmailsByUser;
    }

    public Long getDeletedEmailContentsByUser() {
        return deletedEmailContentsByUser;
    }

    public void setDeletedEmailContentsByUser(Long deletedEmailContentsByUser) {
        this.deletedEmailContentsByUser = deletedEmailContentsByUser;
    }

    public Long getEmailContentLoadedFromCache() {
        return emailContentLoadedFromCache;
    }

    public void setEmailContentLoadedFromCache(Long emailContentLoadedFromCache) {
        this.emailContentLoadedFromCache = emailContentLoadedFromCache;
    }

    public Long getEmailContentLoadedFromNetwork() {
        return emailContentLoadedFromNetwork;
    }

    public void setEmailContentLoadedFromNetwork(Long emailContentLoadedFromNetwork) {
        this.emailContentLoadedFromNetwork = emailContentLoadedFromNetwork;
    }

    public Long getTotalEmailImagesStored() {
        return totalEmailImagesStored;
    }

    public void setTotalEmailImagesStored(Long totalEmailImagesStored) {
        this.totalEmailImagesStored = totalEmailImagesStored;
    }

    public Long getEmailImagesLoadedFromCache() {
        return emailImagesLoadedFromCache;
    }

    public void setEmailImagesLoadedFromCache(Long emailImagesLoadedFromCache) {
        this.emailImagesLoadedFromCache = emailImagesLoadedFromCache;
    }

    public Long getEmailImagesLoadedFromNetwork() {
        return emailImagesLoadedFromNetwork;
    }

    public void setEmailImagesLoadedFromNetwork(Long emailImagesLoadedFromNetwork) {
        this.emailImagesLoadedFromNetwork = emailImagesLoadedFromNetwork;
    }

    public Long getEmailImagesDeletedFromCache() {
        return emailImagesDeletedFromCache;
    }

    public void setEmailImagesDeletedFromCache(Long emailImagesDeletedFromCache) {
        this.emailImagesDeletedFromCache = emailImagesDeletedFromCache;
    }

    public Long getEpochTimestamp() {
        return epochTimestamp;
    }

    /**
     * Accepts null and any value without checks; the constructor leaves this field null.
     */
    public void setEpochTimestamp(Long epochTimestamp) {
        this.epochTimestamp = epochTimestamp;
    }
}
