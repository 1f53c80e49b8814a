/*
 * Mutable holder linking a feed item and its email to a user collection id and that collection's
 * name. FeedRepo passes it to the API call that saves feed posts to a collection. There is no
 * validation, so every field accepts any value through its constructor and setters.
 */
package com.melremex.admenotapp.data.feed;

public class EmailFeedCollectionWrapper {
    private long feedId;
    private long emailId;
    private long userCollectionId;
    private String collectionName;

    /**
     * All four values are required at construction; no empty constructor is offered.
     */
    public EmailFeedCollectionWrapper(long feedId, long emailId, long userCollectionId, String collectionName) {
        this.feedId = feedId;
        this.emailId = emailId;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public long getEmailId() {
        return emailId;
    }

    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public long getUserCollectionId() {
        return userCollectionId;
    }

    public void setUserCollectionId(long userCollectionId) {
        this.userCollectionId = userCollectionId;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }
}
