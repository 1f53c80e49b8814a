/*
 * Shows a paged list of one brand's mails on top of MailListFragment2's list, adapter and refresh
 * helpers. onViewCreated reads the brand id, attaches the scroll listener, sets up the adapter and
 * requests page -1; each MailViewModel response updates the list, page number, last-page flag and
 * timestamp cursor, and scrolling near the end requests the next page. A local "emailEvent"
 * receiver, registered in onCreate and unregistered in onDestroy, applies deletions, replies, flag
 * and save changes from elsewhere and switches brands. Removal from a collection goes through a
 * separate activity whose OK result removes the pending mail.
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
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.reply.ReplyActivity;

import java.util.ArrayList;
import java.util.List;

public class BrandMailFragment extends MailListFragment2 {

    public static final String TAG = BrandMailFragment.class.getSimpleName();

    /**
     * Set true when a page request starts and cleared when a response for the current brand
     * arrives; while true, the scroll listener starts no new request.
     */
    public boolean loading = false;

    public long brandId;

    public MailViewModel viewModel;

    /**
     * Page number reported by the last response; the first request uses -1, and each next-page
     * request increments this before sending it.
     */
    public int pageNumber;

    public boolean lastPage = false;

    /**
     * Epoch timestamp of the last mail in the latest non-empty page, sent to getBrandMails as a
     * cursor; reset to 0 when the brand changes.
     */
    public double lastTimestamp = 0;

    /**
     * Mail handed to the removal activity, kept until its result reaches onActivityResult.
     */
    public MailHeader pendingRemoveMail;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            Logger2.debug(TAG + " onReceive()" + extras.toString());

            // Dispatches on the "tag" extra; tags not listed below are ignored.
            String tag = extras.getString("tag");
            switch (tag){
                // The three delete tags are handled alike: the mail is removed only when an
                // "email_id" extra is present.
                case "delete email shipping":
                    if(extras.containsKey("email_id")){
                        long id = extras.getLong("email_id");
                        deleteEmail(id);
                    }
                    break;
                case "delete email marketing":
                    if(extras.containsKey("email_id")){
                        long id = extras.getLong("email_id");
                        deleteEmail(id);
                    }
                    break;
                case "delete email order":
                    if(extras.containsKey("email_id")){
                        long id = extras.getLong("email_id");
                        deleteEmail(id);
                    }
                    break;
                case "email replied":
                    if(extras.containsKey("mail_id")){
                        markReplied(extras.getLong("mail_id"));
                    }
                    break;
                // The three update tags share one handler that inspects which flag key the bundle
                // carries.
                case "UPDATE SHIPPING MAIL":
                    updateFromHomeFragment(extras);
                    break;
                case "UPDATE MARKETING MAIL":
                    updateFromHomeFragment(extras);
                    break;
                case "UPDATE TRANSACTIONAL MAIL":
                    updateFromHomeFragment(extras);
                    break;
                // Both carousel tags switch the list to the brand in the "brand" extra.
                case "UPDATE CAROUSEL IN CAROUSEL":
                    AdBoxBrands brands4 = extras.getParcelable("brand");
                    onBrandSelected(brands4);
                    break;
                case "CAROUSEL BRAND CLICK":
                    AdBoxBrands brands5 = extras.getParcelable("brand");
                    onBrandSelected(brands5);
                    break;
            }
        }

        // Keys are tested in order isRecommended, isSaved, CLASSIFICATION ADDED, and only the
        // first one present is applied, so a bundle carrying several keys applies just one change.
        public final void updateFromHomeFragment(Bundle extras) {
            if(extras.containsKey("isRecommended")){
                MailHeader mail1 = extras.getParcelable("mail");
                updateMailWithFlag(mail1,extras.getBoolean("isRecommended"), "Recommend");
            }else if(extras.containsKey("isSaved")){
                MailHeader mail1 = extras.getParcelable("mail");
                // A saved mail is added to this list and an unsaved one removed from it.
                if(extras.getBoolean("isSaved")){
                    addMail(mail1);
                }else {
                    removeMail(mail1);
                }
            }else if(extras.containsKey("CLASSIFICATION ADDED")){
                MailHeader mail1 = extras.getParcelable("mail");
                // A missing target classification is passed on as an empty string.
                String category = extras.getString("TO CLASSIFICATION","");
                changeMailState(mail1,category);
            }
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

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            Logger2.debug(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItemPosition);

            // Example: with 30 items, first visible position 15 and 6 rows visible, 21 >= 20, so
            // the next page loads; lists under 10 items never page from scrolling, and the loading
            // flag blocks duplicate requests while one is in flight.
            if (!loading && !lastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 10
                        && firstVisibleItemPosition >= 0 && totalItemCount >= 10) {
                    // Do pagination.. i.e. fetch new need_data
                    addLoadingItem();
                    loadMoreItems9();
                }
            }

        }


    };

    public final MailItemListener mailActions = new MailItemListener() {
        @Override
        public void onShare(MailHeader mail, int position) {
            // On success the mail is shared with the brand shipping tag string and "shared";
            // otherwise the response message is shown as an error.
            viewModel.shareMail(mail.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    if(shareResponse.isSuccessful()){
                        Logger2.debug(TAG + " onShare() onChanged() ");
                        String brandMail = getString(R.string.tag_brand_shipping);
                        EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mail, brandMail, "shared");
                    }else {
                        Logger2.showError(getActivity(),shareResponse.getMessage());
                    }
                }
            });
        }

        @Override
        public void openEmailView(List<MailHeader> mails, int position) {
            Logger2.debug(TAG + " openEmailView() " + mails.size());

            // The opened mail gets the brand, its id and state, its position, the current page and
            // the whole list; the cast requires the adapter to pass an ArrayList.
            Bundle args = new Bundle();
            args.putLong("brand_id",brandId);
            args.putLong("mail_id",mails.get(position).getId());
            args.putString("state",mails.get(position).getState());
            args.putInt("position",position);
            args.putInt("page_no",pageNumber);
            args.putBoolean("saved_old",true);
            args.putParcelableArrayList("mails",(ArrayList<MailHeader>)mails);

            viewModel.openMail(args);
        }

        @Override
        public void onLinkClick(MailHeader mail, String url, int position) {

        }

        @Override
        public void onRemoveFromCollection(MailHeader mail) {
            startRemoveFromCollection(mail);
        }

        @Override
        public void closeSwipe(int position, String tag, MailHeader mail) {
            // findViewByPosition returns null for a row that is not laid out, and the resulting
            // NullPointerException is caught and logged, so no row is closed.
            try {
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeLayout sl = view.findViewById(R.id.swipe_layout);
                sl.close();
            }catch (NullPointerException e){
                e.printStackTrace();
                Logger2.debug(TAG + " " + e.getLocalizedMessage());
            }

        }

        @Override
        public void onReply(MailHeader mail) {
            ReplyActivity.launch(getActivity(),mail);
        }
    };

    public final void startRemoveFromCollection(MailHeader mail) {
        // Stored before launching so the result for request code 5022 can be matched back to this
        // mail.
        pendingRemoveMail = mail;
        Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
        intent.putExtra("label",getString(R.string.label_remove_from_collection));
        intent.putExtra("emailId",mail.getId());
        startActivityForResult(intent, 5022);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG + " onActivityResult()");
        // Only an OK result for request 5022 removes the pending mail locally and reports it to
        // the view model.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 5022){
                removeMail(pendingRemoveMail);
                viewModel.notifyMailRemovedFromCollection(pendingRemoveMail);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(getActivity(),TAG + " onCreate()");

        // Scoped to the activity, so the same MailViewModel instance is returned to anything else
        // asking that activity's provider.
        viewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);

        IntentFilter filter = new IntentFilter("emailEvent");
        // Registered for the whole fragment lifetime rather than the view's, so events can arrive
        // while no view exists; onBrandSelected checks for that.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments to be set; a null arguments bundle throws here.
        Logger2.log(getActivity(),TAG + " onCreateView() " + getArguments().containsKey("mail_id"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onBrandSelected writes a new brand back into the arguments, so a recreated view loads
        // the selected brand.
        brandId = getArguments().getLong("brand_id");

        recyclerView.addOnScrollListener(scrollListener);
        setupAdapter(1,mailActions);
        // -1 requests the first page.
        fetchMails(brandId, -1);

        observeBookmarkRemovals();
    }

    public final void observeBookmarkRemovals() {
        // Observed with the view lifecycle owner, so mails reported as removed from an older
        // bookmark are dropped from the list only while the view exists.
        viewModel.getToRemoveMailFromOlderBookmark().observe(getViewLifecycleOwner(), new Observer<MailHeader>() {
            @Override
            public void onChanged(MailHeader mail) {
                Logger2.debug(TAG + " getToRemoveMailFromOlderBookmark()");
                removeMail(mail);
            }
        });
    }

    /**
     * Each call registers a new observer on the LiveData returned by the view model, asking for up
     * to 20 mails after lastTimestamp.
     */
    public final void fetchMails(long id, int page) {
        loading = true;
        Logger2.debug(TAG + " fetchMails() " + page);
        int offset = 20;
        AdKaddyDatabase params = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity());
        viewModel.getBrandMails(id,lastTimestamp,page,offset, params)
                .observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
                    @Override
                    public void onChanged(MailHeaderWrapper wrapper) {
                        // A late response for the brand shown before a switch is dropped.
                        if (id != BrandMailFragment.this.brandId) {
                            return;
                        }

                        // Cleared only for the current brand; a dropped late response leaves the
                        // flag to the fetch started by the brand switch.
                        loading = false;

                        setRefreshing(false);
                        try {
                            Logger2.debug(TAG + " fetchMails() onChanged() " + wrapper.getContent().size());
                            updateMails(page,wrapper,false);
                            // The page number is taken from the response, not from the page that
                            // was requested.
                            pageNumber = wrapper.getNumber();
                            lastPage = wrapper.isLast();

                            // An empty page leaves the previous cursor in place.
                            if(!wrapper.getContent().isEmpty()) {
                                MailHeader lastMail = wrapper.getContent().get(wrapper.getContent().size() - 1);
                                lastTimestamp = lastMail.getEpochTimestamp();
                            }

                            Logger2.debug(TAG + " fetchMails() " + pageNumber + " : " + (long) lastTimestamp);

                            // When page -1 returns fewer than 20 mails, page 0 (the incremented
                            // -1) is fetched at once, so a short first page fills without
                            // scrolling; e.g. 12 mails on page -1 trigger page 0.
                            if(pageNumber == -1 && wrapper.getContent().size() < 20) {
                                addLoadingItem();
                                fetchMails(id, ++pageNumber);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public final void loadMoreItems9() {
        Logger2.debug(TAG + " loadMoreItems()");
        // pageNumber is incremented before the request, so it already holds the requested page
        // while the request runs.
        fetchMails(brandId, ++pageNumber);
    }

    public final void onBrandSelected(AdBoxBrands brand1) {
        // Selecting the brand already shown does nothing; a new brand resets the cursor and
        // last-page flag and refetches from page -1.
        if(brand1.getId() != brandId){
            brandId = brand1.getId();
            getArguments().putLong("brand_id", brandId);
            lastTimestamp = 0;
            lastPage = false;
            // With no view the list is rebuilt in onViewCreated.
            if(getView() != null) {
                clearMails();
                setRefreshing(true);
                fetchMails(brandId,-1);
            }
        }
    }
}
