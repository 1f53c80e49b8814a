/*
 * Lists the mails of one classification page by page as the user scrolls, and keeps rows in step
 * with changes made on other screens. onViewCreated sets up the adapter, observers and scroll
 * listener, then asks for the first page. fetchMails stores the page number, last-page flag and
 * last mail's timestamp that the next request sends. The activity-scoped DashboardVM carries
 * clicks, read-state changes and mark-all-read events between this tab and the others.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab of all global receipts, read or not, paged by page number and the timestamp of the last
 * mail. A swipe toggles a mail's read state and tells the tab of new receipts.
 */
public class GlobalShippingPageFragment extends BaseFragment {
    public DashboardVM dashboardVM;
    /**
     * True from the start of a request until its response arrives, so scroll events in between
     * don't request the same page again.
     */
    private boolean loading;
    private boolean lastPage;
    /**
     * -1 before any page arrives. Each response overwrites it with the number the page reports,
     * and the next request asks for one more: for example 0, then 1.
     */
    private int pageNumber = -1;
    /**
     * 0 until a non-empty page arrives, then the epoch timestamp of that page's last mail, sent
     * with the next request.
     */
    private double lastTimestamp;

    /** The classification the list holds. */
    protected String classification() {
        // Subclasses override this to list another classification. It feeds the request, the
        // empty-list text and the mark-all-read match.
        return "order";
    }

    private final MailItemListener mailListener = new MailItemListener() {
        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mails.get(position).getBrandId());
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", mails.get(position).getState());
            bundle.putInt("position", position);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            // The whole current list goes into the bundle as a new ArrayList, next to the tapped
            // position.
            bundle.putParcelableArrayList("mails", new ArrayList<>(mails));
            dashboardVM.setBundleData(bundle);
        }

        @Override
        public void onMarkRead(MailHeader mail, String state, int position) {
            AdKaddyDatabase database = DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity());
            // The swipe toggles the state: an UNREAD mail, in any letter case, is marked read, and
            // any other state is marked unread.
            boolean unread = "UNREAD".equalsIgnoreCase(state);
            (unread ? dashboardVM.markMailAsRead2(mail.getId(), "swipe-mark-email-read", database)
                    : dashboardVM.markMailAsUnread2(mail.getId(), database))
                    .observe(getViewLifecycleOwner(), response -> {
                        if (response.isSuccessful()) {
                            // The local state changes only after the server confirms, so a failed
                            // call leaves the row as it was.
                            mail.setState(unread ? "READ" : "UNREAD");
                            updateMail(mail, mail.getState());
                            dashboardVM.setReadHeader(mail);
                        } else {
                            Logger2.showError(getActivity(), response.getMessage());
                        }
                    });
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            int last = layoutManager.findLastVisibleItemPosition();
            // Loads ahead once the last visible row is within ten of the end. With 40 items,
            // reaching position 30 requests the next page.
            if (!loading && !lastPage && last >= layoutManager.getItemCount() - 10) {
                addLoadingItem();
                fetchMails(pageNumber + 1);
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dashboardVM = new ViewModelProvider(requireActivity()).get(DashboardVM.class);
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(0, mailListener);
        setNoMailsText(getString(R.string.msg_no_email, classification()));
        dashboardVM.getOpenHeader().observe(getViewLifecycleOwner(), mail -> updateMail(mail, mail.getState()));
        // Mark-all-read on this classification succeeded: its mails here show read too.
        dashboardVM.getFilterText().observe(getViewLifecycleOwner(), text -> { if (classification().equalsIgnoreCase(text)) removeUnreadMail(); });
        fetchMails(-1);
    }

    private void fetchMails(int page) {
        loading = true;
        dashboardVM.loadAllGlobalMails(classification(), lastTimestamp, page, 20)
                .observe(getViewLifecycleOwner(), wrapper -> {
                    loading = false;
                    showLoading(false);
                    // A null result clears loading but keeps the page number and timestamp, so the
                    // next scroll asks for the same page again.
                    if (wrapper == null) return;
                    updateMails(page, wrapper, false);
                    pageNumber = wrapper.getNumber();
                    lastPage = wrapper.isLast();
                    List<MailHeader> mails = wrapper.getContent();
                    if (!mails.isEmpty()) lastTimestamp = mails.get(mails.size() - 1).getEpochTimestamp();
                });
    }
}
