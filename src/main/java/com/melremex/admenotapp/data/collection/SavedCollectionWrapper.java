/*
 * Pairs a SavedCollection with an int view type so that one list can mix different row kinds.
 * Equality and hashing cover both fields, so the same collection under two view types counts as
 * two different items.
 */
package com.melremex.admenotapp.data.collection;

import java.util.Objects;

public class SavedCollectionWrapper {

    private int viewType;
    private SavedCollection savedCollection;

    public SavedCollectionWrapper(int viewType, SavedCollection savedCollection) {
        this.viewType = viewType;
        this.savedCollection = savedCollection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SavedCollectionWrapper)) return false;
        SavedCollectionWrapper that = (SavedCollectionWrapper) o;
        // Delegates to SavedCollection.equals, which only checks id and name. The wrapped
        // collection must not be null.
        return getViewType() == that.getViewType() &&
                getSavedCollection().equals(that.getSavedCollection());
    }

    public SavedCollection getSavedCollection() {
        return savedCollection;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with the collection's own hash built from its id and
        // name.
        return Objects.hash(getViewType(), getSavedCollection());
    }

    public void setSavedCollection(SavedCollection savedCollection) {
        this.savedCollection = savedCollection;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "SavedCollectionWrapper{" +
                "viewType=" + viewType +
                ", savedCollection=" + savedCollection +
                '}';
    }
}
