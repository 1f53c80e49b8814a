/*
 * Shows the receipt mails that DashboardVM loads page by page, and keeps that list in step with
 * swipe actions and local broadcasts. onCreate takes the activity-scoped view model and registers
 * the receiver for "emailEvent", which onDestroy unregisters; onViewCreated attaches the scroll
 * listener and adapter, requests the first page and starts observing. fetchMails sets isLoading
 * and asks for a page using pageNumber and lastTimestamp, onMailsLoaded merges the result and
 * advances that paging state, and the scroll listener asks for the next page through
 * loadMoreItems. Several paths that change the list then call handleMailsSizeChange to refresh the
 * empty text and the view model's unread pair.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.Status;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailsResponse;
import com.melremex.admenotapp.reply.ReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class GlobalReceiptsFragment extends BaseFragment {
    public static final String TAG = GlobalReceiptsFragment.class.getSimpleName();

    public DashboardVM dashboardVM;
    /**
     * Mail waiting on RemoveEmailFromCollectionActivity: startRemoveFromCollection sets it, and
     * onActivityResult removes it from the list once that screen returns RESULT_OK for request
     * 5022.
     */
    public MailHeader pendingMail;
    /**
     * True from fetchMails until onMailsLoaded runs, whatever the response status, so the scroll
     * listener does not request another page while one is in flight.
     */
    public boolean isLoading = false;
    /**
     * Copied from the wrapper's isLast() after each successful page, and once it is true the
     * scroll listener stops asking for more.
     */
    public boolean isLastPage = false;

    /**
     * Cursor sent with each request: after a page numbered -1 it holds the first mail's epoch
     * timestamp, and after any later page it holds the last mail's.
     */
    public double lastTimestamp = 0.0;
    /**
     * -1 marks the first request; loadMoreItems adds one before fetching, and onMailsLoaded
     * replaces it with the number the response reports.
     */
    public int pageNumber = -1;

    public final MailItemListener mailClickListener = new MailItemListener() {
        @Override
        public void onShare(MailHeader mail, int position) {
            // Observed with the view's lifecycle, so a result that arrives after the view is
            // destroyed is not delivered.
            dashboardVM.getShareResponse(mail.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if (shareResponse.isSuccessful()) {
                        Logger2.debug(TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(
                                getActivity(), shareResponse, mail, getString(R.string.tag_brand_shipping), "global_receipts");
                    } else {
                        Logger2.showError(getActivity(), shareResponse.getMessage());
                    }
                }
            });
        }

        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Logger2.log(getActivity(), TAG + " onMailClick() " + mails.size());
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mails.get(position).getBrandId());
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", "UNREAD");
            bundle.putInt("position", position);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            bundle.putString("shareSection", "global_receipts");
            // The cast requires the adapter's list to be an ArrayList, and any other List type
            // throws ClassCastException here.
            bundle.putParcelableArrayList("mails", (ArrayList) mails);

            // Nothing is opened here; the bundle is only handed to the shared view model.
            dashboardVM.setBundleData(bundle);
        }

        @Override
        public void onMarkRead(MailHeader mail, String state, int position) {
            // A mail that is UNREAD, in any letter case, is marked read; on success it leaves this
            // list, becomes the view model's open header and the count is refreshed. A mail in any
            // other state is marked unread and updated in place with state "UNREAD".
            if (state.equalsIgnoreCase("UNREAD")) {
                // These observers use the activity as lifecycle owner, so they keep listening
                // until the activity is destroyed, unlike the share observer above.
                dashboardVM.markMailAsRead2(mail.getId(), "swipe-mark-email-read", DatabaseProvider.instance(requireActivity()).database(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse response) {
                        Logger2.debug(TAG + " markMailAsRead() " + mail.getId());
                        if (response.isSuccessful()) {
                            removeMail(mail);
                            dashboardVM.setOpenHeader(mail);
                            handleMailsSizeChange(getMailSize());
                        } else {
                            Logger2.showError(getActivity(), response.getMessage());
                        }
                    }
                });
            } else {
                dashboardVM.markMailAsUnread2(mail.getId(), DatabaseProvider.instance(requireActivity()).database(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse response) {
                        if (response.isSuccessful()) {
                            Logger2.debug(TAG + " markMailAsUnread() " + mail.getId());
                            updateMail(mail, "UNREAD");
                        } else {
                            Logger2.showError(getActivity(), response.getMessage());
                        }
                    }
                });
            }
        }

        @Override
        public void onRemoveFromCollection(MailHeader mail) {
            startRemoveFromCollection(mail);
        }

        @Override
        public void onMenuSwiped(int position, String from, MailHeader mail) {
            Logger2.debug(TAG + " onMenuSwiped() ");
            // findViewByPosition returns null for an item that is not laid out, so closing the
            // swipe is best effort and a NullPointerException is only logged.
            try {
                View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeLayout swipeLayout = itemView.findViewById(R.id.swipe_layout);
                swipeLayout.closeSwipe();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.debug(TAG + " " + e.getLocalizedMessage());
            }
        }

        @Override
        public void onReply(MailHeader mail) {
            ReplyActivity.launch(getActivity(), mail);
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.debug(TAG + " onScrolled() ");
            // Example: 8 children shown, the first visible at 5 and 20 items in total give 13 >=
            // 10, so a page loads; with the first visible at 0, or with fewer than 10 items,
            // nothing loads.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            Logger2.debug(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " "
                    + firstVisibleItemPosition + " " + isLoading + " " + isLastPage);

            // Load the next page once the user is within 10 items of the end
            if (!isLoading && !isLastPage) {
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount - 10)
                        && firstVisibleItemPosition > 0 && totalItemCount >= 10) {
                    // The loading row goes in before loadMoreItems, whose fetchMails sets
                    // isLoading, so further scroll events skip this block until the page arrives.
                    addLoadingItem();
                    loadMoreItems();
                }
            }
        }
    };

    public final BroadcastReceiver mailEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(TAG + " onReceive()" + bundle.toString());
            // The tags read different id keys: mail_id for replies and email_id for deletions.
            String tag = bundle.getString("tag");

            switch (tag) {
                case "email replied":
                    if (bundle.containsKey("mail_id")) {
                        long id = bundle.getLong("mail_id");
                        markReplied(id);
                    }
                    break;
                case "delete email order":
                    if (bundle.containsKey("email_id")) {
                        long id = bundle.getLong("email_id");
                        deleteEmail(id);
                    }
                    break;
                case "UPDATE TRANSACTIONAL MAIL":
                    // Only the first key found among isRecommended, isSaved and CLASSIFICATION
                    // REMOVED is acted on, in that order, and none of these three branches
                    // refreshes the count.
                    if (bundle.containsKey("isRecommended")) {
                        MailHeader mail = bundle.getParcelable("mail");
                        updateMailWithFlag(mail, bundle.getBoolean("isRecommended"), "Recommend");
                    } else if (bundle.containsKey("isSaved")) {
                        MailHeader mail = bundle.getParcelable("mail");
                        updateMailWithFlag(mail, bundle.getBoolean("isSaved"), "Save");
                    } else if (bundle.containsKey("CLASSIFICATION REMOVED")) {
                        MailHeader mail = bundle.getParcelable("mail");
                        removeMail(mail);
                    }
                    break;
                case "UPDATE TRANSACTION_EMAIL AS READ":
                    // Unlike the cases above, a read mail also refreshes the empty text and the
                    // unread pair.
                    MailHeader mail = bundle.getParcelable("mail");
                    removeMail(mail);
                    handleMailsSizeChange(getMailSize());
                    break;
                default:
                    break;
            }
        }
    };

    public final void fetchMails() {
        Logger2.debug(TAG + " fetchMails() page no: " + pageNumber + " timestamp: " + lastTimestamp);
        isLoading = true;
        dashboardVM.loadRecentGlobalTransactionMails(lastTimestamp,
                pageNumber, 20, DatabaseProvider.instance(getActivity()).database(getActivity()));
    }

    public final void handleMailsSizeChange(int size) {
        Logger2.debug(TAG + " handleMailsSizeChange() " + size);
        showHideNoMailsText(size);
        // The first value is true only for an empty list: size 0 gives (true, 1) and size 3 gives
        // (false, 1).
        dashboardVM.setUnreadCountPair(new Pair<>(size <= 0, 1));
    }

    public final void observeViewModel() {
        // All three observers follow the view lifecycle, so they are added again each time
        // onViewCreated runs and are dropped with the view.
        dashboardVM.getMailsResponse().observe(getViewLifecycleOwner(), this::onMailsLoaded);

        dashboardVM.getReadHeader().observe(getViewLifecycleOwner(), this::onMailUpdated);

        dashboardVM.getEmailsVisible().observe(getViewLifecycleOwner(), this::onClearRequested);
    }

    private void onClearRequested(Boolean clear) {
        // A false value leaves everything as it is; true calls clearSelection and reports size 0
        // directly instead of reading getMailSize().
        if (clear) {
            clearSelection();
            handleMailsSizeChange(0);
        }
    }

    private void onMailUpdated(MailHeader header) {
        Logger2.debug(TAG + " getToUpdateMailInGlobalReceiptRecentTab() " + header.getState());
        // A header back in UNREAD state rejoins the list, any other state takes it out, and the
        // count is refreshed either way.
        if (header.getState().equalsIgnoreCase("UNREAD"))
            addMail(header);
        else
            removeMail(header);
        handleMailsSizeChange(getMailSize());
    }

    private void onMailsLoaded(MailsResponse response) {
        // isLoading is reset before the status check, so an error response also lets the scroll
        // listener try again.
        isLoading = false;
        showLoading(false);
        showHideNoMailsText(getMailSize());

        if (response.getStatus() == Status.SUCCESS) {
            MailHeaderWrapper wrapper = response.getMailHeaderWrapper();
            if (wrapper != null) {
                List<MailHeader> mails = wrapper.getContent();

                // updateMails gets the page number that was requested, so it must run before
                // pageNumber is overwritten with the response's number.
                updateMails(pageNumber, wrapper, false);
                pageNumber = wrapper.getNumber();
                isLastPage = wrapper.isLast();
                handleMailsSizeChange(getMailSize());
                // An empty page leaves lastTimestamp unchanged, so the next request reuses the
                // same cursor.
                if (!mails.isEmpty())
                    lastTimestamp = pageNumber == -1
                            ? mails.get(0).getEpochTimestamp()
                            : mails.get(mails.size() - 1).getEpochTimestamp();
                // A short first page is followed directly by the next one
                if (pageNumber == -1 && mails.size() < 20) {
                    // Example: a page numbered -1 with 12 mails sets pageNumber to 0 and fetches
                    // again at once, because with so few items the scroll listener may never meet
                    // its own load condition.
                    addLoadingItem();
                    pageNumber++;
                    fetchMails();
                }
            } else {
                // A successful response without a wrapper only refreshes the empty text, and a
                // non-success status gets nothing beyond the calls above.
                showHideNoMailsText(getMailSize());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG + " onActivityResult()");
        // 5022 matches the request code used in startRemoveFromCollection.
        if (resultCode == Activity.RESULT_OK && requestCode == 5022) {
            removeMail(pendingMail);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one DashboardVM instance with anything
        // else that uses that activity as owner.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);

        IntentFilter intentFilter = new IntentFilter("emailEvent");
        // Registered here and unregistered in onDestroy, which ties the receiver to the fragment's
        // lifetime rather than its view's.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mailEventReceiver, intentFilter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mailEventReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(0, mailClickListener);
        // LiveData hands a newly active observer its latest value, so a response posted before
        // observeViewModel still reaches onMailsLoaded.
        fetchMails();
        observeViewModel();
        setNoMailsText(getString(R.string.msg_no_new_mails, getString(R.string.text_receipts_lowercase)));
    }

    public final void loadMoreItems() {
        Logger2.debug(TAG + " loadMoreItems()");
        // Advancing before fetchMails means the request carries the next page number, which
        // onMailsLoaded later replaces with the server's.
        pageNumber++;
        fetchMails();
    }

    public final void startRemoveFromCollection(MailHeader mail) {
        // Only one pending mail is kept, so a second start before the result returns replaces it.
        this.pendingMail = mail;
        Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
        intent.putExtra("label", getString(R.string.label_remove_from_collection));
        intent.putExtra("emailId", mail.getId());
        startActivityForResult(intent, 5022);
    }
}
