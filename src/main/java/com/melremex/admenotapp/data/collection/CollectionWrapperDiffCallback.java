/*
 * Tells RecyclerView's DiffUtil how two lists of SavedCollectionWrapper differ. It matches items
 * by the id of the wrapped collection and treats contents as equal only when both positions hold
 * the very same object.
 */
package com.melremex.admenotapp.data.collection;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class CollectionWrapperDiffCallback extends DiffUtil.Callback {

    private final List<SavedCollectionWrapper> mOldCollectionWrappers;
    private final List<SavedCollectionWrapper> mNewCollectionWrappers;

    public CollectionWrapperDiffCallback(List<SavedCollectionWrapper> mOldCollectionWrappers, List<SavedCollectionWrapper> mNewCollectionWrappers) {
        this.mOldCollectionWrappers = mOldCollectionWrappers;
        this.mNewCollectionWrappers = mNewCollectionWrappers;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares references, not equals. A rebuilt wrapper with identical data therefore still
        // counts as changed and gets rebound.
        return mOldCollectionWrappers.get(oldItemPosition) == mNewCollectionWrappers.get(newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two entries are the same item when their wrapped collections share an id, even if the
        // name or view type differ.
        return mOldCollectionWrappers.get(oldItemPosition).getSavedCollection().getId() == mNewCollectionWrappers.get(newItemPosition).getSavedCollection().getId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Uses the DiffUtil default, which gives no payload, so changed items are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return mNewCollectionWrappers.size();
    }

    @Override
    public int getOldListSize() {
        return mOldCollectionWrappers.size();
    }
}
