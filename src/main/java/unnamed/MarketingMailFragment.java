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
 * Shows one brand's marketing mails, loaded 20 at a time. Local broadcasts can switch the brand,
 * which clears the list and starts again from page -1.
 */
public class MarketingMailFragment extends MailListFragment2 {

    public static final String TAG = MarketingMailFragment.class.getSimpleName();

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments in the same activity
     * share this instance.
     */
    public MailViewModel viewModel;

    /**
     * Paging
     */
    public boolean loading = false;

    /**
     * Taken from the latest response. Once true, scrolling no longer starts new requests.
     */
    public boolean lastPage = false;

    /**
     * Set from the "brand_id" argument and replaced when a broadcast selects another brand.
     */
    public long brandId;

    /**
     * The page number from the latest response. The scroll listener increments it before fetching,
     * so the next fetch requests the following page.
     */
    public int pageNumber;

    /**
     * Epoch timestamp of the last mail in the latest non-empty response, sent with every request.
     * It is reset to 0 when the brand changes.
     */
    public double lastTimestamp = 0;
    /**
     * Set by unbookmarkMail before it launches request 5022. Read back when that result arrives.
     */
    public MailHeader selectedMail;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.log(TAG + " onActivityResult()");

        if (resultCode == Activity.RESULT_OK) {

            // 5022 must match the request code in unbookmarkMail.
            if (requestCode == 5022) {
                removeMailFromCollection(selectedMail);
                viewModel.removeFromCollection(selectedMail);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logWithContext(getActivity(), TAG + " onCreate()");
        // Scoped to the activity rather than the fragment, so this state outlives the fragment's
        // view.
        viewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);
        DatabaseProvider databaseProvider = DatabaseProvider.getInstance(getActivity());
        databaseProvider.getDatabase(getActivity());
        // Registered in onCreate and unregistered in onDestroy, so the receivers stay active
        // across view recreation. Both pairs must stay matched.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(emailReceiver,
                        new IntentFilter("emailEvent"));
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(brandUnsubscribeReceiver,
                        new IntentFilter("brandUnsubEvent"));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.logWithContext(getActivity(), TAG + " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the two receivers registered in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brandUnsubscribeReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.logWithContext(getActivity(), TAG + " onViewCreated()");

        // Arguments are required here. Bundle.getLong returns 0 when "brand_id" is absent.
        brandId = getArguments().getLong("brand_id");

        // The listener is attached before the first fetch so it can page as soon as rows appear.
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(0, mailActions);
        // Page -1 is the first request. The response callback may chain straight on to page 0.
        fetchMails(brandId, -1);

        observeViewModel();
        setNoMailsText(getString(R.string.msg_no_email, getString(R.string.text_marketing_lowercase)));
    }

    /**
     * Requests 20 mails for the given page, sending lastTimestamp with them. Setting loading
     * blocks scroll-triggered requests until onChanged runs. Each call observes a new LiveData
     * bound to the view lifecycle.
     */
    public final void fetchMails(long brandId, int page) {
        loading = true;
        Logger2.log(TAG + " fetchMails() " + brandId + " " + page);
        viewModel
                .fetchMails(brandId, lastTimestamp, page, 20, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()))
                .observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
                    @Override
                    public void onChanged(MailHeaderWrapper mailResponse) {
                        // A late response for the brand shown before a switch is dropped.
                        if (brandId != MarketingMailFragment.this.brandId) {
                            return;
                        }
                        // Cleared on every emission, including null, so paging can resume.
                        loading = false;
                        showLoading(false);

                        if (mailResponse != null) {
                            Logger2.log(TAG + " getAllMarketingMails() onChanged() " + mailResponse.getContent().toString());
                            // Appends under the page that was requested, not the number the
                            // response returns.
                            updateMails(page, mailResponse, false);
                            pageNumber = mailResponse.getNumber();
                            lastPage = mailResponse.isLast();

                            // An empty page leaves lastTimestamp unchanged, so the cursor never
                            // resets to 0 here.
                            if (!mailResponse.getContent().isEmpty()) {
                                MailHeader lastMailOfResponse = mailResponse.getContent().get(mailResponse.getContent().size() - 1);
                                lastTimestamp = lastMailOfResponse.getEpochTimestamp();
                            }
                            Logger2.log(TAG + " fetchMails() " + pageNumber + " : " + (long) lastTimestamp);
                            // If the -1 response holds fewer than 20 mails, page 0 is fetched
                            // right away. For example, 12 mails at page -1 leads to an immediate
                            // request for page 0.
                            if (pageNumber == -1 && mailResponse.getContent().size() < 20) {
                                addLoadingItem();
                                pageNumber = pageNumber + 1;
                                fetchMails(brandId, pageNumber);
                            }
                        }
                    }
                });
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.log(TAG + " onScrolled() ");
            // Loads more when the visible rows reach within 10 of the end. For example, 5 visible,
            // first at 25, total 40: 30 >= 30, so it loads. firstVisible >= 0 rules out
            // RecyclerView.NO_POSITION, and the list must hold at least 10 items.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Logger2.log(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItemPosition);

            // onScrolled fires many times per gesture. The loading flag keeps it to one request in
            // flight.
            if (!loading && !lastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= (totalItemCount - 10)
                        && firstVisibleItemPosition >= 0 && totalItemCount >= 10) {
                    addLoadingItem();
                    // Increment before fetching, because loadMoreItems reads the field.
                    pageNumber = pageNumber + 1;
                    loadMoreItems();
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public final void loadMoreItems() {
            Logger2.log(TAG + " loadMoreItems()");
            fetchMails(brandId, pageNumber);
        }
    };

    /**
     * Dispatches on the "tag" extra, so extras must be present. Unlisted tags are ignored.
     */
    public final BroadcastReceiver emailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            Logger2.log(TAG + " onReceive()" + data.toString());
            switch (data.getString("tag")) {
                case "UPDATE CAROUSEL IN CAROUSEL":
                    AdBoxBrands carouselBrand = data.getParcelable("brand");
                    selectBrand(carouselBrand);
                    break;
                default:
                    break;
                case "UPDATE MARKETING MAIL":
                    // Only the first matching key, in this order, is handled.
                    if (data.containsKey("isRecommended")) {
                        MailHeader changedMail = data.getParcelable("mail");
                        updateMailWithFlag(changedMail, data.getBoolean("isRecommended"), "Recommend");
                    } else if (data.containsKey("isSaved")) {
                        MailHeader changedMail = data.getParcelable("mail");
                        updateMailWithFlag(changedMail, data.getBoolean("isSaved"), "Save");
                    } else if (data.containsKey("CLASSIFICATION ADDED")) {
                        MailHeader changedMail = data.getParcelable("mail");
                        addMail(changedMail);
                    } else if (data.containsKey("CLASSIFICATION REMOVED")) {
                        MailHeader changedMail = data.getParcelable("mail");
                        removeMail(changedMail);
                    }
                    break;

                case "CAROUSEL BRAND CLICK":
                    AdBoxBrands clickedBrand = data.getParcelable("brand");
                    selectBrand(clickedBrand);
                    break;

                case "UPDATE MARKETING_EMAIL AS READ":
                    MailHeader mail = data.getParcelable("mail");
                    updateMail(mail, "READ");
                    break;

                case "delete email marketing":
                    // Deletion reads "email_id", while replies read "mail_id".
                    if (data.containsKey("email_id")) {
                        long id = data.getLong("email_id");
                        deleteEmail(id);
                    }
                    break;

                case "email replied":
                    if (data.containsKey("mail_id")) {
                        long id = data.getLong("mail_id");
                        markReplied(id);
                    }
                    break;
            }
        }

        // Selecting the current brand does nothing. Any other brand clears the list and restarts
        // paging from page -1.
        public final void selectBrand(AdBoxBrands brand) {
            if (brand.getId() != brandId && getView() != null) {
                brandId = brand.getId();
                clearMails();

                showLoading(true);
                // Must be reset before fetchMails, because the request sends it.
                lastTimestamp = 0;
                fetchMails(brandId, -1);
            }
        }
    };

    public final BroadcastReceiver brandUnsubscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBrandUnsubscribed();
        }
    };

    /**
     * Row callbacks for the adapter set up in onViewCreated.
     */
    public final MailItemListener mailActions = new MailItemListener() {
        @Override
        public void onMailClick(List<MailHeader> mail, int position) {
            // Uses the fragment's own list, not the list parameter. Position indexes into this
            // list.
            List<MailHeader> originalList = getMails();

            Logger2.logWithContext(getActivity(), TAG + " onMailClick() " + originalList.get(position).getState());

            Bundle data = new Bundle();
            data.putLong("brand_id", brandId);
            data.putLong("mail_id", originalList.get(position).getId());
            data.putString("state", originalList.get(position).getState());
            data.putInt("position", position);
            data.putInt("page_no", pageNumber);

            Logger2.log(TAG + " fetchUnreadMailsAllCategory() " + originalList.size());
            // The cast requires getMails to return an ArrayList, or it throws ClassCastException.
            data.putParcelableArrayList("mails", (ArrayList<MailHeader>) originalList);
            viewModel.openMailDetail(data);
        }

        @Override
        public void onReadStateToggle(MailHeader mail, String state, int position) {
            if (state.equalsIgnoreCase("UNREAD")) {
                // Observed with the activity as owner, so the callback can still run after this
                // view is gone.
                viewModel.markEmailRead(mail.getId(), "swipe-mark-email-read", DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse customResponse) {
                        Logger2.log(TAG + " markMailAsRead() " + mail.getId() + " " + customResponse.toString());
                        if (customResponse.isSuccessful()) {
                            updateMail(mail, "READ");
                            viewModel.updateMailLocally(mail);
                            // Passes -1 here, where the unread branch passes 1.
                            viewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mail.getBrandId()), mail, -1));
                        } else {
                            Logger2.showError(getActivity(), customResponse.getMessage());
                        }
                    }
                });
            } else {
                viewModel.markEmailUnread(mail.getId(), DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse customResponse) {
                        if (customResponse.isSuccessful()) {
                            Logger2.log(TAG + " markMailAsUnread() " + mail.getId());
                            updateMail(mail, "UNREAD");
                            viewModel.updateMailLocally(mail);
                            viewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mail.getBrandId()), mail, 1));
                            // Only marking a mail unread sets this flag.
                            viewModel.setUnreadMarked(true);
                        } else {
                            Logger2.showError(getActivity(), customResponse.getMessage());
                        }
                    }
                });
            }
        }

        @Override
        public void onCloseSwipe(int position, String direction, MailHeader mail) {
            // findViewByPosition returns null for rows that are not laid out. Closing an
            // off-screen row is logged and skipped.
            try {
                View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
                View view = itemView.findViewById(R.id.swipe_layout);
                ((SwipeLayout) view).close();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReplyClick(MailHeader mailHeader) {
            ReplyActivity.launch(getActivity(), mailHeader);
        }

        public final void unbookmarkMail(MailHeader mailHeader) {
            Logger2.log(TAG + " unbookmarkMail() ");
            // Stored so onActivityResult knows which mail to remove when request 5022 returns
            // RESULT_OK.
            selectedMail = mailHeader;
            Intent i = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            i.putExtra("emailId", mailHeader.getId());
            i.putExtra("label", getString(R.string.label_remove_from_collection));
            startActivityForResult(i, 5022);
        }

        @Override
        public void onShareClick(MailHeader mailHeader, int position) {
            viewModel.shareMail(mailHeader.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if (shareResponse.isSuccessful()) {
                        Logger2.log(TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mailHeader, getString(R.string.tag_brand_shipping), "shared");
                    } else {
                        Logger2.showError(getActivity(), shareResponse.getMessage());
                    }
                }
            });
        }

        @Override
        public void onUnbookmarkClick(MailHeader mailHeader) {
            unbookmarkMail(mailHeader);
        }
    };

    /**
     * Bound to the view lifecycle, so it runs again each time onViewCreated does.
     */
    public final void observeViewModel() {
        viewModel.getReadMailLiveData().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader header) {
                updateMail(header, "READ");
            }
        });

        viewModel.getRefreshMailLiveData().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader header) {
                removeMailFromCollection(header);
            }
        });

        viewModel.getTimestampLiveData().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                MarketingMailFragment.this.setTimestamp(aFloat);
            }
        });
    }
}
