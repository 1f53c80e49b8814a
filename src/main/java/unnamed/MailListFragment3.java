/*
 * Fragment showing one brand's mail list, loaded page by page through the activity-scoped
 * MailViewModel. onViewCreated reads the brand id, attaches the scroll listener, sets up the
 * adapter and requests page -1. Each fetch sets loading, and a response for the current brand
 * clears it and updates pageNo, lastPage and lastEpoch, which the next fetch then uses. Local
 * broadcasts, received from onCreate until onDestroy, change single mails or switch brands, and a
 * brand switch resets the paging state. Unbookmarking stores the mail and starts an activity with
 * request code 5022, whose OK result removes that mail.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.reply.ReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class MailListFragment3 extends MailListFragment2 {

    public static final String TAG = MailListFragment3.class.getSimpleName();
    public long brandId;
    /**
     * Page number from the last response; the first request uses -1, and scroll paging
     * pre-increments it.
     */
    public int pageNo;
    public MailViewModel viewModel;
    /**
     * loading is true from a fetchMails call until its response for the current brand arrives, and
     * blocks scroll paging meanwhile; lastPage comes from the response and stops scroll paging.
     */
    public boolean loading = false, lastPage = false;
    /**
     * Epoch of the last mail in the latest non-empty page, sent with each request; reset to 0 when
     * the brand changes.
     */
    public double lastEpoch = 0.0d;
    /**
     * Set when unbookmarking so onActivityResult knows which mail to remove.
     */
    public MailHeader selectedMail;

    /**
     * Row callbacks handed to the adapter through setupAdapter in onViewCreated.
     */
    public final MailItemListener mailListener = new MailItemListener() {

        @Override
        public void onShare(MailHeader mailHeader, int position) {
            // Observed with the view as owner, so the observer ends with this fragment's view.
            viewModel.shareMail(mailHeader.getId())
                    .observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                        @Override
                        public void onChanged(ShareResponse shareResponse) {
                            if (shareResponse.isSuccessful()) {
                                Logger2.debug(TAG + " onShare() onChanged() ");
                                EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mailHeader, getString(R.string.tag_brand_shipping),"shared");
                            } else {
                                Logger2.showMessage(getActivity(), shareResponse.getMessage());
                            }
                        }
                    });
        }

        @Override
        public void onOpen(List<MailHeader> list, int position) {
            Logger2.debug(TAG + " openEmailView() " + list.size() + " " + list.get(position).getState());
            // The bundle carries the brand, the chosen mail, its position and the whole list for
            // the view model to open.
            Bundle args = new Bundle();
            args.putLong("brand_id", brandId);
            args.putLong("mail_id", list.get(position).getId());
            args.putString("state", list.get(position).getState());
            args.putInt("position", position);
            args.putInt("page_no", pageNo);
            args.putBoolean("saved_old", false);
            // The cast needs the list to be an ArrayList; any other List type throws
            // ClassCastException here.
            args.putParcelableArrayList("mails", (ArrayList<MailHeader>) list);
            viewModel.openMail(args);
        }

        @Override
        public void onClassificationSelected(MailHeader mailHeader, String oldClassification, int position) {
        }

        @Override
        public void onUnbookmark(MailHeader mailHeader) {
            unbookmarkMail4(mailHeader);
        }

        @Override
        public void onOpenBrandLinks(int position, String brandName, MailHeader mailHeader) {
            try {
                // findViewByPosition returns null when the row is not laid out; the resulting
                // NullPointerException is caught and only logged, so no row is closed.
                View v = recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeLayout sl = v.findViewById(R.id.swipe_layout);
                sl.close();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.debug(TAG + " " + e.getLocalizedMessage());
            }
        }

        @Override
        public void onReply(MailHeader mailHeader) {
            ReplyActivity.launch(getActivity(), mailHeader);
        }

        public final void unbookmarkMail4(MailHeader mailHeader) {
            Logger2.debug(TAG + " unbookmarkMail() ");
            // Stored before the activity starts, because the result arrives later without the
            // mail.
            selectedMail = mailHeader;
            Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            intent.putExtra("emailId", mailHeader.getId());
            intent.putExtra("label", getString(R.string.label_remove_from_collection));
            // The request code must match the 5022 checked in onActivityResult.
            startActivityForResult(intent, 5022);
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.debug(TAG + " onScrolled() ");

            int visibleMailCount = layoutManager.getChildCount();
            int totalMailCount = layoutManager.getItemCount();
            int pastVisibleMails = layoutManager.findFirstVisibleItemPosition();
            Logger2.debug(TAG + " onScrolled() " + visibleMailCount + " " + totalMailCount + " " + pastVisibleMails);
            if (!loading && !lastPage) {
                // Loads when the last visible row is within 10 of the end: 8 visible rows from
                // position 35 of 50 gives 43 >= 40, so the next page is fetched. pastVisibleMails
                // >= 0 rules out a -1 position, and lists under 10 items never page on scroll.
                if (((visibleMailCount + pastVisibleMails) >= (totalMailCount - 10) && pastVisibleMails >= 0) && (totalMailCount >= 10)) {
                    // The loading row is added first; fetchMails then sets loading, so later
                    // scroll events do not trigger again.
                    addLoadingItem();
                    loadMoreItems();
                }
            }
        }

        public final void loadMoreItems() {
            Logger2.debug(TAG + " loadMoreItems()");
            // Pre-increment: with pageNo 0 this requests page 1; the response then overwrites
            // pageNo with its own number.
            fetchMails(brandId, ++pageNo);
        }
    };

    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(TAG + " onReceive()" + bundle.toString());
            String tag = bundle.getString("tag");
            // Extras must hold a "tag" string; tags not listed here do nothing.
            switch (tag) {
                case "UPDATE MARKETING MAIL":
                case "UPDATE SHIPPING MAIL":
                case "UPDATE TRANSACTIONAL MAIL":
                    checkIfToUpdate(bundle);
                    break;

                case "delete email order":
                    if (bundle.containsKey("email_id")) {
                        long mailId = bundle.getLong("email_id");
                        deleteEmail(mailId);
                    }
                    break;
                case "email replied":
                    if (bundle.containsKey("mail_id")) {
                        long mailId = bundle.getLong("mail_id");
                        markReplied(mailId);
                    }
                    break;
                case "CAROUSEL BRAND CLICK":
                case "UPDATE CAROUSEL IN CAROUSEL":
                    onBrandSelected((AdBoxBrands) bundle.getParcelable("brand"));
                    break;

                case "delete email marketing":
                    if (bundle.containsKey("email_id")) {
                        long mailId = bundle.getLong("email_id");
                        deleteEmail(mailId);
                    }
                    break;

                case "delete email shipping":
                    if (bundle.containsKey("email_id")) {
                        long mailId = bundle.getLong("email_id");
                        deleteEmail(mailId);
                    }
                    break;
            }
        }

        // Only mails that DateFormatter.isRecent accepts are changed; the first key present wins,
        // checked as isRecommended, then isSaved, then CLASSIFICATION ADDED.
        public final void checkIfToUpdate(Bundle bundle) {
            Logger2.debug(TAG + " checkIfToUpdate() ");
            MailHeader mailHeader = bundle.getParcelable("mail");
            if (DateFormatter.isRecent(mailHeader.getEpochTimestamp())) {
                if (bundle.containsKey("isRecommended")) {
                    updateMailWithFlag(mailHeader, bundle.getBoolean("isRecommended"), "Recommend");
                } else if (bundle.containsKey("isSaved")) {
                    boolean saved = bundle.getBoolean("isSaved");
                    if (saved) {
                        addMail(mailHeader);
                    } else {
                        removeMail(mailHeader);
                    }
                } else if (bundle.containsKey("CLASSIFICATION ADDED")) {
                    // An empty string is passed when no target classification is given.
                    String brand = bundle.getString("TO CLASSIFICATION", "");
                    changeMailState(mailHeader, brand);
                }
            }
        }

        public final void onBrandSelected(AdBoxBrands brand) {
            // Ignored for the brand already shown, or when the fragment has no view.
            if (brand.getId() != brandId && getView() != null) {
                brandId = brand.getId();
                // Paging restarts: lastEpoch and lastPage are reset and the list cleared before
                // page -1 is requested; pageNo is set again by the response.
                lastEpoch = 0.0d;
                lastPage = false;
                clearMails();
                setRefreshing(true);
                fetchMails(brandId, -1);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG + " onActivityResult()");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5022) {
                // Only an OK result for request 5022 removes selectedMail, locally and through the
                // view model.
                removeMail(selectedMail);
                viewModel.onMailRemovedFromCollection(selectedMail);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(getActivity(), TAG + " onCreate()");
        // Scoped to the activity, so other fragments of the same activity share this view model.
        viewModel = new ViewModelProvider(getActivity())
                .get(MailViewModel.class);
        // Registered here and unregistered in onDestroy, so the receiver stays active while the
        // view is destroyed and recreated.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(updateReceiver, new IntentFilter("emailEvent"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments to be set, as does onViewCreated.
        Logger2.log(getActivity(), TAG + " onCreateView() " + getArguments().containsKey("mail_id"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The brand comes from the arguments before any fetch uses it.
        brandId = getArguments().getLong("brand_id");
        // recyclerView must already be set once super.onViewCreated returns.
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(1, mailListener);
        // The adapter is set up before the first fetch, whose response goes through updateMails.
        fetchMails(brandId, -1);
        observeRemovedMail();

    }

    /**
     * Requests 20 mails for the brand after lastEpoch, for the current user id, and observes the
     * result with the view lifecycle; each call adds one more observer.
     */
    public final void fetchMails(long brandId, int page) {
        loading = true;
        Logger2.debug(TAG + " fetchMails() " + page);
        viewModel.getMails(brandId, lastEpoch, page, 20, DatabaseProvider.getInstance(getActivity())
                .getUserId(getActivity())).observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
            @Override
            public void onChanged(MailHeaderWrapper wrapper) {
                // A late response for the brand shown before a switch is dropped.
                if (brandId != MailListFragment3.this.brandId) {
                    return;
                }
                // Cleared only for a response for the current brand; a dropped one leaves loading
                // as it was.
                loading = false;
                setRefreshing(false);
                if (wrapper != null) {
                    Logger2.debug(TAG + " fetchMails() onChanged() " + wrapper.getContent().size());
                    updateMails(page, wrapper, false);
                    pageNo = wrapper.getNumber();
                    lastPage = wrapper.isLast();
                    // A size of 0 or less marks the list empty in the view model.
                    handleMailsSizeChange6(getMailSize());
                    if (!wrapper.getContent().isEmpty()) {
                        // The last mail of the page becomes the cursor for the next request.
                        lastEpoch = wrapper.getContent().get(wrapper.getContent().size() - 1).getEpochTimestamp();
                    }
                    Logger2.debug(TAG + " fetchMails() " + pageNo + " : " + (long) lastEpoch);
                    // When the first page comes back with number -1 and fewer than 20 mails, page
                    // 0 is fetched at once: 12 mails at -1 leads to fetchMails(brandId, 0).
                    if (pageNo == -1) {
                        if (wrapper.getContent().size() < 20) {
                            addLoadingItem();
                            fetchMails(brandId, ++pageNo);
                        }
                    }
                }
            }


        });
    }


    /**
     * Publishes only whether the list is empty, not its size.
     */
    public final void handleMailsSizeChange6(int size) {
        Logger2.debug(TAG + " handleMailsSizeChange() " + size);
        viewModel.setMailsEmpty(size <= 0);
    }


    /**
     * Mails that the view model marks for removal are removed from this list while the view
     * exists.
     */
    public final void observeRemovedMail() {
        viewModel.getMailToRemove().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mailHeader) {
                Logger2.debug(TAG + " getToRemoveMailFromRecentBookmark()");
                removeMail(mailHeader);
            }
        });
    }
}
