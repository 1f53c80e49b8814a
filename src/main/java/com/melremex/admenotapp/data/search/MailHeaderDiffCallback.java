/*
 * DiffUtil callback that compares old and new lists of MailHeader so a RecyclerView can update
 * only the rows that differ. Rows are matched by getId(), and a matched row counts as unchanged
 * when its subject text is equal.
 */
package com.melremex.admenotapp.data.search;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.List;

public class MailHeaderDiffCallback extends DiffUtil.Callback {

    private final List<MailHeader> mOldMails;
    private final List<MailHeader> mNewMails;

    public MailHeaderDiffCallback(List<MailHeader> mOldMails, List<MailHeader> mNewMails) {
        this.mOldMails = mOldMails;
        this.mNewMails = mNewMails;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MailHeader oldEmail = mOldMails.get(oldItemPosition);
        MailHeader newEmail = mNewMails.get(newItemPosition);

        // Only the subject is compared, so a change in any other field does not mark the row as
        // changed; a null subject on the old item throws NullPointerException.
        return oldEmail.getSubject().equals(newEmail.getSubject());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldMails.get(oldItemPosition).getId() == mNewMails.get(newItemPosition).getId();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default null payload means a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return mNewMails.size();
    }

    @Override
    public int getOldListSize() {
        return mOldMails.size();
    }
}
