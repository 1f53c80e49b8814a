/*
 * Shows one brand's marketing mails in a paged, swipeable list built on MailListFragment2, and
 * keeps that list in step with a MailViewModel shared at activity scope and with local broadcasts.
 * onViewCreated reads the brand id, attaches the scroll listener and the adapter, and requests
 * page -1 through fetchMails. It also makes a separate request that loads up to 1000 unread mails
 * into mailHeaders. Each fetchMails result goes to updateMails and records lastPage, pageNumber
 * and the cursor timestamp, and the scroll listener asks for the next page near the end of the
 * list. Swipe actions, view model events, broadcasts and the unbookmark activity result all add or
 * remove mails and then refresh the empty state through handleMailsSizeChange2.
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
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailHeaderWrapperMagazine;
import com.melremex.admenotapp.data.wrapper.AdBoxBrandMailWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class MarketingMailFragment2 extends MailListFragment2 {

    public static final String TAG = MarketingMailFragment2.class.getSimpleName();

    /**
     * Kept apart from the adapter's rows. It is filled by fetchAllUnreadMails2, changed by state
     * events and read broadcasts, and sent whole to the email view by openEmailView2. It is
     * replaced with a new empty list on each view creation and on each brand switch.
     */
    public List<MailHeader> mailHeaders;

    /**
     * The brand currently shown. Observers in fetchMails compare their own brand id against this
     * field, and onBrandSelected acts only when the id changes.
     */
    public long brandId;
    /**
     * Holds the page number the server reported last. loadMoreItems3 increments it to request the
     * following page.
     */
    public int pageNumber;

    public MailViewModel viewModel;
    public MailHeader selectedMail;
    /**
     * Set from isLast on each result, and once true the scroll listener stops requesting pages. A
     * brand switch leaves it as it is until the first result for the new brand arrives.
     */
    public boolean lastPage = false;
    /**
     * Cursor sent with every fetchMails call. It is the epoch timestamp of the last mail in the
     * latest non-empty page, and onBrandSelected resets it to 0.0.
     */
    public double lastEpochTimestamp = 0.0;

    /**
     * True from a fetchMails call until a result for the current brand arrives, so the scroll
     * listener cannot start overlapping page requests.
     */
    public boolean loading = false;


    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            Logger2.log(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItemPosition + " " + loading + " " + lastPage);

            // While a request is pending, or once the last page has arrived, scrolling never
            // triggers a fetch.
            if (!loading && !lastPage) {
                // Fires when the last visible row is within 10 of the end, the list has scrolled
                // past its first row and it holds at least 10 items. Example: 30 items with 8
                // visible from position 12 gives 8 + 12 = 20 >= 30 - 10, so the next page is
                // requested.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 10
                        && firstVisibleItemPosition > 0 && totalItemCount >= 10) {
                    addLoadingItem();

                    // fetch more pages
                    loadMoreItems3();
                }
            }
        }
    };

    /**
     * Assigns the getBrandMails response content to mailHeaders. This runs alongside fetchMails,
     * so whichever answers later sets the list.
     */
    public final void fetchAllUnreadMails2(long brandId, boolean showAsUnread) {
        Callback<MailHeaderWrapper> callback = new Callback<MailHeaderWrapper>() {
            @Override
            public void onResponse(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                try {
                    // A null body throws NullPointerException before the assignment, so
                    // mailHeaders keeps its previous list. The same catch also covers a null
                    // classification during the sort.
                    mailHeaders = response.body().getContent();

                    Logger2.log(TAG + " fetchAllUnreadMails() " + mailHeaders.size());

                    // Sorted by classification, ignoring case, so mails of one classification sit
                    // together in the list that openEmailView2 sends.
                    Collections.sort(mailHeaders, new Comparator<MailHeader>() {
                        @Override
                        public int compare(MailHeader o1, MailHeader o2) {
                            return o1.getClassification().compareToIgnoreCase(o2.getClassification());
                        }
                    });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }
        };

        Call<MailHeaderWrapper> headerWrapperCall = ApiManager.getInstance().getApiService().getBrandGlobalUnreadEmails(brandId, 0.0, 0, 1000);
        // Enqueued asynchronously, so this method returns before mailHeaders is set, and the
        // callback runs later through ErrorHandlingCallback.
        headerWrapperCall.enqueue(new ErrorHandlingCallback<>(callback));
    }

    /**
     * Requests one page of 20 marketing mails, sending lastEpochTimestamp as the cursor; page -1
     * is the first request made for a brand. Each call adds another observer bound to the view
     * lifecycle, and that observer captures the brandId parameter so it can detect stale results.
     */
    public final void fetchMails(long brandId, int page) {
        Logger2.log(TAG + " fetchMails() " + brandId + " " + page);

        // Set before the request so the scroll listener cannot start another one in the meantime.
        // It is cleared only when a result for the current brand arrives.
        loading = true;

        viewModel.fetchMails(brandId,
                "marketing",
                lastEpochTimestamp,
                page,
                20,
                DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()))
                .observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapperMagazine>() {
                    @Override
                    public void onChanged(MailHeaderWrapperMagazine headerWrapperMagazine) {
                        // A late response for the brand shown before a switch is dropped.
                        if (brandId != MarketingMailFragment2.this.brandId) {
                            return;
                        }

                        loading = false;

                        // Stops the refresh indicator that onBrandSelected starts.
                        setRefreshing(false);

                        // A null result leaves loading false and the list unchanged, so a later
                        // scroll can request the page again.
                        if (headerWrapperMagazine == null)
                            return;

                        MailHeaderWrapper headerWrapper = headerWrapperMagazine.getWrapper();

                        if (headerWrapper == null) {
                            // With no wrapper only the no-mails text is updated, and lastPage,
                            // pageNumber and the cursor keep their earlier values.
                            showHideNoMailsText(getMailSize());
                            return;
                        }

                        Logger2.log(TAG + " fetchMails() onChanged() " + headerWrapper.getContent().toString());

                        // Called before lastPage and pageNumber change, so updateMails receives
                        // the requested page number, not the one the server reports.
                        updateMails(page, headerWrapper, true);

                        lastPage = headerWrapper.isLast();
                        // The server's number replaces the local count, so the next loadMoreItems3
                        // increments from what the server reported.
                        pageNumber = headerWrapper.getNumber();

                        handleMailsSizeChange2(getMailSize());

                        // An empty page keeps the previous cursor, so a repeated request sends the
                        // same timestamp again.
                        if (!headerWrapper.getContent().isEmpty())
                            // setting the lastEpochTimestamp to paginate the results
                            lastEpochTimestamp = headerWrapper.getContent()
                                    .get(headerWrapper.getContent().size() - 1)
                                    .getEpochTimestamp();

                        Logger2.log(TAG + " fetchMails() " + pageNumber + " : " + (long) lastEpochTimestamp);

                        // A short first batch (server page -1, fewer than 20 mails) is followed at
                        // once by page 0. ++pageNumber sets it to 0 before the call. Example: 12
                        // mails at page -1 leads to fetchMails(brandId, 0).
                        if (pageNumber == -1 && headerWrapper.getContent().size() < 20) {
                            addLoadingItem();
                            fetchMails(brandId, ++pageNumber);
                        }
                    }
                });

    }

    /**
     * Publishes a pair whose first value is true when listSize is zero or less and whose second
     * value is 0. Example: 3 mails gives (false, 0), and 0 mails gives (true, 0).
     */
    public final void handleMailsSizeChange2(int listSize) {
        Logger2.log(TAG + " handleMailsSizeChange() " + listSize);

        viewModel.setMailsEmptyState(new Pair<>(listSize <= 0, 0));
    }

    /**
     * Registers three observers bound to the view lifecycle. onViewCreated calls it, so each new
     * view gets its own set.
     */
    public final void observeViewModel() {

        viewModel.getMailStateChanges().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mailHeader) {
                // Any state other than UNREAD, compared ignoring case, counts as read and takes
                // the removal branch.
                if (mailHeader.getState().equalsIgnoreCase("UNREAD")) {
                    addMail(mailHeader);

                    handleMailsSizeChange2(getMailSize());

                    mailHeaders.add(mailHeader);

                    // 1 when the mail became unread, -1 otherwise
                    viewModel.updateBrandMailCount(new AdBoxBrandMailWrapper(
                            DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId()),
                            mailHeader,
                            1));

                } else {
                    removeMail(mailHeader);

                    handleMailsSizeChange2(getMailSize());

                    // Removal relies on MailHeader equality, and if nothing matches the list is
                    // left unchanged.
                    mailHeaders.remove(mailHeader);

                    viewModel.updateBrandMailCount(new AdBoxBrandMailWrapper(
                            DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId()),
                            mailHeader,
                            -1));
                }
            }
        });

        // Removals from a collection made elsewhere update this list in the same way as a
        // successful unbookmark result.
        viewModel.getCollectionRemovals().observe(getViewLifecycleOwner(), mailHeader -> removeMailFromCollection(mailHeader));

        viewModel.getTimestamp().observe(getViewLifecycleOwner(), value -> setTimestamp((double) value));
    }

    /**
     * Asks for the page after the one the server reported last. fetchMails sets loading, so this
     * is not repeated until the result arrives.
     */
    public final void loadMoreItems3() {
        Logger2.log(TAG + " loadMoreItems()");

        pageNumber++;

        fetchMails(brandId, pageNumber);
    }

    /**
     * Handles row actions from the adapter that onViewCreated sets up. Marking as read goes
     * through the view model, and unbookmarking goes through a separate activity.
     */
    public final MailItemListener mailActionListener = new MailItemListener() {

        @Override
        public void onShare(MailHeader mail, int position) {
            // Observed with the view as lifecycle owner, and a new observer is added on each
            // share.
            viewModel.shareMail(mail.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if (shareResponse.isSuccessful()) {
                        Logger2.log(TAG + " onShare() onChanged() ");

                        EmailShareHelper.shareEmailViaBranch(
                                getActivity(),
                                shareResponse,
                                mail,
                                getString(R.string.tag_brand_shipping),
                                "shared");

                    } else
                        Logger2.showMessage(getActivity(), shareResponse.getMessage());
                }
            });
        }

        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Logger2.logWithContext(getActivity(), TAG + " onMailClick() " + mails.size());
            openEmailView2(mails, position);
        }

        @Override
        public void onMarkAsRead(MailHeader mail, String state, int position) {
            // Only UNREAD mails, compared ignoring case, are sent to the server, and any other
            // state is ignored.
            if (state.equalsIgnoreCase("UNREAD"))
                markMailAsRead(mail);
        }

        @Override
        public void onUnbookmark(MailHeader mail) {
            unbookmarkMail(mail);
        }

        @Override
        public void onCloseSwipe(int position, String state, MailHeader mailHeader) {
            try {
                // findViewByPosition returns null for a row that is not laid out. The resulting
                // NullPointerException is caught, so that row simply stays open.
                SwipeLayout swipeLayout = recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe_layout);
                swipeLayout.close();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                e.printStackTrace();
                Logger2.log(TAG + " " + e.getLocalizedMessage());
            }
        }

        @Override
        public void onDelete(MailHeader mailHeader) {
            deleteActionMail(mailHeader);
        }

        private void markMailAsRead(MailHeader mailHeader) {
            // Observed with the activity as lifecycle owner, so this observer can outlive the
            // fragment's view. On success the mail leaves this list, the view model is told it was
            // read, and the brand count drops by one.
            viewModel.markMailAsRead(mailHeader.getId(),
                    "swipe-mark-email-read",
                    DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()))
                    .observe(getActivity(), new Observer<CustomResponse>() {
                        @Override
                        public void onChanged(CustomResponse customResponse) {
                            Logger2.log(TAG + " markMailAsRead() " + mailHeader.getId());

                            if (customResponse.isSuccessful()) {
                                removeMail(mailHeader);

                                viewModel.setMailRead(mailHeader);

                                handleMailsSizeChange2(getMailSize());

                                viewModel.updateBrandMailCount(new AdBoxBrandMailWrapper(
                                        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId()),
                                        mailHeader,
                                        -1));

                            } else
                                Logger2.showMessage(getActivity(), customResponse.getMessage());
                        }
                    });
        }

        public final void unbookmarkMail(MailHeader mailHeader) {
            Logger2.log(TAG + " unbookmarkMail() ");

            // Kept for onActivityResult, which needs the mail once the other activity returns. A
            // second unbookmark before then replaces it.
            selectedMail = mailHeader;

            Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            intent.putExtra("emailId", mailHeader.getId());
            intent.putExtra("label", getString(R.string.label_remove_from_collection));
            // 5022 is the request code checked in onActivityResult, and only RESULT_OK there
            // removes the mail.
            startActivityForResult(intent, 5022);
        }

    };

    /**
     * Deletes the given mail
     *
     * @param mailHeader MailHeader item
     */
    private void deleteActionMail(MailHeader mailHeader) {
        viewModel.deleteMail(mailHeader);
    }

    /**
     * The id, state and position come from the list passed in, while the "mails" array sent to the
     * email view is the field mailHeaders.
     */
    public final void openEmailView2(List<MailHeader> mailHeaders, int position) {
        Logger2.log(TAG + " openEmailView() " + mailHeaders.size());

        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", brandId);
        bundle.putLong("mail_id", mailHeaders.get(position).getId());
        bundle.putString("state", mailHeaders.get(position).getState());
        bundle.putInt("position", position);
        bundle.putBoolean("MARKETING NEW", true);
        // The cast throws ClassCastException unless mailHeaders is an ArrayList. The lists this
        // class creates itself are ArrayLists.
        bundle.putParcelableArrayList("mails", (ArrayList<? extends Parcelable>) this.mailHeaders);
        viewModel.openEmail(bundle);
    }

    /**
     * Acts only for a different brand, and only while the view exists. brandId changes first so
     * that late results for the old brand are dropped, and the cursor is reset to 0.0 before page
     * -1 is requested, because fetchMails sends it.
     */
    public final void onBrandSelected(AdBoxBrands brands) {
        if (brands.getId() != brandId && getView() != null) {
            brandId = brands.getId();
            clearMails();
            setRefreshing(true);
            lastEpochTimestamp = 0.0;
            fetchMails(brandId, -1);
            // Replaced after the page request starts and before the unread request, whose callback
            // fills it later.
            mailHeaders = new ArrayList<>();
            fetchAllUnreadMails2(brandId, false);
        }
    }

    /**
     * Reacts to "emailEvent" broadcasts according to their "tag" extra, and an unknown tag does
     * nothing. An intent with no extras, or with no tag, throws NullPointerException in the log
     * call or in the switch.
     */
    public final BroadcastReceiver emailEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.log(TAG + " onReceive()" + bundle.toString());

            String tag = bundle.getString("tag");

            switch (tag) {
                // Recommending, saving or unclassifying emails
                case "UPDATE MARKETING MAIL":
                    // Keys are checked in this order, so a bundle that carries both isRecommended
                    // and isSaved applies only the recommendation.
                    if (bundle.containsKey("isRecommended")) {
                        MailHeader mailHeader = bundle.getParcelable("mail");

                        updateMailWithFlag(
                                mailHeader,
                                bundle.getBoolean("isRecommended"),
                                "Recommend");
                    } else if (bundle.containsKey("isSaved")) {
                        MailHeader mailHeader = bundle.getParcelable("mail");

                        updateMailWithFlag(mailHeader, bundle.getBoolean("isSaved"), "Save");
                    } else if (bundle.containsKey("CLASSIFICATION REMOVED")) {
                        MailHeader mailHeader = bundle.getParcelable("mail");

                        removeMail(mailHeader);
                    }
                    break;

                // To delete a marketing email
                case "delete email marketing":
                    if (bundle.containsKey("email_id")) {
                        long emailId = bundle.getLong("email_id");

                        deleteEmail(emailId);
                    }
                    break;

                // To update the brand chosen by the user in the carousel
                case "UPDATE CAROUSEL IN CAROUSEL":
                    // Both carousel tags go through onBrandSelected, which does nothing if the
                    // brand is already shown.
                    AdBoxBrands brands2 = bundle.getParcelable("brand");
                    onBrandSelected(brands2);
                    break;

                case "email replied":
                    // mark email as replied
                    if (bundle.containsKey("mail_id")) {
                        markReplied(bundle.getLong("mail_id"));
                    }
                    break;

                // Updating the selected brand from the carousel
                case "CAROUSEL BRAND CLICK":
                    AdBoxBrands brands = bundle.getParcelable("brand");
                    onBrandSelected(brands);
                    break;

                case "UPDATE MARKETING_EMAIL AS READ":
                    MailHeader mailHeader = bundle.getParcelable("mail");

                    // remove the read email from the mail list
                    removeMail(mailHeader);

                    // remove mail header from the list
                    boolean removed = mailHeaders.remove(mailHeader);
                    Logger2.log(TAG + " onReceive() " + removed);

                    // update the marketing tab count based on remaining mails
                    handleMailsSizeChange2(getMailSize());
                    break;
            }

        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // to unbookmark mail
        Logger2.log(TAG + " onActivityResult()");
        // Any other result code, such as a cancel, leaves selectedMail in the list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5022) {
                removeMailFromCollection(selectedMail);
                viewModel.removeFromCollection(selectedMail);
            }
        }
    }

    /**
     * Handles "brandUnsubEvent" broadcasts. It clears through onBrandUnsubscribed and then forces
     * the no-mails text and a zero count, without checking the real list size.
     */
    public final BroadcastReceiver brandUnsubReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBrandUnsubscribed();

            showHideNoMailsText(0);

            // reset the count of the marketing tab
            handleMailsSizeChange2(0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment shares the MailViewModel and its LiveData with
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);

        // The result is not kept, and later code calls getDatabase again each time it needs the
        // database.
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity());

        // Receives email events such as read, delete, reply and brand selection
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailEventReceiver, new IntentFilter("emailEvent"));

        // to reset the list and count if any of the user's subscriptions are removed
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(brandUnsubReceiver, new IntentFilter("brandUnsubEvent"));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here, because the log line calls containsKey on it.
        Logger2.logWithContext(getActivity(), TAG + " onCreateView() " + getArguments().containsKey("mail_id") + " brandId: " + brandId + " should show content: ");

        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Matches the registrations in onCreate, so broadcasts keep arriving while the view is
        // gone. onBrandSelected checks getView before it acts.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailEventReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brandUnsubReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log(TAG + " onViewCreated() ");

        // The list and brand id are set before fetchMails and fetchAllUnreadMails2 use them, and
        // the scroll listener is attached before the first page loads.
        mailHeaders = new ArrayList<>();

        brandId = getArguments().getLong("brand_id");

        recyclerView.addOnScrollListener(scrollListener);

        setupAdapter(0, mailActionListener);

        fetchMails(brandId, -1);
        // Runs on each view creation and adds observers bound to this view's lifecycle.
        observeViewModel();

        setNoMailsText(getString(R.string.msg_no_new_mails, getString(R.string.text_marketing_lowercase)));

        fetchAllUnreadMails2(brandId, false);
    }

}
