/*
 * Mutable record of one recommendation feed entry that links a user to a brand and a category,
 * with a message and two image URLs, made Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor form a pair that must stay in step: each
 * handles the ten fields in the same order, with longs and strings interleaved.
 * MyRecommendationWrapper pairs one instance with open and checked flags.
 */
package com.melremex.admenotapp.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class MyRecommendation implements Parcelable {

    private long feedId;
    private long userId;
    private String userName;
    private long brandId;
    private String brandName;
    private String recommendationMessage;
    private long categoryId;
    private String categoryName;
    private String profilePictureUrl;
    private String logoUrl;

    /**
     * Sets only feedId; every other long stays 0 and every String stays null until a setter fills
     * it, so writeToParcel then writes nulls for those strings.
     */
    public MyRecommendation(final long feedId) {
        this.feedId = feedId;
    }

    public MyRecommendation(final long feedId, final long userId, final String userName, final long brandId, final String brandName, final String recommendationMessage, final long categoryId, final String categoryName, final String profilePictureUrl, final String logoUrl) {
        this.feedId = feedId;
        this.userId = userId;
        this.userName = userName;
        this.brandId = brandId;
        this.brandName = brandName;
        this.recommendationMessage = recommendationMessage;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.profilePictureUrl = profilePictureUrl;
        this.logoUrl = logoUrl;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getFeedId() {
        return feedId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getRecommendationMessage() {
        return recommendationMessage;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setRecommendationMessage(String recommendationMessage) {
        this.recommendationMessage = recommendationMessage;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Parcel readers use this to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<MyRecommendation> CREATOR = new Creator<MyRecommendation>() {
        @Override
        public MyRecommendation createFromParcel(Parcel in) {
            return new MyRecommendation(in);
        }

        @Override
        public MyRecommendation[] newArray(int size) {
            return new MyRecommendation[size];
        }
    };

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is feedId, userId, userName, brandId, brandName, message, categoryId,
     * categoryName, profile picture URL, logo URL; a new field must be appended here and read at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(getFeedId());
        dest.writeLong(getUserId());
        dest.writeString(getUserName());
        dest.writeLong(getBrandId());
        dest.writeString(getBrandName());
        dest.writeString(getRecommendationMessage());
        dest.writeLong(getCategoryId());
        dest.writeString(getCategoryName());
        dest.writeString(getProfilePictureUrl());
        dest.writeString(getLogoUrl());
    }

    /**
     * A Parcel carries no field names, so each read takes the next value by position; the reads
     * must match the write sequence exactly, or values shift into the wrong fields.
     */
    public MyRecommendation(final Parcel source) {
        feedId = source.readLong();
        userId = source.readLong();
        userName = source.readString();
        brandId = source.readLong();
        brandName = source.readString();
        recommendationMessage = source.readString();
        categoryId = source.readLong();
        categoryName = source.readString();
        profilePictureUrl = source.readString();
        logoUrl = source.readString();
    }
}
