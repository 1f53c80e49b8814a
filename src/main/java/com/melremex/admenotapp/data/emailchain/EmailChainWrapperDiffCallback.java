/*
 * Tells DiffUtil how an old and a new list of EmailChainWrapperNew rows map onto each other, so a
 * RecyclerView list can be updated item by item. Rows are matched by the child email's id, and
 * changes are detected by the identity of the wrapper object.
 */
package com.melremex.admenotapp.data.emailchain;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class EmailChainWrapperDiffCallback extends DiffUtil.Callback {

    private final List<EmailChainWrapperNew> mOldWrappers;
    private final List<EmailChainWrapperNew> mNewWrappers;

    /**
     * Both lists are kept by reference and must not change while DiffUtil runs over them; every
     * wrapper in them needs a non-null child.
     */
    public EmailChainWrapperDiffCallback(List<EmailChainWrapperNew> oldWrappers, List<EmailChainWrapperNew> newWrappers) {
        mOldWrappers = oldWrappers;
        mNewWrappers = newWrappers;
    }

    @Override
    public int getOldListSize() {
        return mOldWrappers.size();
    }

    @Override
    public int getNewListSize() {
        return mNewWrappers.size();
    }

    // Two wrappers are the same item when their child emails share an id
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares primitive long ids, so equal values match even when the EmailChain objects
        // differ.
        return (mOldWrappers.get(oldItemPosition).getChild().getId()
                == mNewWrappers.get(newItemPosition).getChild().getId());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, so a row that counts as changed is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    // Contents count as unchanged only for the very same wrapper instance
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        EmailChainWrapperNew oldWrapper = mOldWrappers.get(oldItemPosition);
        EmailChainWrapperNew newWrapper = mNewWrappers.get(newItemPosition);
        // Example: the old and new lists both hold a wrapper whose child id is 5; if the new
        // wrapper is a fresh object, the row stays in place but is reported as changed.
        return oldWrapper == newWrapper;
    }
}
