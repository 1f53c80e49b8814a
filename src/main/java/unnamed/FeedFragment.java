/*
 * Shows a horizontal strip of feed categories and a vertical list of recommended emails, and
 * routes each row action to another screen or sheet. onViewCreated reads the "FEED" argument,
 * builds the views and calls fetchGlobalCategories, which pairs the top and bottom category rows
 * into buckets for CategoryAdapter and then loads either the global feed or category 1. Page
 * results go through handleFeedMails, which replaces the list, or handleFeedMailsFromNext, which
 * prepends on pull-to-refresh or appends when the scroll listener pages. The loading, endReached,
 * firstFeedId and lastFeedId fields are shared between the fetch methods, the handlers and the
 * scroll listener. In "FEED_GLOBAL" mode every row action opens brand selection instead, and there
 * is no refresh or paging.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.dashboard.feed.ReportFeedActivity;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.MailRecommendCategoryWrapper;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;
import com.melremex.admenotapp.data.mail.MailCategoryBucket;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailRecommend;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.melremex.admenotapp.detail.recommend.RecommendActivity;
import com.melremex.admenotapp.selection.BrandSelectionActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Response;

public class FeedFragment extends LogFragment {
    private static final String TAG = FeedFragment.class.getSimpleName();

    /**
     * Callbacks from both adapters back to the fragment; the single feedListener field implements
     * them, so both lists' clicks end up in fragment methods.
     */
    interface FeedListener {
        void onShareClick(EmailFeed emailFeed);
        void onInfoClick(EmailFeed emailFeed);
        void onSwipeClose(int position, String str, EmailFeed emailFeed);
        void onSaveClick(EmailFeed emailFeed);
        void onRecommendClick(EmailFeed emailFeed);
        void onCategoryClick(int i);
        void onFeedClick(List<EmailFeed> list, int i);
    }

    /**
     * Empty until getArgumentData copies the "FEED" argument into it. Every row action in
     * feedListener does nothing while it is empty, and the value "FEED_GLOBAL" (any case) switches
     * the fragment into its brand-selection mode.
     */
    private String feedType = "";
    private View divider;
    private SwipeRefreshLayout swipeRefresh;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private CategoryAdapter categoryAdapter;
    private FeedAdapter feedAdapter;
    private ProgressBar progressBar;
    private RecyclerView categoryRecyclerView;
    private RecyclerView feedRecyclerView;
    private CustomTextView noFeedText;
    private List<MailRecommendCategory> categories;
    private DashboardVM dashboardVM;
    private List<SavedCollection> savedCollections;
    /**
     * Category id of the last fetch, used by pull-to-refresh, paging and reloadCurrentFeed. It
     * stays 0 until a category fetch runs, and reloadCurrentFeed treats 0 as nothing to reload.
     */
    private int selectedCategory;
    /**
     * Id of the first item of the latest full load or refresh; pull-to-refresh sends it as the
     * cursor.
     */
    private long firstFeedId;
    /**
     * Id of the last item of the latest full load or appended page; loadMoreItems sends it as the
     * cursor for the next page.
     */
    private long lastFeedId;
    private LinearLayoutManager feedLayoutManager;

    //region FETCHING
    private void fetchFeedFirst(int categoryId) {
        // Category ids are read as 1-based positions in the merged top-then-bottom list. For
        // example, id 3 reads categories.get(2), so the list must already be filled by
        // fetchGlobalCategories.
        String categoryName = categories.get(categoryId - 1).getCategory_name();
        Logger2.debug(TAG + " fetchFeedFirst() " + categoryName + " " + categoryId);

        // getString needs the fragment attached to a context. When it is detached, the analytics
        // event and the empty-state text are skipped, but the fetch below still runs.
        if (isAdded()) {
            //logMixPanelEvent
            logEvent3(getString(R.string.feed) + "_" + categoryName);
            //update no feed text view
            noFeedText.setText(getString(R.string.text_no_feed, categoryName));
        }

        selectedCategory = categoryId;

        // False shows the progress bar (see setProgressVisible); handleFeedMails hides it again
        // through updateEmptyState.
        setProgressVisible(false);

        // Blocks the scroll listener from asking for another page until handleFeedMails clears the
        // flag.
        loading = true;
        // Refresh true with cursor 0 asks the view model for the first page. The observer is bound
        // to the fragment's lifecycle rather than the view's, and a null wrapper is only logged.
        dashboardVM.fetchFeed(categoryId, true, 0).observe(this, new Observer<EmailFeedWrapper>() {
            @Override
            public void onChanged(EmailFeedWrapper emailFeedWrapper) {
                Logger2.debug(TAG + " fetchFeed() onChanged()");
                if (emailFeedWrapper != null) {
                    handleFeedMails(emailFeedWrapper);
                } else {
                    Logger2.debug(TAG + " fetchFeed() onChanged() NULL ");
                }
            }
        });
    }

    /**
     * The refresh flag is sent to the view model and also picks the handling: true prepends newer
     * items and scrolls to the top, false appends a page after the cursor.
     */
    private void fetchFeedNext(int categoryId, long feedId, final boolean refresh) {
        Logger2.debug(TAG + " fetchFeedNext() " + categoryId + " " + feedId + " " + refresh);

        selectedCategory = categoryId;

        loading = true;

        dashboardVM.fetchFeed(categoryId, refresh, feedId).observe(this, new Observer<EmailFeedWrapper>() {
            @Override
            public void onChanged(EmailFeedWrapper emailFeedWrapper) {
                Logger2.debug(TAG + " fetchFeed() ");
                if (emailFeedWrapper != null) {
                    handleFeedMailsFromNext(emailFeedWrapper, refresh);
                }
            }
        });
    }

    /**
     * Loads the category rows over the network. Nothing happens unless the response is successful
     * and both rows are non-empty, so on failure the strip and the feed stay empty.
     */
    private void fetchGlobalCategories() {
        Logger2.debug(TAG + " fetchGlobalCategories() ");
        ApiManager.getInstance().getApiService().getFeedCategories().enqueue(new ErrorHandlingCallback<MailRecommendCategoryWrapper>(new ResponseCallback<MailRecommendCategoryWrapper>() {
            @Override
            public void onFailure2(Call<MailRecommendCategoryWrapper> call, Throwable throwable) {
                Logger2.debug("onFailure() " + throwable.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<MailRecommendCategoryWrapper> call, Response<MailRecommendCategoryWrapper> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (!response.body().getTopRows().isEmpty() && !response.body().getBottomRow().isEmpty()) {
                            MailRecommendCategoryWrapper mailRecommendCategoryWrapper = response.body();
                            List<MailRecommendCategory> topRows = mailRecommendCategoryWrapper.getTopRows();
                            List<MailRecommendCategory> bottomRow = mailRecommendCategoryWrapper.getBottomRow();

                            // One bucket per column of the strip. For example, 5 top and 3 bottom
                            // categories give 5 buckets, and the last two have no bottom category.
                            int bigSize = Math.max(topRows.size(), bottomRow.size());
                            // categories is a copy of topRows, so after addAll it holds the top
                            // rows followed by the bottom rows. fetchFeedFirst finds a category's
                            // name at index id - 1 in this merged list.
                            categories = new ArrayList<>(topRows);
                            categories.addAll(bottomRow);

                            if (categories != null && categories.size() > 0) {
                                Logger2.debug(TAG + " fetchGlobalCategories() " + categories.toString());
                                //creates pairs
                                MailRecommendCategory category1 = null;
                                MailRecommendCategory category2 = null;
                                List<MailCategoryBucket> buckets = new ArrayList<>();
                                Logger2.debug(TAG + " fetchGlobalCategories() " + bigSize);

                                // Pairs the i-th top and bottom categories; a row that is shorter
                                // than the other contributes null, which CategoryAdapter hides.
                                for (int i = 0; i < bigSize; i++) {
                                    if (i < topRows.size()) {
                                        category1 = topRows.get(i);
                                    } else category1 = null;
                                    if (i < bottomRow.size()) {
                                        category2 = bottomRow.get(i);
                                    } else category2 = null;

                                    MailCategoryBucket bucket = new MailCategoryBucket(category1,
                                            category2);
                                    buckets.add(bucket);
                                }

                                // A new adapter on every call, so each categories refresh resets
                                // the highlight to the first bucket's top cell (see firstBind).
                                categoryAdapter = new FeedFragment.CategoryAdapter(buckets, feedListener, boldTypeface, regularTypeface);
                                categoryRecyclerView.setAdapter(categoryAdapter);
                                divider.setVisibility(View.VISIBLE);
                                // Category id 1 maps to index 0 of the merged list, the first
                                // top-row category, which is the cell CategoryAdapter highlights
                                // on its first bind.
                                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                                    fetchGlobalFeed();
                                } else {
                                    fetchFeedFirst(1);
                                }
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Requests the first 20 global posts straight from the API service instead of the view model,
     * showing the progress bar meanwhile. A failure shows the empty-state text and hides the bar;
     * a successful body replaces the list through handleFeedMails.
     */
    private void fetchGlobalFeed() {
        Logger2.debug(TAG + " fetchGlobalFeed()");
        setProgressVisible(false);
        ApiManager.getInstance().getApiService().getGlobalFeedPosts(0, 20)
                .enqueue(new ErrorHandlingCallback<EmailFeedWrapper>(new ResponseCallback<EmailFeedWrapper>() {
                    @Override
                    public void onFailure2(Call<EmailFeedWrapper> call, Throwable throwable) {
                        Logger2.debug(TAG + " fetchGlobalFeeds() onFailure() " + throwable.getLocalizedMessage());
                        updateEmptyState(0);
                    }

                    @Override
                    public void onResponse2(Call<EmailFeedWrapper> call, Response<EmailFeedWrapper> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                handleFeedMails(response.body());
                            }
                        }
                    }
                }));
    }
    //endregion

    private void observeSavedCollectionsFromDashboard() {
        // Keeps savedCollections current; the save sheet and the email detail sheet both receive
        // it. The observer follows the view lifecycle.
        dashboardVM.getSavedCollections(false).observe(getViewLifecycleOwner(), new Observer<List<SavedCollection>>() {
            @Override
            public void onChanged(List<SavedCollection> collections) {
                savedCollections = collections;
            }
        });
    }

    /**
     * Requires an arguments bundle. It must run before any code that reads feedType.
     */
    private void getArgumentData() {
        Bundle bundle = getArguments();
        feedType = bundle.getString("FEED");
        Logger2.debug(TAG + " getArgumentData() " + feedType);
    }

    public FeedFragment() {
    }

    /**
     * Given to SaveEmailToCollectionFragment. Both outcomes remove the sheet by its tag, and a
     * successful save also reloads the feed so the rows show their new saved state.
     */
    private final CollectionCallback saveListener = new CollectionCallback() {
        @Override
        public void onSaveSuccess(String savedCollectionIds) {
            Logger2.debug(TAG + " onSaveSuccess() " + savedCollectionIds);
            dismissCollectionSheetNow();
            reloadCurrentFeed();
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG + " onCancel()");
            dismissCollectionSheetNow();
        }
    };

    private void openBrandSelectionScreen() {
        Intent intent = new Intent(getActivity(), BrandSelectionActivity.class);
        intent.putExtra("IS_USER_SPECIFIC_BRANDS", false);
        startActivity(intent);
    }

    /**
     * An already recommended item goes to the removal screen; any other item goes to the recommend
     * screen. Both use request code 1003, so a RESULT_OK reloads the feed in onActivityResult.
     */
    private void openRecommend(EmailFeed emailFeed) {
        if (emailFeed.isHasRecommended()) {
            // The removal screen takes a list, so the single recommendation is wrapped in one. The
            // cast below holds because the list is created as an ArrayList.
            List<MyRecommendation> myRecommendations = new ArrayList<>();
            MyRecommendation recommendations = new MyRecommendation(emailFeed.getFeedId());
            myRecommendations.add(recommendations);
            Intent intent = new Intent(getActivity(), DeleteRecommendationActivity.class);
            intent.putExtra("label", getString(R.string.label_remove_from_feed));
            intent.putParcelableArrayListExtra("recommendations", (ArrayList<? extends Parcelable>) myRecommendations);
            startActivityForResult(intent, 1003);
        } else {
            // Bundles the item's image, brand and ids together with the loaded categories, so the
            // recommend screen can offer the same category choices.
            MailRecommendWrapper context = new MailRecommendWrapper("", emailFeed.getFeedImage(),
                    emailFeed.getBrandName(), emailFeed.getLogoUrl(), new MailRecommend(0, "", (int) emailFeed.getBrandId(),
                    (int) emailFeed.getEmailId()), categories);

            Bundle args = new Bundle();
            args.putParcelable("mail_recommend", context);
            args.putString("tag", "global");

            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            intent.putExtras(args);
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * Category clicks refetch the first page in normal mode; in global mode they only open brand
     * selection.
     */
    private void onCategorySelected(int id) {
        if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
            openBrandSelectionScreen();
        } else {
            fetchFeedFirst(id);
        }
    }

    /**
     * Replaces the whole list. The cursors come from the first and last elements; for example,
     * items with ids 50 through 31 give firstFeedId 50 and lastFeedId 31. An empty page leaves
     * both cursors as they were but still shows the empty text.
     */
    private void handleFeedMails(EmailFeedWrapper emailFeedWrapper) {
        Logger2.debug(TAG + " handleFeedMails() " + emailFeedWrapper.getContent().size());
        if (!emailFeedWrapper.getContent().isEmpty()) {
            firstFeedId = emailFeedWrapper.getContent().get(0).getFeedId();
            lastFeedId = emailFeedWrapper.getContent().get(emailFeedWrapper.getContent().size() - 1).getFeedId();
        }
        feedAdapter.setFeeds(emailFeedWrapper.getContent());
        updateEmptyState(emailFeedWrapper.getContent().size());
        // A full reload re-enables paging, even after an earlier short page set endReached.
        endReached = false;
        loading = false;
    }

    /**
     * Refresh and paging results. Both branches clear loading, and each updates only the cursor on
     * its own end of the list.
     */
    private void handleFeedMailsFromNext(EmailFeedWrapper emailFeedWrapper, boolean refresh) {
        if (emailFeedWrapper != null) {
            Logger2.debug(TAG + " handleFeedMailsFromNext() " + emailFeedWrapper.getContent().size() + " " + refresh);
            loading = false;
            if (refresh) {
                // Stops the pull-to-refresh spinner started by the gesture that led here.
                swipeRefresh.setRefreshing(false);
                feedAdapter.prependFeeds(emailFeedWrapper.getContent());
                //scroll to top
                RecyclerView.State state = new RecyclerView.State();
                // Scrolls back to position 0 so the prepended items are in view.
                feedLayoutManager.smoothScrollToPosition(feedRecyclerView, state, 0);

                if (!emailFeedWrapper.getContent().isEmpty()) {
                    firstFeedId = emailFeedWrapper.getContent().get(0).getFeedId();
                }
            } else {
                // appendFeeds first removes the footer placeholder that the scroll listener added.
                feedAdapter.appendFeeds(emailFeedWrapper.getContent());
                // A page shorter than the page size of 20 is taken as the last one. For example,
                // 12 items set endReached, and the listener stops paging until a full reload.
                endReached = (emailFeedWrapper.getContent().size() < 20);
                if (!emailFeedWrapper.getContent().isEmpty()) {
                    lastFeedId = emailFeedWrapper.getContent().get(emailFeedWrapper.getContent().size() - 1).getFeedId();
                }
            }
        }
    }

    /**
     * The empty-state text shows only for zero items. Passing true always hides the progress bar.
     */
    private void updateEmptyState(int itemCount) {
        noFeedText.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        setProgressVisible(true);
    }

    /**
     * The flag is inverted: true sets the bar to GONE, false makes it VISIBLE. For example,
     * fetchFeedFirst passes false to show it while loading.
     */
    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the save sheet by the tag it was shown with. The NullPointerException catch covers
     * the case where no fragment holds that tag.
     */
    private void dismissCollectionSheetNow() {
        try {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("COLLECTION SAVE OR CREATE")).commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three dashboard signals, each observed for the view's lifetime: tabs ready removes the email
     * detail sheet, read-all done reloads the feed, and fragments refresh refetches categories and
     * saved collections.
     */
    private void observeViewModel() {
        //region observeTabReady
        dashboardVM.getTabReady().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //close feed email view when the tabs are all ready
                try {
                    getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("FEED EMAIL VIEW")).commit();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        //endregion
        //region observeReadAll()
        dashboardVM.getReadAllDone().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                reloadCurrentFeed();
            }
        });
        //endregion

        //region observeFragmentsRefresh
        dashboardVM.getFragmentsRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.debug(TAG + " onChanged()");
                // Refetching categories also rebuilds the category adapter and reloads the feed.
                fetchGlobalCategories();
                observeSavedCollectionsFromDashboard();
            }
        });
        //endregion
    }

    /**
     * Request code 1003 comes from the recommend, remove-recommendation and remove-from-collection
     * screens. Only RESULT_OK reloads the feed and marks dashboard data ready.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug(TAG + " onActivityResult() " + requestCode);
        switch (requestCode) {
            case 1003:
                if (resultCode == Activity.RESULT_OK) {
                    Logger2.debug(TAG + " onActivityResult() RESULT_OK");
                    reloadCurrentFeed();
                    dashboardVM.setDataReady(true);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Logger2.debug(TAG + " onActivityResult() RESULT_CANCELED");
                }
                break;
            default:
                break;
        }

        // Written for every result, whatever the request code or result code.
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.discovery_screen), getString(R.string.text_yes));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one DashboardVM instance with anything
        // else using the same activity.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes first because feedType decides the refresh, scroll and padding setup below.
        getArgumentData();

        // Font files are loaded from assets under the folder named by the text_font string. Bold
        // marks the selected category and regular the others.
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getString(R.string.text_font) + "sfprotextBold.ttf");
        regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getString(R.string.text_font) + "sfprotextRegular.ttf");

        // Empty until the categories response arrives, so detail and recommend screens opened
        // earlier receive an empty list.
        categories = new ArrayList<>();

        progressBar = view.findViewById(R.id.pbar);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(android.R.color.darker_gray), getResources().getColor(android.R.color.darker_gray));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger2.debug(TAG + " onRefresh()");
                // Pull-to-refresh asks for items relative to the current first item and prepends
                // them.
                fetchFeedNext(selectedCategory, firstFeedId, true);
            }
        });

        categoryRecyclerView = view.findViewById(R.id.category_rv);
        categoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(linearLayoutManager);
        categoryRecyclerView.addItemDecoration(new SpacingItemDecoration(40));
        divider = view.findViewById(R.id.divider);

        // The request is asynchronous. Its handler uses noFeedText, feedAdapter and the feed list,
        // which are set up below.
        fetchGlobalCategories();

        noFeedText = view.findViewById(R.id.no_feed_tv);
        noFeedText.setText(getString(R.string.msg_no_feeds));

        feedRecyclerView = view.findViewById(R.id.mails_rv);
        feedLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        feedRecyclerView.setLayoutManager(feedLayoutManager);

        // The global feed is loaded once with no cursor, so pull-to-refresh is disabled and no
        // paging listener is attached.
        if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
            swipeRefresh.setEnabled(false);
        } else {
            feedRecyclerView.addOnScrollListener(scrollListener);
        }

        adjustBottomPadding();

        // Starts empty; each full load swaps in the fetched list through setFeeds.
        feedAdapter = new FeedAdapter(new ArrayList<EmailFeed>(0), feedListener);
        feedRecyclerView.setAdapter(feedAdapter);

        observeViewModel();

        // Only the normal mode saves emails, so only it needs saved collections at startup.
        if (!feedType.equalsIgnoreCase("FEED_GLOBAL")) {
            observeSavedCollectionsFromDashboard();
        }
    }

    /**
     * Each action is ignored while feedType is empty. In "FEED_GLOBAL" mode the actions open brand
     * selection instead of acting on the item.
     */
    private final FeedListener feedListener = new FeedListener() {
        @Override
        public void onInfoClick(final EmailFeed emailFeed) {
            Logger2.debug(TAG + " onInfoClick() " + emailFeed.toString());
            if (!feedType.isEmpty()) {
                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                    openBrandSelectionScreen();
                } else {
                    Intent intent = new Intent(getActivity(), ReportFeedActivity.class);
                    intent.putExtra("feed", emailFeed);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onRecommendClick(EmailFeed emailFeed) {
            Logger2.debug(TAG + " onRecommendClick() " + emailFeed.toString());
            if (!feedType.isEmpty()) {
                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                    openBrandSelectionScreen();
                } else {
                    openRecommend(emailFeed);
                }
            }
        }

        @Override
        public void onShareClick(final EmailFeed emailFeed) {
            if (!feedType.isEmpty()) {
                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                    openBrandSelectionScreen();
                } else {
                    // Observed against the view lifecycle until the first result. A share error
                    // shows the server message instead of the share sheet.
                    final LiveData<ShareResponse> shareData = dashboardVM.shareEmail(emailFeed.getEmailId());
                    shareData.observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                        @Override
                        public void onChanged(ShareResponse shareResponse) {
                            shareData.removeObserver(this);
                            if (shareResponse.isSuccessful()) {
                                Logger2.debug(TAG + " onShare() onChanged() ");
                                // Uses the shared id from the response to build the header that
                                // the share helper sends out.
                                MailHeader mailHeader = new MailHeader(emailFeed.getEmailId(),
                                        Long.valueOf(shareResponse.getSharedId()),
                                        emailFeed.getSubject(), emailFeed.getClassification(),
                                        emailFeed.getEpoch_timestamp(), emailFeed.getBrandName(), emailFeed.getLogoUrl());
                                EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mailHeader,
                                        getString(R.string.tag_brand_shipping), "discovery");
                            } else {
                                Logger2.showMessage(getActivity(), shareResponse.getMessage());
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCategoryClick(int id) {
            onCategorySelected(id);
        }

        @Override
        public void onFeedClick(List<EmailFeed> emailFeeds, int position) {
            Logger2.debug(TAG + " onFeedClick() " + emailFeeds.toString());
            if (!feedType.isEmpty()) {
                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                    openBrandSelectionScreen();
                } else {
                    // The display height in pixels is passed to the detail sheet, together with
                    // the loaded categories and saved collections.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    EmailFeed selectedFeed = emailFeeds.get(position);
                    FeedMailContentFragment feedMailContentFragment = FeedMailContentFragment.newInstance(selectedFeed, categories, savedCollections, height);
                    // This tag lets the tabs-ready observer remove the sheet later.
                    feedMailContentFragment.show(getChildFragmentManager(), "FEED EMAIL VIEW");
                }
            }
        }

        // Closes the swiped-open row at the given adapter position. findViewByPosition returns
        // null when that row is off screen, and the catch then leaves it alone.
        @Override
        public void onSwipeClose(int revealToLeftPosition, String side, EmailFeed emailFeed) {
            try {
                View v = feedRecyclerView.getLayoutManager().findViewByPosition(revealToLeftPosition).findViewById(R.id.swipe_layout);

                ((SwipeLayout) v).close();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.debug(TAG + " " + e.getLocalizedMessage());
            }
        }

        // A saved item goes to the remove-from-collection screen with request code 1003; any other
        // item opens the save sheet, whose result comes back through saveListener.
        @Override
        public void onSaveClick(EmailFeed emailFeed) {
            Logger2.debug(TAG + " onSaveClick() " + emailFeed.toString());
            if (!feedType.isEmpty()) {
                if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
                    openBrandSelectionScreen();
                } else if (emailFeed.isHasSaved()) {
                    Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
                    intent.putExtra("label", getString(R.string.label_remove_from_collection));
                    intent.putExtra("feedId", emailFeed.getFeedId());
                    startActivityForResult(intent, 1003);
                } else {
                    SaveEmailToCollectionFragment saveEmailToCollectionFragment = SaveEmailToCollectionFragment.newInstance(emailFeed, savedCollections, saveListener);
                    saveEmailToCollectionFragment.show(getChildFragmentManager(), "COLLECTION SAVE OR CREATE");
                }
            }
        }
    };

    /**
     * Set by every fetch and cleared by the handlers. While either flag is true, the scroll
     * listener does not request a page.
     */
    private boolean loading = false;
    private boolean endReached = false;
    /**
     * Attached only in normal mode. It requests the next page when the last item comes into view.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.debug(TAG + " onScrolled() ");
            // Child count is the number of laid-out rows, and item count is the adapter size,
            // including any footer.
            int visibleItemCount = feedLayoutManager.getChildCount();
            int totalItemCount = feedLayoutManager.getItemCount();
            int firstVisibleItemPosition = feedLayoutManager.findFirstVisibleItemPosition();

            if (!loading && !endReached) {
                // Fires when the last item is on screen. For example, 20 items with the first
                // visible at 15 and 5 visible gives 20 >= 20. A first position of -1 (no rows) is
                // excluded, and lists with fewer than 20 items, which cannot have a next page,
                // never page.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0 && totalItemCount >= 20) {
                    // Adds a placeholder row for the loading footer. appendFeeds removes it as the
                    // list's last element when the page arrives.
                    feedAdapter.addFeed(new EmailFeed(-1));
                    loadMoreItems();
                }
            }
        }
    };

    /**
     * Uses the last item's id as the cursor, with refresh false so the page is appended.
     */
    private void loadMoreItems() {
        Logger2.debug(TAG + " loadMoreItems()");
        fetchFeedNext(selectedCategory, lastFeedId, false);
    }

    private void reloadCurrentFeed() {
        // Refetches the first page of the category last passed to fetchFeedFirst or fetchFeedNext.
        // The global feed reloads its own list instead.
        if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
            fetchGlobalFeed();
        } else if (selectedCategory > 0) {
            fetchFeedFirst(selectedCategory);
        }
    }

    /**
     * Global mode adds 56dp of bottom padding to the feed list; normal mode sets it to zero.
     */
    private void adjustBottomPadding() {
        int bottom = 0;
        if (feedType.equalsIgnoreCase("FEED_GLOBAL")) {
            bottom = (int) DensityUtil.dpToPx(56.0F, getResources().getDisplayMetrics());
        }
        feedRecyclerView.setPadding(0, 0, 0, bottom);
    }

    /**
     * Each row is one bucket, showing the top-row category above the bottom-row category. A single
     * selectedView reference across all rows holds the highlighted cell, styled bold and selected.
     */
    private static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        //region CategoryViewHolder
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final CustomTextView textView1, textView2;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                textView1 = itemView.findViewById(R.id.tv1);
                textView2 = itemView.findViewById(R.id.tv2);
            }
        }
        //endregion

        private boolean firstBind = true;

        private final FeedListener listener;
        private Typeface unselectedTypeface;
        private Typeface selectedTypeface;
        private List<MailCategoryBucket> categoryBuckets;
        /**
         * Null until the first bind; applySelection and the bottom-cell click swap it.
         */
        private CustomTextView selectedView = null;

        public CategoryAdapter(List<MailCategoryBucket> emailFeeds, FeedListener listener, Typeface boldTypeface, Typeface regularTypeface) {
            Logger2.debug(TAG + " CategoryAdapter " + emailFeeds.toString());
            this.updateData(emailFeeds);
            this.listener = listener;
            this.selectedTypeface = boldTypeface;
            this.unselectedTypeface = regularTypeface;
        }

        @Override
        public int getItemCount() {
            return categoryBuckets.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            final MailCategoryBucket categoryBucket = categoryBuckets.get(position);
            Logger2.debug(TAG + " onBindViewHolder() " + categoryBucket.getCategory1().getCategory_name());
            if (categoryBucket.getCategory1() != null) {
                holder.textView1.setText(categoryBucket.getCategory1().getCategory_name());
                holder.textView1.setVisibility(View.VISIBLE);
            } else {
                holder.textView1.setVisibility(View.GONE);
            }
            if (categoryBucket.getCategory2() != null) {
                holder.textView2.setText(categoryBucket.getCategory2().getCategory_name());
                holder.textView2.setVisibility(View.VISIBLE);
            } else {
                holder.textView2.setVisibility(View.GONE);
            }

            if (firstBind) {
                applySelection(holder.textView1);
                firstBind = false;
            }

            // Reapplies the highlight style on every bind, so the stored cell keeps its selected
            // style.
            if (selectedView != null) {
                selectedView.setSelected(true);
                selectedView.setTypeface(selectedTypeface);
            }

            holder.textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the cell that is already highlighted neither reselects nor
                    // refetches.
                    if (holder.textView1 != selectedView) {
                        applySelection(holder.textView1);
                        listener.onCategoryClick(categoryBucket.getCategory1().getId());
                    }
                }
            });
            holder.textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does the same steps as applySelection, written out for the bottom cell.
                    if (holder.textView2 != selectedView) {
                        holder.textView2.setSelected(true);
                        holder.textView2.setTypeface(selectedTypeface);
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                            selectedView.setTypeface(unselectedTypeface);
                        }
                        selectedView = holder.textView2;
                        listener.onCategoryClick(categoryBucket.getCategory2().getId());
                    }
                }
            });
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Logger2.debug(TAG + " onCreateViewHolder() ");
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_category, parent, false));
        }

        /**
         * Highlights the new cell, restores the regular style on the previous one, then records
         * the new cell, so only one cell is highlighted at a time.
         */
        private void applySelection(CustomTextView textView) {
            textView.setSelected(true);
            textView.setTypeface(selectedTypeface);
            if (selectedView != null) {
                selectedView.setSelected(false);
                selectedView.setTypeface(unselectedTypeface);
            }
            selectedView = textView;
        }

        private void updateData(List<MailCategoryBucket> buckets) {
            Logger2.debug(TAG + " updateData() " + buckets.size());
            this.categoryBuckets = buckets;
        }
    }

    /**
     * An inner class, so it uses the fragment's getActivity and getString. pendingSwipes and
     * swipeIdle track which rows are swiped open so that opening another row closes the earlier
     * one.
     */
    private class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String tag = FeedAdapter.class.getSimpleName();
        private List<EmailFeed> feedItems;
        private final FeedListener listener;
        private boolean swipeIdle = true;
        private final LinkedList<Integer> pendingSwipes;

        FeedAdapter(List<EmailFeed> feeds, @NonNull FeedListener listener) {
            this.setFeeds(feeds);
            this.listener = listener;
            this.pendingSwipes = new LinkedList<>();
        }

        @Override
        public int getItemCount() {
            return feedItems.size();
        }

        @Override
        public long getItemId(int position) {
            return feedItems.get(position).getFeedId();
        }

        /**
         * The item's category id doubles as the view type; -1 selects the footer layout in
         * onCreateViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return feedItems.get(position).getCategoryId();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            if (holder.getItemViewType() != -1) { //-1 is the footer entry at the end of the list that shows the progressbar
                bindFeedItem((FeedViewHolder) holder, position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            if (viewType != -1) {
                view = layoutInflater.inflate(R.layout.row_feed, parent, false);
                holder = new FeedViewHolder(view);
            } else {
                view = layoutInflater.inflate(R.layout.row_feed_footer, parent, false);
                holder = new FooterViewHolder(view);
            }
            return holder;
        }

        /**
         * Drops the last element, which is expected to be the footer placeholder, then adds the
         * page. For example, 20 items plus the footer become 20, then 40 after a 20-item page.
         */
        void appendFeeds(List<EmailFeed> feeds) {
            int lastIndex = feedItems.size() - 1;
            feedItems.remove(feedItems.get(lastIndex));
            feedItems.addAll(feeds);
            notifyDataSetChanged();
        }

        /**
         * New items go to the front in the order given, and the whole list is redrawn.
         */
        void prependFeeds(List<EmailFeed> feeds) {
            feedItems.addAll(0, feeds);
            notifyDataSetChanged();
        }

        void addFeed(EmailFeed emailFeed) {
            feedItems.add(emailFeed);
            notifyDataSetChanged();
        }

        /**
         * Fills one row and wires its buttons. The click handlers capture this item and the
         * position it was bound at.
         */
        private void bindFeedItem(final FeedViewHolder holder, final int position) {
            final EmailFeed feedItem = feedItems.get(position);

            holder.getInfoButton().setVisibility(View.VISIBLE); //shows the info button

            String userName = escapeHtml(feedItem.getUserName());
            String brandName = escapeHtml(feedItem.getBrandName());
            String categoryName = escapeHtml(feedItem.getCategoryName());
            // The user and brand names are shown in bold black, and the category name in quotes.
            // All three pass through escapeHtml first, so server text is shown as text rather than
            // read as markup by Html.fromHtml.
            String msg = "<b><font color='#000000'>" + userName + "</font></b>" + " recommended an email from " +
                    "<font color='#000000'><b>" + brandName + "</b></font>" + " to "
                    + "\"" + categoryName + "\"" + ".";
            holder.getTitleText().setText(Html.fromHtml(msg));
            holder.getMessageText().setText(feedItem.getRecommendationMessage());
            loadImage(holder.getProfileImage(), feedItem.getProfilePictureUrl(), R.drawable.ic_user_placeholder_newer, holder.getProgressBar());
            // With a logo URL the logo image is shown; without one, the brand's first letter is
            // shown in its place.
            if (feedItem.getLogoUrl() != null && !feedItem.getLogoUrl().isEmpty()) {
                holder.getBrandInitialText().setVisibility(View.GONE);
                holder.getBrandLogo().setVisibility(View.VISIBLE);
                loadImage(holder.getBrandLogo(), feedItem.getLogoUrl(), R.mipmap.ic_launcher_round, holder.getProgressBar());
            } else {
                holder.getBrandLogo().setVisibility(View.GONE);
                holder.getBrandInitialText().setVisibility(View.VISIBLE);
                holder.getBrandInitialText().setText(String.valueOf(feedItem.getBrandName().charAt(0)));
            }
            storeBitmap(feedItem.getEmailId(), feedItem.getFeedImage(), holder.getFeedImageView());

            //region recommendAction
            //init recommend
            bindActionButton(holder.getRecommendButton(), holder.getRecommendText(), feedItem.isHasRecommended(),
                    R.string.label_recommended, R.drawable.ic_recommended_dark,
                    R.string.text_recommend, R.drawable.ic_recommend_big);
            //set recommend click
            holder.getRecommendButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRecommendClick(feedItem);
                }
            });
            //endregion

            //region saveEmailAction
            //init save
            bindActionButton(holder.getSaveButton(), holder.getSaveText(), feedItem.isHasSaved(),
                    R.string.label_saved, R.drawable.ic_bookmarked_dark,
                    R.string.text_save, R.drawable.ic_bookmarks_big);
            //set save click
            holder.getSaveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSaveClick(feedItem);
                }
            });
            //endregion
            //region ShareAction
            //set share button click
            holder.getShareButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(feedItem);
                }
            });
            //endregion
            //region EmailContent
            //set feed click
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list and this position, then closes the oldest swiped-open
                    // row if there is one.
                    listener.onFeedClick(feedItems, position);
                    if (!pendingSwipes.isEmpty()) {
                        int toRemove =  pendingSwipes.removeFirst();
                        listener.onSwipeClose(toRemove, "", feedItem);
                        swipeIdle = true;
                    }
                }
            });
            //endregion
            //region InfoAction
            //set feed issue report action //report an issue view
            holder.getInfoButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInfoClick(feedItem);
                    if (!pendingSwipes.isEmpty()) {
                        int toRemove =  pendingSwipes.removeFirst();
                        listener.onSwipeClose(toRemove, "", feedItem);
                        swipeIdle = true;
                    }
                }
            });
            //endregion
            //region swipeMethod
            holder.getSwipeLayout().setSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(int swipePosition, boolean moveToRight) {
                    Logger2.debug(tag + "SWIPE: onOpen() " + position);
                    pendingSwipes.addLast(position);
                    if (swipeIdle) {
                        swipeIdle = false;
                    } else {
                        int toRemove =  pendingSwipes.removeFirst();
                        Logger2.debug(tag + "SWIPE: toRemove() " + toRemove);
                        if (toRemove != position) {
                            listener.onSwipeClose(toRemove, "", feedItem);
                        }
                    }
                }

                @Override
                public void onClose() {
                }
            });
            //endregion
        }

        // escapes server text placed into the html label; null stays null
        private String escapeHtml(String text) {
            return text == null ? null : TextUtils.htmlEncode(text);
        }

        /**
         * Hands the email id, image URL and view to ImageLoader.loadFeedImage.
         */
        private void storeBitmap(long emailId, String feedImage, ShapeableImageView feedImageView) {
            Logger2.debug(tag + " storeBitmap()");
            ImageLoader.loadFeedImage(getActivity(), feedImage, feedImageView, emailId);
        }

        /**
         * Keeps the given list itself, not a copy, so later append, prepend and addFeed calls
         * change that same list.
         */
        void setFeeds(List<EmailFeed> feeds) {
            feedItems = feeds;
            notifyDataSetChanged();
        }

        /**
         * One flag picks the icon, the label text and the label color together. For example, true
         * gives the tvIfTrue text, drawableIfTrue and the primary dark text color.
         */
        private void bindActionButton(FloatingActionButton fab, CustomTextView textView,
                                      boolean condition, int tvIfTrue, int drawableIfTrue,
                                      int tvIfFalse, int drawableIfFalse) {
            fab.setImageDrawable(condition ? ContextCompat.getDrawable(getActivity(), drawableIfTrue) :
                    ContextCompat.getDrawable(getActivity(), drawableIfFalse));
            textView.setText(condition ? getString(tvIfTrue) : getString(tvIfFalse));
            textView.setTextColor(ContextCompat.getColor(getActivity(),
                    condition ? R.color.colorTextPrimaryDark : android.R.color.tab_indicator_text));
        }

        /**
         * A null or empty URL loads nothing. Otherwise Glide shows the placeholder, and the shared
         * progress bar is hidden when the image is ready or the load fails.
         */
        private void loadImage(ImageView imageView, String imageUrl, int id, final ProgressBar progressBar) {
            if (imageUrl != null && !imageUrl.isEmpty()) {
                RequestBuilder<Drawable> glr = Glide.with(getActivity()).load(imageUrl).placeholder(id);
                glr.into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void setDrawable(Drawable drawable) {
                        super.setDrawable(drawable);

                    }

                    @Override
                    public void setResource(@Nullable Drawable drawable) {
                        super.setResource(drawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                    }
                });
            }
        }
    }
}
