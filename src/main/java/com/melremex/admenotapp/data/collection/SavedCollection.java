/*
 * Holds one collection: an id, a name, a set of image strings and a flag for whether the user
 * created it. It can travel between Android components as a Parcelable, and it is compared by id
 * and name only, so two copies with different images still count as equal.
 */
package com.melremex.admenotapp.data.collection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public class SavedCollection implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel and size arrays of them when unparcelling.
     */
    public static final Creator<SavedCollection> CREATOR = new Creator<SavedCollection>() {
        @Override
        public SavedCollection createFromParcel(Parcel in) {
            return new SavedCollection(in);
        }

        @Override
        public SavedCollection[] newArray(int size) {
            return new SavedCollection[size];
        }
    };
    private long id;
    private String collectionName;

    /**
     * The strings are kept as given. Parcelling writes and reads the whole array, and a null array
     * is allowed.
     */
    private String[] collectionImage;

    private boolean userGenerated;

    /**
     * Leaves every field at its default: 0, null, null and false.
     */
    public SavedCollection() {
    }

    public SavedCollection(long id, String collectionName, String[] collectionImage, boolean userGenerated) {
        this.id = id;
        this.collectionName = collectionName;
        this.collectionImage = collectionImage;
        this.userGenerated = userGenerated;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: long, string, string array,
     * byte. Changing one side without the other mixes up the fields.
     */
    public SavedCollection(Parcel in) {
        id = in.readLong();
        collectionName = in.readString();
        collectionImage = in.createStringArray();
        // The flag travels as one byte. Any non-zero value reads back as true.
        userGenerated = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavedCollection)) return false;
        SavedCollection that = (SavedCollection) o;
        // Image and userGenerated are ignored. This object's name must not be null, or the
        // comparison throws.
        return getId() == that.getId() &&
                getCollectionName().equals(that.getCollectionName());
    }

    public String[] getCollectionImage() {
        return collectionImage;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(getId(), getCollectionName());
    }

    public boolean isUserGenerated() {
        return userGenerated;
    }

    public void setCollectionImage(String[] collectionImage) {
        this.collectionImage = collectionImage;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserGenerated(boolean userGenerated) {
        this.userGenerated = userGenerated;
    }

    @Override
    public String toString() {
        return "SavedCollection{" +
                "id=" + id +
                ", collectionName='" + collectionName + '\'' +
                ", collectionImage=" + Arrays.toString(collectionImage) +
                ", userGenerated=" + userGenerated +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(collectionName);
        dest.writeStringArray(collectionImage);
        dest.writeByte((byte) (userGenerated ? 1 : 0));
    }
}
