/*
 * Holds one email saved into a user collection. It keeps the ids that link the email, feed, user
 * and collection, the optional recommendation text, two status flags, and the nested email header
 * and brand objects. It has no logic beyond plain getters, setters and a debug string.
 */
package com.melremex.admenotapp.data.collection;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;

public class EmailsForCollection {

    /**
     * Id of this saved-email entry itself, separate from emailId and feedId.
     */
    private long id;
    private long feedId;
    private String recommendation;
    private long emailId;
    private long userId;
    /**
     * Kept as the raw text it was given. Nothing here parses it into a date.
     */
    private String savedOn;
    /**
     * Id of the collection holding this email. collectionName is stored next to it, and nothing
     * keeps the two in step.
     */
    private long userCollectionId;
    private String collectionName;

    /**
     * Header of the saved email. It is the same object the caller passed in or set, not a copy.
     */
    private MailHeader adBoxEmail;

    /**
     * Independent flags. hasRecommended does not depend on recommendation being non-empty, and
     * neither flag is set from the other fields.
     */
    private boolean hasRecommended;
    private boolean hasSaved;

    private AdBoxBrands adBoxBrand;

    /**
     * Stores every argument as given, with no null checks or copying, so shared objects such as
     * the header and brand stay linked to the caller.
     */
    public EmailsForCollection(long id, long feedId, String recommendation, long emailId, long userId, String savedOn, long userCollectionId, String collectionName, MailHeader adBoxEmail, boolean hasRecommended, boolean hasSaved, AdBoxBrands adBoxBrand) {
        this.id = id;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.emailId = emailId;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.adBoxEmail = adBoxEmail;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.adBoxBrand = adBoxBrand;
    }

    public AdBoxBrands getAdBoxBrand() {
        return adBoxBrand;
    }

    public MailHeader getAdBoxEmail() {
        return adBoxEmail;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public long getEmailId() {
        return emailId;
    }

    public long getFeedId() {
        return feedId;
    }

    public long getId() {
        return id;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public String getSavedOn() {
        return savedOn;
    }

    public long getUserCollectionId() {
        return userCollectionId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The "isHas" names follow the fields hasRecommended and hasSaved, so callers must use these
     * exact names.
     */
    public boolean isHasRecommended() {
        return hasRecommended;
    }

    public boolean isHasSaved() {
        return hasSaved;
    }

    public void setAdBoxBrand(AdBoxBrands adBoxBrand) {
        this.adBoxBrand = adBoxBrand;
    }

    public void setAdBoxEmail(MailHeader adBoxEmail) {
        this.adBoxEmail = adBoxEmail;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setHasRecommended(boolean hasRecommended) {
        this.hasRecommended = hasRecommended;
    }

    public void setHasSaved(boolean hasSaved) {
        this.hasSaved = hasSaved;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public void setSavedOn(String savedOn) {
        this.savedOn = savedOn;
    }

    public void setUserCollectionId(long userCollectionId) {
        this.userCollectionId = userCollectionId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Also prints the nested header and brand through their own toString, so the output grows with
     * them.
     */
    @Override
    public String toString() {
        return "EmailsForCollection{" +
                "id=" + id +
                ", feedId=" + feedId +
                ", recommendation='" + recommendation + '\'' +
                ", emailId=" + emailId +
                ", userId=" + userId +
                ", savedOn='" + savedOn + '\'' +
                ", userCollectionId=" + userCollectionId +
                ", collectionName='" + collectionName + '\'' +
                ", adBoxEmail=" + adBoxEmail +
                ", hasRecommended=" + hasRecommended +
                ", hasSaved=" + hasSaved +
                ", adBoxBrand=" + adBoxBrand +
                '}';
    }
}
