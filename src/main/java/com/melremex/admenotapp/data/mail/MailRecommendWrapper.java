/*
 * Bundles a MailRecommend with display data (category name, feed URL, brand name, logo URL) and a
 * list of MailRecommendCategory, so all of it travels as one Parcel. The four strings go in order,
 * then the nested recommendation through writeParcelable, then the list through writeTypedList.
 * The Parcel constructor must read them back in that exact order, using each nested type's class
 * loader or CREATOR. Getters and setters keep and return the given references, so the wrapper
 * shares the recommendation and list with its caller.
 */
package com.melremex.admenotapp.data.mail;

import android.os.Parcel;
import android.os.Parcelable;

import com.melremex.admenotapp.data.MailRecommendCategory;

import java.util.List;

public class MailRecommendWrapper implements Parcelable {
    private String categoryName;
    private String feedUrl;
    private String brandName;
    private String brandLogoUrl;
    private MailRecommend mailRecommend;

    /**
     * Kept as the same list reference passed in; it is only rebuilt as a new ArrayList when read
     * from a Parcel.
     */
    private List<MailRecommendCategory> categories;

    public MailRecommendWrapper(String categoryName, String feedUrl, String brandName, String brandLogoUrl, MailRecommend mailRecommend, List<MailRecommendCategory> categories) {
        this.categoryName = categoryName;
        this.feedUrl = feedUrl;
        this.brandName = brandName;
        this.brandLogoUrl = brandLogoUrl;
        this.mailRecommend = mailRecommend;
        this.categories = categories;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<MailRecommendCategory> getCategories() {
        return categories;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public MailRecommend getMailRecommend() {
        return mailRecommend;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategories(List<MailRecommendCategory> categories) {
        this.categories = categories;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public void setMailRecommend(MailRecommend mailRecommend) {
        this.mailRecommend = mailRecommend;
    }

    /**
     * Includes the nested recommendation and each category through their own toString, so the
     * output can grow with the list size.
     */
    @Override
    public String toString() {
        return "MailRecommendWrapper{" +
                "categoryName='" + categoryName + '\'' +
                ", feedUrl='" + feedUrl + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandLogoUrl='" + brandLogoUrl + '\'' +
                ", mailRecommend=" + mailRecommend +
                ", categories=" + categories +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.feedUrl);
        dest.writeString(this.brandName);
        dest.writeString(this.brandLogoUrl);
        // writeParcelable stores the class name before the object's fields, and a null
        // recommendation is written as a marker that reads back as null.
        dest.writeParcelable(this.mailRecommend, flags);
        // writeTypedList writes the element count and then each element, and a null list is
        // written as -1. Each element must implement Parcelable.
        dest.writeTypedList(this.categories);
    }

    /**
     * Must mirror writeToParcel: four strings, the recommendation, then the category list.
     */
    public MailRecommendWrapper(Parcel in) {
        this.categoryName = in.readString();
        this.feedUrl = in.readString();
        this.brandName = in.readString();
        this.brandLogoUrl = in.readString();
        // The class loader resolves the class name written by writeParcelable. A loader that
        // cannot see MailRecommend would fail to rebuild it.
        this.mailRecommend = in.readParcelable(MailRecommend.class.getClassLoader());
        // Builds a new ArrayList through MailRecommendCategory.CREATOR, or returns null when -1
        // was written for a null list.
        this.categories = in.createTypedArrayList(MailRecommendCategory.CREATOR);
    }

    public static final Parcelable.Creator<MailRecommendWrapper> CREATOR = new Parcelable.Creator<MailRecommendWrapper>() {
        @Override
        public MailRecommendWrapper createFromParcel(Parcel source) {
            return new MailRecommendWrapper(source);
        }

        @Override
        public MailRecommendWrapper[] newArray(int size) {
            return new MailRecommendWrapper[size];
        }
    };
}
