/*
 * DiffUtil callback that compares an old and a new list of AdBoxBrands for a RecyclerView update.
 * DiffUtil first asks areItemsTheSame, which matches rows by getId(). Only for matched pairs does
 * it ask areContentsTheSame, which here compares object references, so a matched item held as a
 * new instance counts as changed.
 */
package com.melremex.admenotapp.data.search;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import java.util.List;

public class AdboxBrandsDiffCallback extends DiffUtil.Callback {

    private final List<AdBoxBrands> mOldBrands;
    private final List<AdBoxBrands> mNewBrands;

    public AdboxBrandsDiffCallback(List<AdBoxBrands> mOldBrands, List<AdBoxBrands> mNewBrands) {
        this.mOldBrands = mOldBrands;
        this.mNewBrands = mNewBrands;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Reference equality: true only when both lists hold the very same object at these
        // positions.
        return mOldBrands.get(oldItemPosition) == mNewBrands.get(newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldBrands.get(oldItemPosition).getId() == mNewBrands.get(newItemPosition).getId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The superclass returns a null payload, so the adapter rebinds a changed row in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return mNewBrands.size();
    }

    @Override
    public int getOldListSize() {
        return mOldBrands.size();
    }
}
