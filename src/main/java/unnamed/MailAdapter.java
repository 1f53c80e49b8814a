/*
 * Keeps its own copy of the headers and shows them as rows, followed by a progress row while
 * loadingItem is set. That row is always the last position and is never stored in mails. Each
 * mutator finds its row by mail id, changes mails, then sends the matching RecyclerView
 * notification. source picks the row layout and what clicks and swipes mean. Click and swipe
 * handlers re-read the row's live position, so a row that moved after binding still reports the
 * right mail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of mail headers for the mail lists. source tells the list apart: 0 a classification list,
 * 1 a brand's or collection's saved mails, 3 deleted mails. A header with id -1 is the loading row.
 * Taps and swipes go to the MailItemListener.
 */
public class MailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MAIL = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final ArrayList<MailHeader> mails;
    private final int source;
    private final MailItemListener listener;
    /**
     * Non-null only while the loading row is shown; its content is never bound.
     */
    private MailHeader loadingItem;
    private double timestamp;

    public MailAdapter(Context context, List<MailHeader> mails, int source, MailItemListener listener) {
        this.context = context;
        // Copied, so later changes to the caller's list do not reach the adapter.
        this.mails = new ArrayList<>(mails);
        this.source = source;
        this.listener = listener;
    }

    /** The mails shown, without the loading row; an ArrayList, as the lists hand it on. */
    public List<MailHeader> getMails() {
        // The adapter's own list, not a copy: changes made through it show only after a notify
        // call.
        return mails;
    }

    public void addLoadingItem(MailHeader loading) {
        // A second call while the row shows does nothing, so there is never more than one loading
        // row.
        if (loadingItem == null) {
            loadingItem = loading;
            // The loading row sits right after the last mail; e.g. with 10 mails it is at position
            // 10.
            notifyItemInserted(mails.size());
        }
    }

    public void addPlaceholder(MailHeader loading) {
        addLoadingItem(loading);
    }

    private void removeLoadingItem() {
        if (loadingItem != null) {
            loadingItem = null;
            // This runs before mails changes, so mails.size() still names the loading row's
            // position.
            notifyItemRemoved(mails.size());
        }
    }

    public void addMail(MailHeader mail) {
        removeLoadingItem();
        // New mails go to the top; the full refresh also covers the loading row's removal.
        mails.add(0, mail);
        notifyDataSetChanged();
    }

    public void addMails(List<MailHeader> list) {
        removeLoadingItem();
        for (MailHeader mail : list) {
            // Mails already in the list by equals are skipped; the others are appended in the
            // given order.
            if (!mails.contains(mail)) mails.add(mail);
        }
        notifyDataSetChanged();
    }

    public void setMails(List<MailHeader> list) {
        // No notifyItemRemoved is needed here, because the full refresh that follows covers it.
        loadingItem = null;
        mails.clear();
        mails.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        // clearSelection and onBrandUnsubscribed end here too, so each leaves an empty list with
        // no loading row.
        setMails(new ArrayList<>(0));
    }

    /** Empties the list: its mails were all marked read at once. */
    public void clearSelection() {
        clear();
    }

    public void onBrandUnsubscribed() {
        clear();
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    private int indexOf(long id) {
        for (int i = 0; i < mails.size(); i++) {
            // Linear search by id. It returns -1 when the id is absent, and the callers below then
            // do nothing.
            if (mails.get(i).getId() == id) return i;
        }
        return -1;
    }

    public void deleteMail(long id) {
        removeMail(id);
    }

    public void removeMail(long id) {
        int index = indexOf(id);
        if (index >= 0) {
            mails.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeMail(MailHeader mail) {
        removeMail(mail.getId());
    }

    /** A saved list drops the mail; any other list only clears its saved flag. */
    public void removeMailFromCollection(MailHeader mail) {
        // E.g. unsaving in a brand's saved list (source 1) removes the row; in a classification
        // list the row stays, with its saved flag off.
        if (source == 1) {
            removeMail(mail);
            return;
        }
        int index = indexOf(mail.getId());
        if (index >= 0) {
            mails.get(index).setHasSaved(false);
            notifyItemChanged(index);
        }
    }

    public void markReplied(long id) {
        int index = indexOf(id);
        if (index >= 0) {
            mails.get(index).setEmailReplied(true);
            notifyItemChanged(index);
        }
    }

    public void updateMailState(MailHeader mail, String state) {
        int index = indexOf(mail.getId());
        if (index >= 0) {
            mails.get(index).setState(state);
            notifyItemChanged(index);
        }
    }

    /** flag is the recommended flag when state is "Recommend", else the saved flag. */
    public void updateMailFlag(MailHeader mail, boolean flag, String state) {
        int index = indexOf(mail.getId());
        if (index >= 0) {
            // The state name is compared ignoring case, so "recommend" also sets the recommended
            // flag.
            if ("Recommend".equalsIgnoreCase(state)) mails.get(index).setHasRecommended(flag);
            else mails.get(index).setHasSaved(flag);
            notifyItemChanged(index);
        }
    }

    /** The mail moved to another classification. */
    public void changeMailState(MailHeader mail, String classification) {
        int index = indexOf(mail.getId());
        if (index >= 0) {
            mails.get(index).setClassification(classification);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return mails.size() + (loadingItem != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the mails is the loading row. E.g. with 10 mails and the loading row
        // set, the count is 11 and position 10 gets TYPE_LOADING.
        return position >= mails.size() ? TYPE_LOADING : TYPE_MAIL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // The loading row is a bare ProgressBar in an empty holder, with nothing to bind.
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        // Deleted mails (source 3) have their own row layout; every other list shares one.
        int layout = source == 3 ? R.layout.row_deleted_emails : R.layout.row_marketing_tracking_brandwise;
        return new MailHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row is skipped, so mails.get never sees its out-of-range position.
        if (!(holder instanceof MailHolder)) return;
        MailHolder row = (MailHolder) holder;
        MailHeader mail = mails.get(position);
        row.brandName.setText(mail.getBrandName());
        row.subject.setText(mail.getSubject());
        row.preview.setText(mail.getEmailPreview());
        row.timestamp.setText(DateFormatter.format(mail.getEpochTimestamp()));
        // The subject is bold only for state UNREAD, in any case.
        boolean unread = "UNREAD".equalsIgnoreCase(mail.getState());
        row.subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        if (row.brandImage != null && mail.getBrandUrl() != null && !mail.getBrandUrl().isEmpty()) {
            ImageLoader.loadImage(context, mail.getBrandUrl(), row.brandImage);
        }
        // brandImage and replyButton are null when the inflated layout lacks them, hence the
        // checks.
        if (row.replyButton != null) {
            row.replyButton.setVisibility(mail.isBrandReplied() ? View.VISIBLE : View.GONE);
            row.replyButton.setOnClickListener(v -> listener.onReply(mail));
        }
        row.swipeLayout.reset();
        row.mainView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so a moved row still opens the
            // right mail.
            int pos = row.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            // Deleted rows report just the mail. Other lists get the adapter's own list and the
            // position.
            if (source == 3) listener.onMailClick(mails.get(pos));
            else listener.onMailClick(mails, pos);
        });
        row.mainView.setOnLongClickListener(v -> {
            // Only deleted rows take long clicks; returning false elsewhere lets the long press go
            // on to other handlers.
            if (source == 3) listener.onMailLongClick(mail);
            return source == 3;
        });
        row.swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(int direction, boolean isContinuous) {
                int pos = row.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                MailHeader swiped = mails.get(pos);
                // leftMenu is true for DIRECTION_RIGHT, and the direction string sent below
                // follows leftMenu, so DIRECTION_RIGHT reports "left".
                boolean leftMenu = direction == SwipeLayout.DIRECTION_RIGHT;
                // On deleted rows the left menu restores and the right one deletes. On other rows
                // the left menu toggles read. The right menu calls onRemoveFromCollection in a
                // saved list or for a saved mail, and onShare otherwise.
                if (source == 3) {
                    if (leftMenu) listener.onRestoreClick(swiped, pos);
                    else listener.onDeleteClick(swiped, String.valueOf(swiped.getId()), pos);
                } else if (leftMenu) {
                    listener.onMarkRead(swiped, swiped.getState(), pos);
                } else if (source == 1 || swiped.isHasSaved()) {
                    listener.onRemoveFromCollection(swiped);
                } else {
                    listener.onShare(swiped, pos);
                }
                // Sent after whichever action ran, with the same position and mail.
                listener.onMenuSwiped(pos, leftMenu ? "left" : "right", swiped);
            }

            @Override
            public void onClose() {
            }
        });
    }

    public static class MailHolder extends RecyclerView.ViewHolder {
        final SwipeLayout swipeLayout;
        final View mainView;
        final TextView brandName;
        final TextView subject;
        final TextView preview;
        final TextView timestamp;
        final ImageView brandImage;
        final View replyButton;

        MailHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            mainView = view.findViewById(R.id.main_view);
            brandName = view.findViewById(R.id.brand_name_tv);
            subject = view.findViewById(R.id.subject_tv);
            preview = view.findViewById(R.id.preview_tv);
            timestamp = view.findViewById(R.id.timestamp_tv);
            brandImage = view.findViewById(R.id.brand_iv);
            replyButton = view.findViewById(R.id.reply_btn);
        }
    }
}
