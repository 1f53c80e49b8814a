/*
 * Holds one recommendation record (a category id, the recommendation text, a brand id and an email
 * id) and lets Android pass it between components as a Parcel. writeToParcel and the Parcel
 * constructor must use the same field order, int, string, long, long, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.melremex.admenotapp.data.mail;

import android.os.Parcel;
import android.os.Parcelable;

public class MailRecommend implements Parcelable {

    private int category_id;
    private String recommendation;
    private long brand_id;
    private long email_id;

    public MailRecommend(int category_id, String recommendation, long brand_id, long email_id) {
        this.category_id = category_id;
        this.recommendation = recommendation;
        this.brand_id = brand_id;
        this.email_id = email_id;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public long getEmail_id() {
        return email_id;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setEmail_id(long email_id) {
        this.email_id = email_id;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    @Override
    public String toString() {
        return "MailRecommend{" +
                "category_id=" + category_id +
                ", recommendation='" + recommendation + '\'' +
                ", brand_id=" + brand_id +
                ", email_id=" + email_id +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels carry no field names, so any field added, removed or reordered here must be changed
     * the same way in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category_id);
        dest.writeString(this.recommendation);
        dest.writeLong(this.brand_id);
        dest.writeLong(this.email_id);
    }

    /**
     * Reads back in write order: category_id, recommendation, brand_id, email_id. A mismatch would
     * not fail loudly; later fields would get the wrong values.
     */
    public MailRecommend(Parcel in) {
        this.category_id = in.readInt();
        this.recommendation = in.readString();
        this.brand_id = in.readLong();
        this.email_id = in.readLong();
    }

    /**
     * Android finds this public static field named CREATOR when unparcelling, including when this
     * object is nested inside MailRecommendWrapper.
     */
    public static final Parcelable.Creator<MailRecommend> CREATOR = new Parcelable.Creator<MailRecommend>() {
        @Override
        public MailRecommend createFromParcel(Parcel source) {
            return new MailRecommend(source);
        }

        @Override
        public MailRecommend[] newArray(int size) {
            return new MailRecommend[size];
        }
    };
}
