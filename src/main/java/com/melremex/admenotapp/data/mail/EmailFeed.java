/*
 * Models one email feed entry and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together. Three shorter
 * constructors fill only a few fields and leave the rest at Java defaults (null, 0, false).
 * Setters let a caller complete the object afterwards.
 */
package com.melremex.admenotapp.data.mail;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailFeed implements Parcelable {
    private long feedId;
    private String categoryName;
    private String profilePictureUrl;
    private long brandId;
    /**
     * Kept as a double and moved with writeDouble/readDouble, so no precision is lost in the
     * parcel.
     */
    private double epoch_timestamp;
    private String subject;
    private String logoUrl;
    private String brandName;
    private boolean hasRecommended;
    private boolean hasSaved;
    private long emailId;
    private long userId;
    private String userName;
    private String recommendationMessage;
    private String feedImage;
    private String recommendedOn;
    private String from;
    private String emailPreview;
    private String state;
    private String stateChangeTimestamp;
    private String classification;
    /**
     * Because the field is named isLikedEmail, its accessors are isLikedEmail() and
     * setLikedEmail().
     */
    private boolean isLikedEmail;
    private int categoryId;

    /**
     * Rebuilds an instance from a parcel. Each read must match the type and position of the
     * matching write in writeToParcel, because a Parcel has no field names and a mismatch shifts
     * every later value.
     */
    public EmailFeed(Parcel in) {
        feedId = in.readLong();
        categoryName = in.readString();
        profilePictureUrl = in.readString();
        brandId = in.readLong();
        epoch_timestamp = in.readDouble();
        subject = in.readString();
        logoUrl = in.readString();
        brandName = in.readString();
        // Booleans travel as one byte each: any non-zero byte reads as true, matching the 1 or 0
        // written for true or false.
        hasRecommended = in.readByte() != 0;
        hasSaved = in.readByte() != 0;
        emailId = in.readLong();
        userId = in.readLong();
        userName = in.readString();
        recommendationMessage = in.readString();
        feedImage = in.readString();
        recommendedOn = in.readString();
        from = in.readString();
        emailPreview = in.readString();
        state = in.readString();
        stateChangeTimestamp = in.readString();
        classification = in.readString();
        isLikedEmail = in.readByte() != 0;
        // categoryId is last both here and in writeToParcel; a new field must be added at the same
        // position in both.
        categoryId = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field to rebuild instances
     * from a Parcel, for example one carried in an Intent or Bundle.
     */
    public static final Creator<EmailFeed> CREATOR = new Creator<EmailFeed>() {
        @Override
        public EmailFeed createFromParcel(Parcel in) {
            return new EmailFeed(in);
        }

        @Override
        public EmailFeed[] newArray(int size) {
            // Allocates an empty typed array of the given size for Parcel to fill when reading
            // arrays of EmailFeed.
            return new EmailFeed[size];
        }
    };

    /**
     * Sets only the ids and the saved flag; strings stay null, so getters return null and toString
     * prints them as 'null'.
     */
    public EmailFeed(long feedId, long brandId, boolean hasSaved, long emailId) {
        this.feedId = feedId;
        this.brandId = brandId;
        this.hasSaved = hasSaved;
        this.emailId = emailId;
    }

    public long getFeedId() {
        return feedId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public long getBrandId() {
        return brandId;
    }

    public double getEpoch_timestamp() {
        return epoch_timestamp;
    }

    public String getSubject() {
        return subject;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Boolean getters keep the field name after the is prefix, giving isHasRecommended and
     * isHasSaved.
     */
    public boolean isHasRecommended() {
        return hasRecommended;
    }

    public boolean isHasSaved() {
        return hasSaved;
    }

    public long getEmailId() {
        return emailId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRecommendationMessage() {
        return recommendationMessage;
    }

    public String getFeedImage() {
        return feedImage;
    }

    public String getRecommendedOn() {
        return recommendedOn;
    }

    public String getFrom() {
        return from;
    }

    public String getEmailPreview() {
        return emailPreview;
    }

    public String getState() {
        return state;
    }

    public String getStateChangeTimestamp() {
        return stateChangeTimestamp;
    }

    public String getClassification() {
        return classification;
    }

    public boolean isLikedEmail() {
        return isLikedEmail;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setEpoch_timestamp(double epochTimestamp) {
        this.epoch_timestamp = epochTimestamp;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setHasRecommended(boolean hasRecommended) {
        this.hasRecommended = hasRecommended;
    }

    public void setHasSaved(boolean hasSaved) {
        this.hasSaved = hasSaved;
    }

    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRecommendationMessage(String recommendationMessage) {
        this.recommendationMessage = recommendationMessage;
    }

    public void setFeedImage(String feedImage) {
        this.feedImage = feedImage;
    }

    public void setRecommendedOn(String recommendedOn) {
        this.recommendedOn = recommendedOn;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setEmailPreview(String emailPreview) {
        this.emailPreview = emailPreview;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateChangeTimestamp(String stateChangeTimestamp) {
        this.stateChangeTimestamp = stateChangeTimestamp;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setLikedEmail(boolean likedEmail) {
        isLikedEmail = likedEmail;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        // Lists all 23 fields; null strings appear as 'null', which tells an unset field apart
        // from an empty one.
        return "EmailFeed{" +
                "feedId=" + feedId +
                ", categoryName='" + categoryName + '\'' +
                ", profilePictureUrl='" + profilePictureUrl + '\'' +
                ", brandId=" + brandId +
                ", epoch_timestamp=" + epoch_timestamp +
                ", subject='" + subject + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", brandName='" + brandName + '\'' +
                ", hasRecommended=" + hasRecommended +
                ", hasSaved=" + hasSaved +
                ", emailId=" + emailId +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", recommendationMessage='" + recommendationMessage + '\'' +
                ", feedImage='" + feedImage + '\'' +
                ", recommendedOn='" + recommendedOn + '\'' +
                ", from='" + from + '\'' +
                ", emailPreview='" + emailPreview + '\'' +
                ", state='" + state + '\'' +
                ", stateChangeTimestamp=" + stateChangeTimestamp +
                ", classification='" + classification + '\'' +
                ", isLikedEmail=" + isLikedEmail +
                ", categoryId=" + categoryId +
                '}';
    }

    /**
     * Sets only categoryId; every other field keeps its default, so feedId and emailId are 0 and
     * all strings are null.
     */
    public EmailFeed(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Fills all 23 fields; the parameters follow the same order as the field declarations and the
     * parcel layout.
     */
    public EmailFeed(long feedId, String categoryName, String profilePictureUrl, long brandId, double epoch_timestamp, String subject, String logoUrl, String brandName, boolean hasRecommended, boolean hasSaved, long emailId, long userId, String userName, String recommendationMessage, String feedImage, String recommendedOn, String from, String emailPreview, String state, String stateChangeTimestamp, String classification, boolean isLikedEmail, int categoryId) {
        this.feedId = feedId;
        this.categoryName = categoryName;
        this.profilePictureUrl = profilePictureUrl;
        this.brandId = brandId;
        this.epoch_timestamp = epoch_timestamp;
        this.subject = subject;
        this.logoUrl = logoUrl;
        this.brandName = brandName;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.emailId = emailId;
        this.userId = userId;
        this.userName = userName;
        this.recommendationMessage = recommendationMessage;
        this.feedImage = feedImage;
        this.recommendedOn = recommendedOn;
        this.from = from;
        this.emailPreview = emailPreview;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.isLikedEmail = isLikedEmail;
        this.categoryId = categoryId;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors; every
        // field here is a primitive or a string.
        return 0;
    }

    /**
     * flags is not read, so the bytes written are the same whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format the Parcel constructor reads back: a long, two strings, a
        // long, a double, three strings, and so on. Reorder both or neither.
        dest.writeLong(feedId);
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(categoryName);
        dest.writeString(profilePictureUrl);
        dest.writeLong(brandId);
        dest.writeDouble(epoch_timestamp);
        dest.writeString(subject);
        dest.writeString(logoUrl);
        dest.writeString(brandName);
        // Booleans are written as bytes: true becomes 1 and false becomes 0. For example,
        // hasRecommended=true and hasSaved=false writes 1 then 0.
        dest.writeByte((byte) (hasRecommended ? 1 : 0));
        dest.writeByte((byte) (hasSaved ? 1 : 0));
        dest.writeLong(emailId);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(recommendationMessage);
        dest.writeString(feedImage);
        dest.writeString(recommendedOn);
        dest.writeString(from);
        dest.writeString(emailPreview);
        dest.writeString(state);
        dest.writeString(stateChangeTimestamp);
        dest.writeString(classification);
        dest.writeByte((byte) (isLikedEmail ? 1 : 0));
        dest.writeInt(categoryId);
    }
}
