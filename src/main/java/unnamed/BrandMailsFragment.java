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
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.wrapper.AdBoxBrandMailWrapper;
import com.melremex.admenotapp.reply.ReplyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one brand's mails. They are paged by timestamp, 20 per request, and the next page loads
 * while scrolling.
 */
public class BrandMailsFragment extends BaseFragment {

    public static final String BRAND_TAG = BrandMailsFragment.class.getSimpleName();

    public MailViewModel viewModel;
    public long brandId;
    /**
     * Set from the server's page number. ++pageNo turns -1 into 0 for the follow-up request.
     */
    public int pageNo;
    public MailHeader selectedMail;
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Epoch timestamp of the last loaded mail, sent as the paging cursor. It goes back to 0.0 when
     * the brand changes.
     */
    public double lastTimestamp = 0.0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(getActivity(), BRAND_TAG + " onCreateView()");
        return inflater.inflate(R.layout.fragment_mails, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(getActivity(), BRAND_TAG + " onCreate()");
        // The ViewModel is scoped to the activity, so other fragments of that activity share it.
        viewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);
        // Registered in onCreate and unregistered in onDestroy. The receivers therefore span the
        // fragment's life, not the view's.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailReceiver, new IntentFilter("emailEvent"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(brandUnsubReceiver, new IntentFilter("brandUnsubEvent"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brandUnsubReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log(getActivity(), BRAND_TAG + " onViewCreated()");
        brandId = getArguments().getLong("brand_id");
        recyclerView.addOnScrollListener(scrollListener);
        // The adapter must exist before fetchMails, because the response callback fills it.
        setupAdapter(0, mailListener);
        // Source -1 marks the first load, which replaces the adapter list instead of appending.
        fetchMails(brandId, -1);
        observeViewModel();
        setNoMailsText(getString(R.string.msg_no_email, getString(R.string.text_shipping_lowercase)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(BRAND_TAG + " onActivityResult()");
        // 5022 is the request code used in unbookmarkMail, which also sets selectedMail.
        if (resultCode == Activity.RESULT_OK && requestCode == 5022) {
            removeMailFromCollection(selectedMail);
            viewModel.removeFromCollection(selectedMail);
        }
    }

    public final void loadMoreItems() {
        Logger2.debug(BRAND_TAG + " loadMoreItems()");
        fetchMails(brandId, ++pageNo);
    }

    public final void selectBrand(AdBoxBrands brand) {
        // Selecting the current brand does nothing. A new brand clears the list, resets the cursor
        // and reloads from the first page.
        if (brand.getId() != brandId && getView() != null) {
            brandId = brand.getId();
            clearMails();
            showLoading(true);
            lastTimestamp = 0.0;
            fetchMails(brandId, -1);
        }
    }

    public final void fetchMails(long brandId, int source) {
        // Set before the request, so the scroll listener starts no second load until a response
        // arrives.
        loading = true;
        Logger2.debug(BRAND_TAG + " fetchMails() " + source);
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.fetchBrandMails(brandId, lastTimestamp, source, 20, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
            @Override
            public void onChanged(MailHeaderWrapper response) {
                // A late response for the brand shown before a switch is dropped.
                if (brandId != BrandMailsFragment.this.brandId) {
                    return;
                }
                // Cleared even for a null response, so scrolling can start the load again.
                loading = false;
                showLoading(false);
                if (response != null) {
                    Logger2.debug(BRAND_TAG + " fetchMails() onChanged() " + response.getContent().size());
                    updateMails(source, response, false);
                    pageNo = response.getNumber();
                    lastPage = response.isLast();
                    if (!response.getContent().isEmpty()) {
                        // The next cursor is the last item's timestamp. An empty page keeps the
                        // old cursor.
                        lastTimestamp = response.getContent().get(response.getContent().size() - 1).getEpochTimestamp();
                    }
                    // A short first page is followed right away by the next one
                    if (pageNo == -1 && response.getContent().size() < 20) {
                        addLoadingItem();
                        fetchMails(brandId, ++pageNo);
                    }
                }
            }
        });
    }

    public final BroadcastReceiver emailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(BRAND_TAG + " onReceive()");
            // The "tag" extra must be present, because a switch on a null string throws
            // NullPointerException.
            switch (bundle.getString("tag")) {
                case "UPDATE SHIPPING MAIL":
                    // The keys are checked in this order, and only the first one present is acted
                    // on.
                    if (bundle.containsKey("isRecommended")) {
                        updateMailWithFlag((MailHeader) bundle.getParcelable("mail"), bundle.getBoolean("isRecommended"), "Recommend");
                    } else if (bundle.containsKey("isSaved")) {
                        updateMailWithFlag((MailHeader) bundle.getParcelable("mail"), bundle.getBoolean("isSaved"), "Save");
                    } else if (bundle.containsKey("CLASSIFICATION ADDED")) {
                        addMail((MailHeader) bundle.getParcelable("mail"));
                    } else if (bundle.containsKey("CLASSIFICATION REMOVED")) {
                        removeMail((MailHeader) bundle.getParcelable("mail"));
                    }
                    break;
                case "delete email shipping":
                    if (bundle.containsKey("email_id")) {
                        deleteEmail(bundle.getLong("email_id"));
                    }
                    break;
                // Both carousel events switch to the brand in the intent.
                case "CAROUSEL BRAND CLICK":
                    selectBrand((AdBoxBrands) bundle.getParcelable("brand"));
                    break;
                case "UPDATE CAROUSEL IN CAROUSEL":
                    selectBrand((AdBoxBrands) bundle.getParcelable("brand"));
                    break;
                case "email replied":
                    if (bundle.containsKey("mail_id")) {
                        markReplied(bundle.getLong("mail_id"));
                    }
                    break;
                case "UPDATE SHIPPING_EMAIL AS READ":
                    updateMail((MailHeader) bundle.getParcelable("mail"), "READ");
                    break;
                default:
                    break;
            }
        }
    };

    public final BroadcastReceiver brandUnsubReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBrandUnsubscribed();
        }
    };

    public final void observeViewModel() {
        viewModel.getMailRead().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mail) {
                updateMail(mail, "READ");
            }
        });
        viewModel.getMailRemovedFromCollection().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mail) {
                removeMailFromCollection(mail);
            }
        });
        viewModel.getTimestamp().observe(getViewLifecycleOwner(), timestamp -> setTimestamp(timestamp));
    }

    public final MailItemListener mailListener = new MailItemListener() {

        public final void unbookmarkMail(MailHeader mail) {
            Logger2.debug(BRAND_TAG + " unbookmarkMail() ");
            // Kept for onActivityResult, which removes this mail after the confirmation screen
            // returns RESULT_OK.
            selectedMail = mail;
            Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            intent.putExtra("emailId", mail.getId());
            intent.putExtra("label", getString(R.string.label_remove_from_collection));
            startActivityForResult(intent, 5022);
        }

        @Override
        public void onShare(MailHeader mail, int position) {
            // Observed on the view, so the result is dropped once the view is gone.
            viewModel.shareMail(mail.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse response) {
                    if (response.isSuccessful()) {
                        Logger2.debug(BRAND_TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(getActivity(), response, mail, getString(R.string.tag_brand_shipping), "shared");
                    } else {
                        Logger2.showMessage(getActivity(), response.getMessage());
                    }
                }
            });
        }

        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            // The adapter's current list is used instead of the one passed in
            mails = getMails();
            Logger2.debug(BRAND_TAG + " onMailClick() " + mails.get(position).getState());
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", brandId);
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", "READ");
            bundle.putInt("position", position);
            bundle.putInt("page_no", pageNo);
            // The cast holds only while the adapter's list is an ArrayList.
            bundle.putParcelableArrayList("mails", (ArrayList<MailHeader>) mails);
            viewModel.openMail(bundle);
        }

        @Override
        public void onToggleReadState(MailHeader mail, String state, int pos) {
            // "UNREAD" (any case) marks the mail read. Every other state marks it unread.
            if (state.equalsIgnoreCase("UNREAD")) {
                viewModel.markMailAsRead(mail.getId(), "swipe-mark-email-read", DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()))
                        .observe(getActivity(), new Observer<CustomResponse>() {
                            @Override
                            public void onChanged(CustomResponse response) {
                                Logger2.debug(BRAND_TAG + " markMailAsRead() " + response.toString() + " : " + mail.toString());
                                if (response.isSuccessful()) {
                                    updateMail(mail, "READ");
                                    viewModel.notifyMailUpdated(mail);
                                    // The brand update gets -1 when a mail becomes read and 1 when
                                    // it becomes unread.
                                    viewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mail.getBrandId()), mail, -1));
                                } else {
                                    Logger2.showMessage(getActivity(), response.getMessage());
                                }
                            }
                        });
            } else {
                viewModel.markMailAsUnread(mail.getId(), DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()))
                        .observe(getActivity(), new Observer<CustomResponse>() {
                            @Override
                            public void onChanged(CustomResponse response) {
                                Logger2.debug(BRAND_TAG + " markMailAsUnread() " + response.toString() + " : " + mail.toString());
                                if (response.isSuccessful()) {
                                    updateMail(mail, "UNREAD");
                                    viewModel.notifyMailUpdated(mail);
                                    viewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mail.getBrandId()), mail, 1));
                                    viewModel.setUnreadChanged(true);
                                } else {
                                    Logger2.showMessage(getActivity(), response.getMessage());
                                }
                            }
                        });
            }
        }

        @Override
        public void onUnbookmark(MailHeader mail) {
            unbookmarkMail(mail);
        }

        @Override
        public void onCloseSwipe(int pos, String message, MailHeader mail) {
            try {
                // findViewByPosition returns null for a row that is not laid out. The resulting
                // NullPointerException is caught, leaving nothing to close.
                SwipeLayout swipeLayout = (SwipeLayout) recyclerView.getLayoutManager().findViewByPosition(pos).findViewById(R.id.swipe_layout);
                swipeLayout.close();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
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
            Logger2.debug(BRAND_TAG + " onScrolled() ");
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Logger2.debug(BRAND_TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItemPosition);
            if (!loading && !lastPage) {
                // Loads when the last visible row is within 10 of the end. Example: 30 items, 8
                // visible from position 12 gives 20 >= 20, which triggers a load. Position -1 (no
                // rows) and lists under 10 items never trigger.
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount - 10)
                        && firstVisibleItemPosition >= 0 && totalItemCount >= 10) {
                    // The loading row goes in before the request, and the response callback
                    // replaces or follows it.
                    addLoadingItem();
                    loadMoreItems();
                }
            }
        }
    };
}
