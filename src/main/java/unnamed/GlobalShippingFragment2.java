/*
 * Shows a paged list of shipping mails loaded through an activity-scoped DashboardVM and keeps it
 * current. onViewCreated wires the scroll listener and adapter, then fetchMails(-1) loads the
 * first page; each result updates the list, the cursor fields and the empty-state text through
 * handleMailsSizeChange3. Scrolling near the end calls loadMoreItems5, which advances pageNumber
 * and fetches again, while loading and lastPage block overlapping or useless requests. Row actions
 * arrive through mailListener, and outside changes arrive through local "emailEvent" broadcasts
 * and two view-model streams; each path edits the list and then recounts it.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.reply.ReplyActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GlobalShippingFragment2 extends BaseFragment {
    public static final String TAG = GlobalShippingFragment2.class.getSimpleName();
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so it is shared with other
     * fragments of the same activity and must be set before any listener or fetch runs.
     */
    public DashboardVM dashboardViewModel;
    /**
     * Page cursor: loadMoreItems5 increments it, then each fetch result overwrites it with the
     * page number from the wrapper.
     */
    public int pageNumber;
    /**
     * True from the start of fetchMails until its observer fires; while it is set, scrolling
     * starts no further page load.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Epoch timestamp of the last mail on the latest non-empty page, sent with every fetch; it
     * stays 0.0 until a page with content arrives.
     */
    public double timestamp = 0.0;
    /**
     * Stored by startRemoveFromCollection so that onActivityResult knows which mail to drop when
     * the remove screen returns success.
     */
    public MailHeader selectedMail;

    /**
     * Row callbacks given to the adapter in setupAdapter; each one calls the view model or edits
     * the list.
     */
    public final MailItemListener mailListener = new MailItemListener() {
        // Requests a share link for the mail. On success, the response and the mail go to
        // EmailShareHelper with the shipping brand tag; on failure, the server message is shown as
        // a toast. The observer is bound to the view lifecycle, so it stops when the view is
        // destroyed.
        @Override
        public void onShare(MailHeader mail, int position) {
            dashboardViewModel.getShareLink(mail.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if (shareResponse.isSuccessful()) {
                        Logger2.log(TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mail, getString(R.string.tag_brand_shipping), "global_shipments");
                    } else Logger2.showToast(getActivity(), shareResponse.getMessage());
                }
            });
        }

        // Builds the arguments for opening the clicked mail, including the whole list and the
        // position, and publishes them through setBundleData instead of starting a screen here.
        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Logger2.logWithTag(TAG, " onMailClick() " + mails.size() + " " + mails.get(position).toString() + " " + new Gson().toJson(mails));

            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mails.get(position).getBrandId());
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", "UNREAD");
            bundle.putInt("position", position);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            bundle.putString("shareSection", "global_shipments");
            // The cast requires mails to really be an ArrayList; any other List type throws
            // ClassCastException.
            bundle.putParcelableArrayList("mails", (ArrayList<? extends Parcelable>) mails);
            dashboardViewModel.setBundleData(bundle);
        }

        @Override
        public void onRemoveFromCollection(MailHeader currentMail) { startRemoveFromCollection(currentMail); }

        // state is the mail's current state: UNREAD means the swipe marks the mail read, and any
        // other value marks it unread.
        @Override
        public void onMarkReadToggle(MailHeader mail, String state, int position) {
            if (state.equalsIgnoreCase("UNREAD")) {
                dashboardViewModel.markMailAsRead2(mail.getId(), "swipe-mark-email-read",
                        DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse customResponse) {
                        Logger2.log(TAG + " markMailAsRead() " + mail.getId());

                        if (customResponse.isSuccessful()) {
                            // A mail marked read is removed, as observeUpdates also does with
                            // non-UNREAD mails, and the count is refreshed after the header is
                            // passed to setOpenHeader.
                            removeMail(mail);
                            dashboardViewModel.setOpenHeader(mail);

                            handleMailsSizeChange3(getMailSize());
                        } else {
                            Logger2.showToast(getActivity(), customResponse.getMessage());
                        }
                    }
                });
            } else {
                dashboardViewModel.markMailAsUnread2(mail.getId(),
                        DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse customResponse) {
                        if (customResponse.isSuccessful()) {
                            Logger2.log(TAG + " markMailAsUnread() " + mail.getId());
                            // A mail marked unread stays in the list, and only its state changes
                            // to UNREAD.
                            updateMail(mail, "UNREAD");
                        } else {
                            Logger2.showToast(getActivity(), customResponse.getMessage());
                        }
                    }
                });
            }
        }

        // Closes the swipe menu of the row at position. findViewByPosition returns null for a row
        // that is not laid out, and the resulting NullPointerException is logged instead of
        // propagating.
        @Override
        public void onMenuSwiped(int position, String menuState, MailHeader mail) {
            Logger2.log(TAG + " onMenuSwiped() ");

            try {
                View root = recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeLayout swipe = root.findViewById(R.id.swipe_layout);
                swipe.close();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.log(TAG + " " + e.getLocalizedMessage());
            }
        }

        @Override
        public void onReply(MailHeader mail) { ReplyActivity.launch(getActivity(), mail); }
    };

    /**
     * Starts loading the next page when the user scrolls near the end of the list.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.log(TAG + " onScrolled() ");
            int childCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            int visibleItems = layoutManager.findFirstVisibleItemPosition();
            Logger2.log(TAG + " onScrolled() " + childCount + " " + itemCount + " " + visibleItems + " " + loading + " " + lastPage);
            if (!loading && !lastPage) {
                // Loads once fewer than ten items remain below the visible window, the first row
                // has been scrolled past, and at least ten items exist. Example: 8 visible rows
                // starting at position 5 with 20 items gives 13 >= 10, so a page loads; at
                // position 0 nothing loads.
                if ((childCount + visibleItems) >= itemCount - 10 && visibleItems > 0 && itemCount >= 10) {
                    // A placeholder row is shown first; fetchMails then sets loading, which blocks
                    // repeat triggers until the response arrives.
                    addLoadingItem();
                    loadMoreItems5();
                }
            }
        }
    };

    /**
     * Handles the local "emailEvent" broadcasts registered in onCreate, dispatching on the "tag"
     * extra; tags not listed here are ignored.
     */
    public final BroadcastReceiver mailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.log(TAG + " onReceive()" + bundle.toString());

            switch (bundle.getString("tag")) {
                case "UPDATE SHIPPING_EMAIL AS READ":
                    MailHeader mail1 = bundle.getParcelable("mail");
                    removeMail(mail1);

                    handleMailsSizeChange3(getMailSize());
                    break;
                // Only the first key present among isRecommended, isSaved and CLASSIFICATION
                // REMOVED is handled: the first two set a flag on the mail, and the last removes
                // the mail.
                case "UPDATE SHIPPING MAIL":
                    if (bundle.containsKey("isRecommended")) {
                        MailHeader mail2 = bundle.getParcelable("mail");
                        updateMailWithFlag(mail2, bundle.getBoolean("isRecommended"), "Recommend");
                    } else if (bundle.containsKey("isSaved")) {
                        MailHeader mail2 = bundle.getParcelable("mail");
                        updateMailWithFlag(mail2, bundle.getBoolean("isSaved"), "Save");
                    } else if (bundle.containsKey("CLASSIFICATION REMOVED")) {
                        MailHeader mail2 = bundle.getParcelable("mail");
                        removeMail(mail2);
                    }
                    break;
                case "delete email shipping":
                    if (bundle.containsKey("email_id")) {
                        long emailId = bundle.getLong("email_id");
                        deleteEmail(emailId);
                    }
                    break;
                case "email replied":
                    if (bundle.containsKey("mail_id")) {
                        long mailId = bundle.getLong("mail_id");
                        markReplied(mailId);
                    }
                    break;
            }
        }
    };

    /**
     * Moves pageNumber to the next page and fetches it; callers check loading and lastPage first,
     * as scrollListener does.
     */
    public final void loadMoreItems5() {
        Logger2.log(TAG + " loadMoreItems()");
        pageNumber += 1;
        fetchMails(pageNumber);
    }

    /**
     * Opens the remove screen for the mail; onActivityResult matches the same request code 5022.
     */
    public final void startRemoveFromCollection(MailHeader mail) {
        selectedMail = mail;
        String label = getString(R.string.label_remove_from_collection);
        Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
        intent.putExtra("label", label);
        intent.putExtra("emailId", mail.getId());
        startActivityForResult(intent, 5022);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG + " onActivityResult()");

        // Only a successful result for request 5022 removes the mail stored in selectedMail.
        if (resultCode == Activity.RESULT_OK && requestCode == 5022) {
            removeMail(selectedMail);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardViewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        // The registration lasts from here until onDestroy, which ties it to the fragment's
        // lifetime rather than to its view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mailBroadcastReceiver, new IntentFilter("emailEvent"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG + " onCreateView()");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mailBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG + " onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        // Sets up the list and its adapter before the first fetchMails(-1) call, whose result is
        // passed to updateMails.
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(0, mailListener);
        fetchMails(-1);
        observeUpdates();

        setNoMailsText(getString(R.string.msg_no_new_mails, getString(R.string.text_shipping_lowercase)));

    }

    /**
     * Requests page pageNo with size 20 after the stored timestamp. On each result it clears
     * loading, merges the mails through updateMails, takes pageNumber and lastPage from the
     * wrapper, and refreshes the empty state. A null wrapper is only logged, so pageNumber,
     * lastPage and timestamp stay unchanged.
     */
    public final void fetchMails(int pageNo) {
        Logger2.logWithTag(TAG, " fetchMails() page no: " + pageNo + " timestamp: " + timestamp);

        loading = true;
        dashboardViewModel.loadRecentGlobalShippingMails2(timestamp, pageNo, 20,
                DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
            @Override
            public void onChanged(MailHeaderWrapper wrapper) {
                loading = false;
                showLoading(false);
                if (wrapper != null) {
                    Logger2.logWithTag(TAG, " fetchMails() onChanged() " + wrapper.getContent().size() + " " + new Gson().toJson(wrapper.getContent()));
                    updateMails(pageNo, wrapper, false);
                    pageNumber = wrapper.getNumber();
                    lastPage = wrapper.isLast();

                    handleMailsSizeChange3(getMailSize());

                    // The last mail's epoch timestamp becomes the cursor for the next request; an
                    // empty page keeps the previous cursor.
                    if (!wrapper.getContent().isEmpty())
                        timestamp = wrapper.getContent().get(wrapper.getContent().size() - 1).getEpochTimestamp();

                    // Need to fetch remaining items in next page if content on the page size is less than the page size
                    if (pageNumber == -1) {
                        // Example: the server reports page -1 with 12 mails, so a loading row is
                        // added and page 0 is requested; a full page of 20 ends the chain.
                        if (wrapper.getContent().size() < 20) {
                            addLoadingItem();
                            fetchMails(++pageNumber);
                        }
                    }
                } else Logger2.log(TAG + " fetchMails() onChanged() 0");
            }
        });
    }

    /**
     * The pair sent to setUnreadCountPair holds mailSize <= 0 and then 0, so a size of 0 gives
     * (true, 0) and a size of 3 gives (false, 0).
     */
    public final void handleMailsSizeChange3(int mailSize) {
        Logger2.log(TAG + " handleMailsSizeChange() " + mailSize);

        showHideNoMailsText(mailSize);
        dashboardViewModel.setUnreadCountPair(new Pair<>(mailSize <= 0, 0));
    }

    /**
     * Subscribes to two view-model streams for the lifetime of the view; onViewCreated calls it
     * once per view.
     */
    public final void observeUpdates() {
        dashboardViewModel.getUpdatedMail().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mail) {
                Logger2.log(TAG + " getToUpdateMailInGlobalShippingRecentTab() " + mail.toString());

                // Mails whose state is UNREAD are added and mails in any other state are removed,
                // so the list follows read changes made elsewhere.
                if (mail.getState().equalsIgnoreCase("UNREAD"))
                    addMail(mail);
                else removeMail(mail);

                handleMailsSizeChange3(getMailSize());
            }
        });

        dashboardViewModel.getNotifyPending().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log(TAG + " getToMarkAllShippingEmailReadSuccess() " + aBoolean);

                // true clears the whole list and reports zero mails; false changes nothing.
                if (aBoolean) {
                    clearMails();

                    handleMailsSizeChange3(0);
                }
            }
        });
    }
}
