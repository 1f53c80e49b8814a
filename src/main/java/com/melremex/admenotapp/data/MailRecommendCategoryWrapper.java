/*
 * Parcelable pair of category lists: top rows and a bottom row. writeTypedList writes each element
 * through its own writeToParcel. createTypedArrayList rebuilds them through
 * MailRecommendCategory.CREATOR, so the reads must follow the write order: topRows first, then
 * bottomRow. A null list is written as a -1 length and comes back as null, not as an empty list.
 */
package com.melremex.admenotapp.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MailRecommendCategoryWrapper implements Parcelable {
    private List<MailRecommendCategory> topRows;
    private List<MailRecommendCategory> bottomRow;

    /**
     * Stores the given lists as-is without copying, so the caller's later changes to them show
     * through here.
     */
    public MailRecommendCategoryWrapper(List<MailRecommendCategory> topRows, List<MailRecommendCategory> bottomRow) {
        this.topRows = topRows;
        this.bottomRow = bottomRow;
    }

    public List<MailRecommendCategory> getBottomRow() {
        return bottomRow;
    }

    public List<MailRecommendCategory> getTopRows() {
        return topRows;
    }

    public void setBottomRow(List<MailRecommendCategory> bottomRow) {
        this.bottomRow = bottomRow;
    }

    public void setTopRows(List<MailRecommendCategory> topRows) {
        this.topRows = topRows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
            // The order of these two writes is the contract with the Parcel constructor below.
            out.writeTypedList(topRows);
            out.writeTypedList(bottomRow);
        }

        public static final Parcelable.Creator<MailRecommendCategoryWrapper> CREATOR = new Parcelable.Creator<MailRecommendCategoryWrapper>() {
            public MailRecommendCategoryWrapper createFromParcel(Parcel in) {
                return new MailRecommendCategoryWrapper(in);
            }

            public MailRecommendCategoryWrapper[] newArray(int size) {
                return new MailRecommendCategoryWrapper[size];
            }
        };

        public MailRecommendCategoryWrapper(Parcel in) {

            // Restored lists are always ArrayLists, whatever list type was written.
            this.topRows = in.createTypedArrayList(MailRecommendCategory.CREATOR);
            this.bottomRow = in.createTypedArrayList(MailRecommendCategory.CREATOR);
        }
}
