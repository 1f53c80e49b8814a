/*
 * Shows a paged list of mail headers for one brand and keeps it in step with events from elsewhere
 * in the app. onCreate registers two local broadcast receivers and onDestroy unregisters them;
 * onViewCreated reads brand_id, attaches the scroll listener, sets up the adapter and starts
 * fetchMails at page -1. fetchMails sets loading, observes the view model result, passes it to
 * updateMails, and records the page number, last-page flag and last epoch timestamp that later
 * requests use as a cursor. Row actions arrive through mailActionListener, while read or unread
 * changes, collection removals and timestamps arrive through view-model observers; most of these
 * paths publish a new empty state afterwards.
 */
package unnamed;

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
import com.melremex.admenotapp.reply.ReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class MailsFragment extends BaseFragment {

    /**
     * Prefix of every log line written from this fragment and its listeners.
     */
    public static final String TAG = MailsFragment.class.getSimpleName();

    /**
     * Obtained from the activity in onCreate, so it is the same instance any other fragment of
     * that activity gets for MailViewModel.
     */
    public MailViewModel mailsViewModel;

    /**
     * Brand whose mails are shown, read from the arguments in onViewCreated and changed by
     * selectBrand; fetchMails observers compare against it to drop responses for a brand no longer
     * selected.
     */
    public long brandId;
    /**
     * Mail handed to the remove-from-collection screen; onActivityResult reads it back from here,
     * not from the result intent, so it must stay set until that screen returns.
     */
    public MailHeader selectedMail;
    /**
     * Unread mails added by the state-change observer and removed when they leave the unread
     * state; onMailClick sends this list to the detail screen when the clicked mail is unread.
     */
    public List<MailHeader> mails2;
    /**
     * Page number last reported by the server wrapper; loadMoreItems6 asks for this plus one, and
     * the first request of a brand uses -1.
     */
    public int page;
    /**
     * True from the start of fetchMails until its observer fires; the scroll listener requests no
     * new page while it is set.
     */
    public boolean loading = false;
    /**
     * Copied from the wrapper's isLast flag; once true the scroll listener stops asking for more
     * pages.
     */
    public boolean lastPage = false;
    /**
     * Epoch timestamp of the last mail in the most recent non-empty response, sent with the next
     * request as a cursor; it is 0 before the first response and again after selectBrand.
     */
    public double lastEpochTimestamp = 0;

    // clears the selection and resets the empty state when a brand is unsubscribed
    public final BroadcastReceiver brandUnsubReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Passing 0 to handleMailsSizeChange4 publishes an empty state whatever the list still
            // holds, since 0 <= 0.
            clearSelection();
            showHideNoMailsText(0);
            handleMailsSizeChange4(0);
        }
    };


    // handles the mail and carousel events posted via the local broadcast manager
    public final BroadcastReceiver emailReceiver = new BroadcastReceiver() {
        // Each intent must carry extras with a non-null "tag" string, because bundle.toString()
        // and a switch on a String both need non-null values.
        @Override
        public void onReceive(final Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.log(TAG + " onReceive()" + bundle.toString());
            switch (bundle.getString("tag")) {

                // Both carousel tags carry a brand parcel and lead to selectBrand, which does
                // nothing for the brand already shown.
                case "CAROUSEL BRAND CLICK":
                    AdBoxBrands brand = bundle.getParcelable("brand");
                    selectBrand(brand);
                    break;

                case "UPDATE CAROUSEL IN CAROUSEL":
                    AdBoxBrands brand1 = bundle.getParcelable("brand");
                    selectBrand(brand1);
                    break;

                // Only the first matching key is acted on, in the order isRecommended, isSaved,
                // CLASSIFICATION REMOVED; the first two set one flag on the mail, the third drops
                // it without republishing the empty state.
                case "UPDATE TRANSACTIONAL MAIL":
                    if(bundle.containsKey("isRecommended")) {
                        MailHeader transactionEmail = bundle.getParcelable("mail");
                        updateMailWithFlag(transactionEmail, bundle.getBoolean("isRecommended"), "Recommend");

                    } else if(bundle.containsKey("isSaved")) {
                        MailHeader transactionEmail = bundle.getParcelable("mail");
                        updateMailWithFlag(transactionEmail,  bundle.getBoolean("isSaved"), "Save");

                    } else if(bundle.containsKey("CLASSIFICATION REMOVED")) {
                        MailHeader transactionEmail = bundle.getParcelable("mail");
                        removeMail(transactionEmail);
                    }
                    break;

                // Unlike the classification-removed case, this one republishes the empty state
                // after removing the mail.
                case "UPDATE TRANSACTION_EMAIL AS READ":
                    MailHeader transactionEmail = bundle.getParcelable("mail");
                    removeMail(transactionEmail);
                    handleMailsSizeChange4(getMailSize());
                    break;

                // Events without the id key are ignored; replies carry "mail_id" while deletions
                // below carry "email_id".
                case "email replied":
                    if(bundle.containsKey("mail_id")) {
                        long emailId = bundle.getLong("mail_id");
                        markReplied(emailId);
                    }
                    break;

                case "delete email order":
                    if(bundle.containsKey("email_id")) {
                        long emailId = bundle.getLong("email_id");
                        deleteEmail(emailId);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Row callbacks handed to the adapter through setupAdapter in onViewCreated.
     */
    public final MailActionListener mailActionListener = new MailActionListener() {
        @Override
        public void onShareClick(MailHeader header,int position) {
            // Observed on the view, so the result is dropped once the view is gone.
            mailsViewModel.shareEmail(header.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if (shareResponse.isSuccessful()) {
                        Logger2.log(TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, header, getString(R.string.tag_brand_shipping), "shared");
                    } else {
                        Logger2.showMessage(getActivity(), shareResponse.getMessage());
                    }
                }
            });
        }

        // Only a row whose state is UNREAD, compared without case, is acted on; any other state
        // does nothing.
        @Override
        public void onMarkReadClick(MailHeader header, String state, int position) {
            Logger2.log(TAG + " onMarkEmailBtnClick() ");

            if (state.equalsIgnoreCase("UNREAD")) {
                // Observed with the activity as owner, so this callback can still run after the
                // fragment's view has been destroyed.
                mailsViewModel.markEmailRead(header.getId(), "swipe-mark-email-read", DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse markEmailReadResponse) {
                        Logger2.log(TAG + " markMailAsRead() " + header.getId());
                        // On success the mail leaves this list, is marked read in the view model,
                        // the empty state is refreshed, and its brand entry is updated with -1,
                        // the opposite of the 1 used when a mail turns unread in observeViewModel.
                        if (markEmailReadResponse.isSuccessful()) {
                            removeMail(header);
                            mailsViewModel.setMailRead(header);
                            handleMailsSizeChange4(getMailSize());
                            mailsViewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(header.getBrandId()), header, -1));
                        } else {
                            Logger2.showMessage(getActivity(), markEmailReadResponse.getMessage());
                        }
                    }
                });
            }
        }

        // Packs brand id, mail id, state and position into a bundle for the view model to open the
        // detail screen; for an unread mail the list sent is mails2 instead of the adapter's list.
        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Logger2.logWithContext(getActivity(),TAG + " onMailClick() " + mails.get(position).getState());
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", brandId);
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", mails.get(position).getState());
            bundle.putInt("position", position);
            if (mails.get(position).getState().equalsIgnoreCase("UNREAD")) {
                Logger2.log(TAG + " fetchUnreadMailsAllCategory() " + mails2.size());
                // The cast needs an ArrayList at run time, which mails2 is because onViewCreated
                // creates it as one.
                bundle.putParcelableArrayList("mails", (ArrayList<? extends Parcelable>) mails2);
            } else {
                Logger2.log(TAG + " fetchUnreadMailsAllCategory() " + mails.size());
                bundle.putParcelableArrayList("mails", (ArrayList<? extends Parcelable>) mails);
            }
            mailsViewModel.openMailDetail(bundle);
        }

        // Closes the swipe layout of the row at pos; findViewByPosition returns null for a row not
        // laid out, and the resulting NullPointerException is caught and logged.
        @Override
        public void onSwipeClosed(int pos, String state, MailHeader mail) {
            try {
                SwipeLayout swipeLayout = recyclerView.getLayoutManager().findViewByPosition(pos).findViewById(R.id.swipe_layout);
                swipeLayout.close();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.log(TAG + " " +  e.getLocalizedMessage());
            }
        }

        @Override
        public void onUnbookmarkClick(MailHeader header) {
            unbookmarkMail3(header);
        }

        @Override
        public void onReplyClick(MailHeader header) {
            ReplyActivity.launch(getActivity(), header);
        }

        // Stores the mail in selectedMail before launching, because onActivityResult takes the
        // mail to remove from that field.
        public final void unbookmarkMail3(MailHeader header) {
            Logger2.log(TAG + " unbookmarkMail() ");
            selectedMail = header;
            Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            intent.putExtra("emailId", header.getId());
            intent.putExtra("label", getString(R.string.label_remove_from_collection));
            startActivityForResult(intent, REQUEST_REMOVE_MAIL_FROM_COLLECTION);
        }
    };
    /**
     * Request code that ties the collection screen's result back to the matching case in
     * onActivityResult.
     */
    private static final int REQUEST_REMOVE_MAIL_FROM_COLLECTION = 5022;

    /**
     * Asks for the next page near the end of the list: with 8 rows on screen, the first visible at
     * 25 and 40 items, 8 + 25 = 33 >= 40 - 10 = 30, so it loads; it also needs the list scrolled
     * past row 0 and at least 10 items, and waits while loading or after the last page.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            Logger2.log(TAG + " onScrolled() ");
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            Logger2.log(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItemPosition + " " + loading + " " + lastPage);
            if (!loading && !lastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 10
                        && firstVisibleItemPosition > 0 && totalItemCount >= 10) {
                    // fetchMails, reached through loadMoreItems6, sets loading at once, so later
                    // scroll events skip this block until the response arrives.
                    addLoadingItem();
                    // Load more items if needed
                    loadMoreItems6();
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Receivers are registered here and unregistered in onDestroy, so they stay registered while
     * the view is destroyed and recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logWithContext(getActivity(), TAG + " onCreate()");
        mailsViewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailReceiver, new IntentFilter("emailEvent"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(brandUnsubReceiver, new IntentFilter("brandUnsubEvent"));
    }

    /**
     * Arguments must be set: getArguments() is dereferenced here, and brand_id is read from them
     * in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.logWithContext(getActivity(),TAG + " onCreateView() " + getArguments().containsKey("mail_id"));
        return inflater.inflate(R.layout.fragment_mails, container, false);
    }

    /**
     * Unregisters both receivers registered in onCreate before the superclass tears the fragment
     * down.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(brandUnsubReceiver);
        super.onDestroy();
    }

    /**
     * Order matters here: mails2 must exist before observers add to it, and brandId must be read
     * before fetchMails sends it and before its observer compares against it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mails2 = new ArrayList<>();
        brandId = getArguments().getLong("brand_id");
        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(0, mailActionListener);
        fetchMails(brandId, -1);
        observeViewModel(view);
        setNoMailsText(getString(R.string.msg_no_new_mails, getString(R.string.text_receipt_lowercase)));
    }

    /**
     * Returns at once when there is no view lifecycle owner, since the result is observed on it;
     * loading is then left as it was.
     */
    public final void fetchMails(long brandId, int page) {
        if (getViewLifecycleOwnerLiveData().getValue() == null) {
            return;
        }
        loading = true;
        Logger2.log(TAG + " fetchMails() " + page + " " + brandId);
        mailsViewModel.fetchMails(brandId, "order", this.lastEpochTimestamp, page, 20,DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()))
                .observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapperMagazine>() {
                    @Override
                    public void onChanged(MailHeaderWrapperMagazine mailHeaderWrapperMagazine) {
                        // A response for a brand other than the current one is dropped, so loading
                        // stays true until that brand's own response arrives.
                        if (brandId != MailsFragment.this.brandId) {
                            return;
                        }
                        loading = false;
                        showLoading(false);
                        if (mailHeaderWrapperMagazine != null) {
                            MailHeaderWrapper mailHeaderWrapper = mailHeaderWrapperMagazine.getWrapper();
                            if (mailHeaderWrapper != null) {
                                Logger2.log(TAG + " fetchMails() onChanged() " + mailHeaderWrapper.getContent().size());
                                updateMails(page, mailHeaderWrapper, true);
                                handleMailsSizeChange4(getMailSize());
                                // page and lastPage come from the wrapper, so the next
                                // loadMoreItems6 asks for the server's number plus one.
                                MailsFragment.this.page = mailHeaderWrapper.getNumber();
                                MailsFragment.this.lastPage = mailHeaderWrapper.isLast();
                                // An empty page leaves the cursor unchanged.
                                if (!mailHeaderWrapper.getContent().isEmpty()) {
                                    lastEpochTimestamp = mailHeaderWrapper.getContent().get(mailHeaderWrapper.getContent().size() - 1).getEpochTimestamp();
                                }
                                // Check if the current page has less than 20 mails
                                if (MailsFragment.this.page == -1 && mailHeaderWrapper.getContent().size() < 20) {
                                    // Example: the first call with -1 returns 12 mails numbered
                                    // -1, so page becomes 0 and page 0 is fetched at once with the
                                    // cursor taken from the last of those 12 mails.
                                    MailsFragment.this.page = MailsFragment.this.page + 1;
                                    addLoadingItem();
                                    fetchMails(brandId, MailsFragment.this.page);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Publishes a pair of whether the list is empty and the fixed value 2; a size of 0 or less
     * counts as empty, so 0 gives (true, 2) and 3 gives (false, 2).
     */
    public final void handleMailsSizeChange4(int size) {
        Logger2.log(TAG + " handleMailsSizeChange() " + size);
        mailsViewModel.setMailsEmptyState(new Pair<>(size <= 0, 2));
    }

    /**
     * All three observers are tied to the view lifecycle, so they stop with the view and are added
     * again on each onViewCreated.
     */
    public final void observeViewModel(View view) {
        mailsViewModel.getMailStateChanges().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mailHeader) {
                Logger2.log(TAG + " getMailStateChangedInMarketingAllTab() " + mailHeader.toString());
                // An unread mail is added to both the list and mails2 and counted with 1 for its
                // brand; any other state removes it from both and counts -1, and removal from
                // mails2 matches by MailHeader equals.
                if (mailHeader.getState().equalsIgnoreCase("UNREAD")) {
                    addMail(mailHeader);
                    handleMailsSizeChange4(getMailSize());
                    mails2.add(mailHeader);
                    mailsViewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId()), mailHeader, 1));
                } else {
                    removeMail(mailHeader);
                    handleMailsSizeChange4(getMailSize());
                    mails2.remove(mailHeader);
                    mailsViewModel.updateBrandMail(new AdBoxBrandMailWrapper(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId()), mailHeader, -1));
                }
            }
        });

        // Removals reported through the view model are applied to this list the same way as a
        // local result in onActivityResult.
        mailsViewModel.getCollectionRemovals().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mailHeader) {
                removeMailFromCollection(mailHeader);
            }
        });

        // Each timestamp published by the view model is passed on to setTimestamp.
        mailsViewModel.getTimestamp().observe(getViewLifecycleOwner(), lastEpoch -> {
            setTimestamp(lastEpoch);
        });
    }


    /**
     * Increments page before fetching; fetchMails then overwrites it with the number the server
     * reports.
     */
    public final void loadMoreItems6() {
        Logger2.log(TAG + " loadMoreItems()");
        page = page + 1;
        fetchMails(brandId, page);

    }

    /**
     * Returns for the brand already shown; otherwise clears the list first so rows of the old
     * brand never mix with the new brand's results.
     */
    public final void selectBrand(AdBoxBrands brand) {
        if (brand.getId() == brandId) {
            return;
        }
        this.brandId = brand.getId();
        clearMails();

        // show loading
        showLoading(true);
        // Reset before fetchMails, which reads the cursor when building the request.
        this.lastEpochTimestamp = 0;

        // Page -1 restarts paging the same way as the first load in onViewCreated.
        fetchMails(this.brandId, -1);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK; only then is selectedMail removed from this list and
     * from the collection in the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG + " onActivityResult()");
        switch (requestCode) {
            case REQUEST_REMOVE_MAIL_FROM_COLLECTION:
                if (resultCode == -1) {
                    removeMailFromCollection(selectedMail);
                    mailsViewModel.removeFromCollection(selectedMail);
                }
                break;


            default:
                break;
        }
    }

}
