/*
 * Carries one brand between screens through Parcel and lets callers change its subscription state
 * and a pending flag in place. writeToParcel and the Parcel constructor must keep the same field
 * order: brandId, brandName, logoUrl, bubbleSize, subscriptionState, then the pending flag as one
 * byte. Only subscriptionState and subscriptionPending can change after construction; the other
 * four are fixed once set.
 */
package com.melremex.admenotapp.data.adboxbrand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand offered for subscription on the bubble screen. bubbleSize is 1 to 3 (largest first);
 * subscriptionState is null, "SUBSCRIBED" or "PENDING" as the server sends it.
 */
public class SubscriptionBrand implements Parcelable {

    private long brandId;
    private String brandName;
    private String logoUrl;
    private int bubbleSize;
    private String subscriptionState;
    /**
     * Starts false for objects made by the public constructor, which takes no value for it; only
     * setSubscriptionPending or a Parcel can make it true. It is stored apart from
     * subscriptionState.
     */
    private boolean subscriptionPending;

    public SubscriptionBrand(long brandId, String brandName, String logoUrl, int bubbleSize, String subscriptionState) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.logoUrl = logoUrl;
        this.bubbleSize = bubbleSize;
        this.subscriptionState = subscriptionState;
    }

    protected SubscriptionBrand(Parcel in) {
        brandId = in.readLong();
        brandName = in.readString();
        logoUrl = in.readString();
        bubbleSize = in.readInt();
        subscriptionState = in.readString();
        // The flag travels as one byte: 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        subscriptionPending = in.readByte() != 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling; newArray lets it build
     * typed arrays of the class.
     */
    public static final Creator<SubscriptionBrand> CREATOR = new Creator<SubscriptionBrand>() {
        @Override
        public SubscriptionBrand createFromParcel(Parcel in) {
            return new SubscriptionBrand(in);
        }

        @Override
        public SubscriptionBrand[] newArray(int size) {
            return new SubscriptionBrand[size];
        }
    };

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public boolean isSubscriptionPending() {
        return subscriptionPending;
    }

    public void setSubscriptionPending(boolean subscriptionPending) {
        this.subscriptionPending = subscriptionPending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(brandId);
        parcel.writeString(brandName);
        parcel.writeString(logoUrl);
        parcel.writeInt(bubbleSize);
        parcel.writeString(subscriptionState);
        parcel.writeByte((byte) (subscriptionPending ? 1 : 0));
    }

    @Override
    public String toString() {
        // Leaves out logoUrl and subscriptionPending.
        return "SubscriptionBrand{" +
                "brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", bubbleSize=" + bubbleSize +
                ", subscriptionState='" + subscriptionState + '\'' +
                '}';
    }
}
