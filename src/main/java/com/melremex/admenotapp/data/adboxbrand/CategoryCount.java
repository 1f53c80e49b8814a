/*
 * Holds two mutable int counts and carries them between Android components through Parcel, writing
 * total and then unread and reading them back in that same order. Any new field must go into
 * writeToParcel and the Parcel constructor at the same position. When the converters read the JSON
 * column, Gson fills the fields by their names, total and unread.
 */
package com.melremex.admenotapp.data.adboxbrand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand's mail count in one classification (marketing, order or tracking): all mails and the
 * unread ones. Stored in brands_table as JSON by the converters in adboxbrand.converters.
 */
public class CategoryCount implements Parcelable {

    private int total;
    private int unread;

    public CategoryCount(int total, int unread) {
        this.total = total;
        this.unread = unread;
    }

    /**
     * Reads in the order writeToParcel wrote; swapping the two reads would quietly exchange total
     * and unread.
     */
    protected CategoryCount(Parcel in) {
        total = in.readInt();
        unread = in.readInt();
    }

    /**
     * Android looks this field up by the exact name CREATOR to rebuild instances from a Parcel, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<CategoryCount> CREATOR = new Creator<CategoryCount>() {
        @Override
        public CategoryCount createFromParcel(Parcel in) {
            return new CategoryCount(in);
        }

        @Override
        public CategoryCount[] newArray(int size) {
            return new CategoryCount[size];
        }
    };

    public int getTotal() {
        return total;
    }

    public int getUnread() {
        return unread;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    @Override
    public int describeContents() {
        // 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(total);
        parcel.writeInt(unread);
    }

    @Override
    public String toString() {
        return "CategoryCount{" +
                "total=" + total +
                ", unread=" + unread +
                '}';
    }
}
