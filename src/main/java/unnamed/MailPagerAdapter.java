/*
 * Backs a ViewPager with one page per mail header, kept in a list it shares with the caller. Every
 * change edits that list in place and then calls notifyDataSetChanged, which also resets
 * shownCount. Because getItemPosition answers POSITION_NONE, the pager recreates every page on
 * each notify, so a header swapped in at a position always gets a fresh MailFragment. shownCount
 * lets removeMailAt tell whether the caller has already taken the mail out of the list itself.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melremex.admenotapp.data.mail.MailHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * One MailFragment page per mail header, each told the screen's mail actions. Placeholder (-3)
 * and separator (-1, -2) headers get their own pages from MailFragment. Every change rebuilds the
 * pages, so a placeholder is replaced once its mail arrives. The list is the caller's own: pages
 * added here are in it too.
 */
public class MailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The reference never changes: setMails clears and refills this same object, so the caller's
     * reference to the list stays current.
     */
    private final List<MailHeader> mails;
    private final MailListView actions;
    private final String tag;
    private final boolean hideMagazineFeature;
    private final String endpoint;
    private final boolean disableClassification;
    /**
     * The list size at the last notify; a smaller size now means the caller removed an item
     * without telling the adapter.
     */
    private int shownCount;

    public MailPagerAdapter(FragmentManager fragmentManager, List<MailHeader> mails, MailListView actions, String tag,
                            boolean hideMagazineFeature, String endpoint, boolean disableClassification) {
        // Only the page on screen is resumed; the neighbouring pages the pager keeps alive go no
        // further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mails = mails;
        shownCount = mails.size();
        this.actions = actions;
        this.tag = tag;
        this.hideMagazineFeature = hideMagazineFeature;
        this.endpoint = endpoint;
        this.disableClassification = disableClassification;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each page is built fresh from the header at its position. The cast relies on newInstance
        // returning a MailFragment.
        MailFragment page = (MailFragment) MailFragment.newInstance(mails.get(position), position, tag, hideMagazineFeature, endpoint, disableClassification);
        page.setEmailActions(actions);
        return page;
    }

    @Override
    public int getCount() {
        return mails.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public List<MailHeader> getMails() {
        return mails;
    }

    public MailHeader getMailAt(int position) {
        return mails.get(position);
    }

    public void setMails(List<MailHeader> newMails) {
        // Clearing and refilling the same list keeps the caller's reference valid; if newMails is
        // this same list, clear empties it first and addAll then adds nothing.
        mails.clear();
        mails.addAll(newMails);
        notifyDataSetChanged();
    }

    public void clear() {
        setMails(new ArrayList<>(0));
    }

    /** Puts the mails in the pages from start on (end = start + their count), over the placeholders there. */
    public void insertMails(List<MailHeader> newMails, int start, int end) {
        // The loop stops at whichever comes first, the last new mail or end. For example, start 4,
        // end 6 and three mails overwrite positions 4 and 5, and the third mail is dropped.
        for (int i = 0; i < newMails.size() && start + i < end; i++) {
            if (start + i < mails.size()) {
                mails.set(start + i, newMails.get(i));
            } else {
                // Past the list's end the mail is appended rather than put at start + i. With size
                // 2 and start 5, the first mail lands at index 2, so no gap is left.
                mails.add(newMails.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /** Adds the mails as new pages at the position; later pages move on. */
    public void insertMailsAt(List<MailHeader> newMails, int position) {
        // A position beyond the size is clamped to the size, so it appends instead of throwing.
        mails.addAll(Math.min(position, mails.size()), newMails);
        notifyDataSetChanged();
    }

    public void insertItems(List<MailHeader> newMails, int position) {
        insertMailsAt(newMails, position);
    }

    public void appendItems(List<MailHeader> newMails) {
        insertMailsAt(newMails, mails.size());
    }

    @Override
    public void notifyDataSetChanged() {
        // Resyncs shownCount with the list before the pager rebuilds, so removeMailAt's next check
        // compares against the current size.
        shownCount = mails.size();
        super.notifyDataSetChanged();
    }

    /** Takes the page away; when the caller has already taken its mail out of the list, only refreshes. */
    public void removeMailAt(int position) {
        // Example: at the last notify there were 5 mails. If the caller already removed one, the
        // size is 4 and nothing is removed here; if the size is still 5, the mail at position is
        // removed.
        if (mails.size() == shownCount) mails.remove(position);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        removeMailAt(position);
    }
}
