/*
 * Shows a vertical list of mail headers whose adapter owns the displayed list. Each change goes
 * through the adapter and then refreshes the no-mails text and the divider. onViewCreated binds
 * the views and creates the pending list, and setupAdapter must run after it before any other
 * method here, because they all dereference adapter. Mails that removeMail cannot find yet are
 * parked in the pending list, and updateMails replays them after each page arrives, either
 * removing them or marking them read.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends LogFragment {
    public static final String TAG = BaseFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MailAdapter adapter;
    public CustomTextView noMailsText;
    public View dividerView;
    public ProgressBar progressBar;
    // Mails that could not be removed yet because they were not loaded
    public List<MailHeader> mails;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(getActivity(), TAG + " onCreateView()");
        return inflater.inflate(R.layout.fragment_mails, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated on every view creation, so pending entries from an earlier view are dropped.
        mails = new ArrayList<>();
        initViews(view);
    }

    /**
     * recyclerView is only set by initViews, so calling this before onViewCreated throws a
     * NullPointerException.
     */
    public void setupAdapter(int source, MailItemListener mailListener) {
        adapter = new MailAdapter(getActivity(), new ArrayList<>(0), source, mailListener);
        recyclerView.setAdapter(adapter);
    }

    public void addLoadingItem() {
        showDividerView(false);
        // The loading row is a placeholder header built with id -1L, and the divider is hidden
        // while it shows.
        adapter.addLoadingItem(new MailHeader(-1L));
    }

    public void addMail(MailHeader mail) {
        // Duplicates are detected through contains, so MailHeader equality decides; a duplicate is
        // ignored and the empty state is not refreshed.
        if (!adapter.getMails().contains(mail)) {
            adapter.addMail(mail);
            showHideNoMailsText(getMailSize());
        }
    }

    public void setTimestamp(double timestamp) {
        adapter.setTimestamp(timestamp);
    }

    public void clearMails() {
        Logger2.debug(TAG + " clearMails()");
        adapter.clear();
        showDividerView(false);
    }

    public void deleteEmail(long emailId) {
        Logger2.debug(TAG + " deleteEmail() " + emailId);
        adapter.deleteMail(emailId);
    }

    public void markReplied(long emailId) {
        adapter.markReplied(emailId);
    }

    public int getMailSize() {
        Logger2.debug(TAG + " getMailSize() " + adapter.getItemCount());
        return getMails().size();
    }

    public List<MailHeader> getMails() {
        return adapter.getMails();
    }

    public final void initViews(View view) {
        progressBar = view.findViewById(R.id.pbar);
        dividerView = view.findViewById(R.id.divider);
        recyclerView = view.findViewById(R.id.mails_rv);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        noMailsText = view.findViewById(R.id.no_mail_tv);
    }

    public final void showDividerView(boolean show) {
        Logger2.debug(TAG + " showDividerView() " + show);
        dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A size of 0 shows the no-mails text and hides the divider; a size of 3 hides the text and
     * shows the divider.
     */
    public void showHideNoMailsText(int adapterSize) {
        Logger2.debug(TAG + " showHideNoMailsTv() " + adapterSize);
        noMailsText.setVisibility(adapterSize > 0 ? View.GONE : View.VISIBLE);
        showDividerView(adapterSize > 0);
    }

    public void setNoMailsText(String label) {
        noMailsText.setText(label);
    }

    public final void setNoMailsTextVisible(boolean visible) {
        Logger2.debug(TAG + " showHideNoMailsTv() " + visible);
        noMailsText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing false always makes the no-mails text visible, whatever the list holds; a later
     * showHideNoMailsText call is what hides it again when mails exist.
     */
    public void showLoading(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        setNoMailsTextVisible(!visible);
    }

    public void clearSelection() {
        adapter.clearSelection();
    }

    public void removeMailFromCollection(MailHeader mail) {
        adapter.removeMailFromCollection(mail);
    }

    public void onBrandUnsubscribed() {
        adapter.onBrandUnsubscribed();
    }

    public boolean updateMail(MailHeader mail, String state) {
        Logger2.debug(TAG + " updateEmail() " + mail);
        adapter.updateMailState(mail, state);
        // Returns true whether or not the adapter held the mail.
        return true;
    }

    public boolean updateMailWithFlag(MailHeader mail, boolean flag, String state) {
        Logger2.debug(TAG + " updateEmail() " + mail + " " + flag + " " + state);
        adapter.updateMailFlag(mail, flag, state);
        return true;
    }

    /**
     * A source of -1 replaces the adapter's whole list; any other source appends the page.
     * Afterwards the empty state is refreshed and the pending mails are replayed against the new
     * contents.
     */
    public void updateMails(int source, MailHeaderWrapper responseBody, boolean remove) {
        Logger2.debug(TAG + " updateEmails() " + responseBody.getContent().size() + " " + source);
        List<MailHeader> m = responseBody.getContent();
        if (source == -1) {
            adapter.setMails(m);
        } else {
            adapter.addMails(m);
        }
        showHideNoMailsText(adapter.getMails().size());
        // removeMail adds to the pending list only when the mail is absent from it, and every mail
        // iterated here is already in it, so the loop never modifies the list it walks.
        if (!mails.isEmpty()) {
            for (MailHeader mail : mails) {
                if (remove) {
                    removeMail(mail);
                } else {
                    updateMail(mail, "READ");
                }
            }
        }
    }

    public void changeMailState(MailHeader mail, String state) {
        adapter.changeMailState(mail, state);
        showHideNoMailsText(getMailSize());
    }

    /**
     * If the adapter holds the mail, it is removed, the empty state is refreshed, and the method
     * returns true. Otherwise the mail is recorded once in the pending list for updateMails to
     * retry, and the method returns false.
     */
    public boolean removeMail(MailHeader mail) {
        Logger2.debug(TAG + " removeMail() " + mail.getId() + " " + getMails().size());
        if (adapter.getMails().contains(mail)) {
            Logger2.debug(TAG + " removeMail() mails found");
            adapter.removeMail(mail);
            showHideNoMailsText(getMailSize());
            return true;
        } else {
            if (!mails.contains(mail)) {
                mails.add(mail);
            }
            Logger2.debug(TAG + " removeMail() no mails found");
            return false;
        }
    }

    public void removeUnreadMail() {
        Logger2.error(TAG + " removeUnreadMail() " + adapter.getMails().size());
        // Matches are collected first and updated only after the loop, so the adapter's list is
        // not being iterated while updateMail runs.
        List<MailHeader> temp = new ArrayList<>();
        if (adapter.getMails().isEmpty()) {
            return;
        }
        for (MailHeader mail : adapter.getMails()) {
            Logger2.error(TAG + " removeUnreadMail() mails found " + mail.toString());
            // Mails with a null state are skipped; the comparison with UNREAD ignores case.
            if (mail.getState() != null) {
                if (mail.getState().equalsIgnoreCase("UNREAD")) {
                    temp.add(mail);
                }
            }
        }
        if (temp.isEmpty()) {
            return;
        }
        for (MailHeader m : temp) {
            updateMail(m, "READ");
        }
    }

    @Override
    public void logEvent3(String event) {
        // Only delegates to the parent implementation.
        super.logEvent3(event);
    }
}
