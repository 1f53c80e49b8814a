/*
 * Parcelable category value holding a numeric id, a name and an image string, so it can travel in
 * intents and inside MailRecommendCategoryWrapper. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order: int id, then name, then image. Adding a field means
 * changing both; otherwise every later read shifts.
 */
package com.melremex.admenotapp.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MailRecommendCategory implements Parcelable {
    private int id;
    private String category_name;
    private String category_image;

    public MailRecommendCategory(int id, String category_name, String category_image) {
        this.id = id;
        this.category_name = category_name;
        this.category_image = category_image;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "MailRecommendCategory{" +
                "id=" + id +
                ", category_name='" + category_name + '\'' +
                ", category_image='" + category_image + '\'' +
                '}';
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive, because writeString and readString handle null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.category_name);
        out.writeString(this.category_image);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<MailRecommendCategory> CREATOR = new Parcelable.Creator<MailRecommendCategory>() {
        public MailRecommendCategory createFromParcel(Parcel in) {
            return new MailRecommendCategory(in);
        }

        public MailRecommendCategory[] newArray(int size) {
            return new MailRecommendCategory[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote.
     */
    public MailRecommendCategory(Parcel in) {
        this.id = in.readInt();
        this.category_name = in.readString();
        this.category_image = in.readString();
    }
}
