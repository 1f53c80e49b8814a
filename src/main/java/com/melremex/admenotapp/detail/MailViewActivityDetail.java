/*
 * Shows a brand's or tab's mails one per page in a swipeable pager, with a brand header, a bottom
 * navigation bar and an options dialog. onCreate copies the intent extras into fields and builds
 * the views. It then fills the pager either from a passed list of mails or from the view model's
 * unread-mail query, which is asked once more so that newer mails can be appended. Each page
 * selection updates the header, marks an unread mail as read and, for paged tabs, fetches the next
 * page near the end. Actions from the page fragments, dialogs and child activities (all under
 * request code 1001) go to the view model, and the results are reported to the rest of the app as
 * local "emailEvent" broadcasts that carry a "tag" extra.
 */
package com.melremex.admenotapp.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.customviews.ColorPrimaryStatusBarActivity;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.CustomViewPager;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.MailRecommendCategoryWrapper;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailRecommend;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;
import com.melremex.admenotapp.detail.recommend.RecommendActivity;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddToMagazineDialog;
import unnamed.ApiManager;
import unnamed.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.CollectionCallback;
import unnamed.DatabaseProvider;
import unnamed.EmailActionCallback;
import unnamed.EmailShareHelper;
import unnamed.ErrorHandlingCallback;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.MagazineActionListener;
import unnamed.MailClassificationDialog;
import unnamed.MailClassifyListener;
import unnamed.MailListView;
import unnamed.MailPagerAdapter;
import unnamed.MailViewModel;
import okhttp3.MediaType;
import unnamed.OnCompleteListener;
import okhttp3.RequestBody;
import retrofit2.Response;
import unnamed.ReviewManager;
import unnamed.ReviewManagerFactory;
import unnamed.SaveEmailToCollectionFragment;
import unnamed.SwipeGestureListener;
import unnamed.Task;

/**
 * Besides the screen itself, it is the click listener for the back and options buttons and the
 * bottom bar's item listener. Most state sits in fields shared by the page listener, the fragment
 * callbacks and the LiveData observers; these are all dispatched on the main thread, so the fields
 * are read and written from one thread.
 */
public class MailViewActivityDetail extends ColorPrimaryStatusBarActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = MailViewActivityDetail.class.getSimpleName();
    /**
     * Id of the mail the user opened; initializeMails looks it up in mails to choose the first
     * page shown, and falls back to page 0 when no mail has that id.
     */
    private long mailId;
    /**
     * Tab the mails came from, compared case-insensitively with READ, SAVED, DELETED and UNREAD;
     * it decides whether swipes close the screen, whether unread mails are fetched again and
     * whether next pages are fetched.
     */
    private String state;
    private List<MailHeader> mails;
    /**
     * shouldAddDot swaps the look of the second bottom-nav item at startup; endTerminatorAdded
     * lets the end-of-list page be inserted at most once and enables the header check in
     * onPageScrolled.
     */
    private boolean shouldAddDot = false, endTerminatorAdded = false;

    /**
     * startPage comes from the "position" extra and only decides whether page 0 is run through the
     * listener by hand; pageNo is the last fetched page for paged tabs, and -1, also the value
     * when no "page_no" extra is given, means no further page is fetched.
     */
    private int  startPage = 0, pageNo = -1;
    private FrameLayout containerFl;
    private CustomTextView brandInitialTv, brandNameTv;
    private ImageView doneIv, brandIv;
    /**
     * brandsTerminatorShown records that the end-of-list header layout has been applied once, so
     * later scrolls toggle between the two layouts without repeating the first-time bounce;
     * hideMagazineFeature is only forwarded to the pager adapter.
     */
    private boolean brandsTerminatorShown = false, hideMagazineFeature = false;
    private long brandId;
    private ImageButton optionsButton;
    /**
     * Ids already marked read on this screen, so revisiting a page sends no second request; an id
     * is added only after the server reports success, and the list is created in setupViewPager.
     */
    private List<Long> readMailIds;
    private MailViewModel viewModel;
    private CustomViewPager contentPager;
    private MailPagerAdapter pagerAdapter;
    /**
     * Number of pager pages as this screen counts them: the initial mails, any appended mails and
     * the end page. Every insert into the adapter must also raise it, because the prefetch check
     * and the end-of-list header layout compare positions against it.
     */
    private int mailCount;
    /**
     * Index of the mail with mailId inside mails; it is applied once, after the pager's first
     * layout.
     */
    private int scrollPosition;
    /**
     * Categories passed to the recommend screen; the list starts empty in onCreate and is replaced
     * when the category request answers.
     */
    private List<MailRecommendCategory> recommendCategories;
    /**
     * Handles the options dialog; each action works on selectedMail, the mail of the page
     * currently shown, and closes the dialog afterwards.
     */
    private final MagazineActionListener addToMagazineListener = new MagazineActionListener() {
        @Override
        public void onAddToMagazine(MailHeader mail) {
            Logger2.debug(TAG + " onAddToMagazine() " + selectedMail.toString());

            // Toggling the favourite needs the brand's name and its current flag, so the brand is
            // read from the local table; if it is not stored there, nothing is sent but the dialog
            // still closes.
            AdBoxBrands brand = DatabaseProvider.getContainer(MailViewActivityDetail.this)
                    .getRepositories(MailViewActivityDetail.this)
                    .brandDao().fetchBrandById(selectedMail.getBrandId());
            if (brand != null) {
                addToFavorites3(selectedMail.getBrandId(), brand.getName(), brand.isFavouriteBrand());
            }
            dismissAddDialog();
        }

        @Override
        public void onForward() {
            Logger2.debug(TAG + " onForward() " + selectedMail.toString());
            forwardMail(selectedMail.getId());
            dismissAddDialog();
        }

        @Override
        public void onCancel() {
            dismissAddDialog();
        }
    };
    /**
     * savedState is "saved-older" or "saved-new", from the "saved_old" extra, and names the page
     * source for the SAVED tab. endpoint goes to the adapter and shareSection to the share helper.
     * collectionName starts empty so the emptiness checks in setupViews and onPageSelected work
     * when no collection extra is passed.
     */
    private String savedState, endpoint, shareSection = "shared", collectionName = "";
    /**
     * With singleBrand the header follows the brand of each selected page instead of the fixed
     * brandId; collectionShared is set when the collection is named Shared, in any case, and is
     * passed to the adapter.
     */
    private boolean singleBrand = false, marketingNew = false, collectionShared;
    /**
     * Callback of the page whose action is in progress, kept so the answer of a dialog or child
     * activity can update that page.
     */
    private EmailActionCallback itemCallback;
    private BottomNavigationView bottomNav;


    /**
     * Sends the mail id under the key adBoxEmailId; a success shows a banner, any other answer
     * shows the server message as a toast.
     */
    private void forwardMail(long mailId) {
        HashMap<String, Long> body = new HashMap<>();
        body.put("adBoxEmailId", mailId);
        viewModel.forwardEmail(body).observe(this, new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse res) {
                if (res.isSuccessful()) {
                    showSuccessBanner(getString(R.string.msg_successfully_forwarded_to), 500);
                } else
                    Logger2.showToast(MailViewActivityDetail.this, res.getMessage());
            }
        });
    }

    /**
     * Must run before setupViews and loadMails, which read collectionName, singleBrand, brandId
     * and shouldAddDot. Optional boolean keys keep their field defaults when absent, while
     * mail_id, brand_id and position read as zero, since Bundle returns zero for a missing
     * primitive key.
     */
    private void readBundleData(Bundle b) {
        Logger2.debug(TAG + "  getBundleData() " + b.toString());
        if (b.containsKey("MARKETING NEW")) {
            marketingNew = b.getBoolean("MARKETING NEW");
        }
        if (b.containsKey("addDotInMagazine")) {
            shouldAddDot = b.getBoolean("addDotInMagazine");
        }

        mailId = b.getLong("mail_id");
        Logger2.debug(TAG + " onCreate() " + mailId);
        state = b.getString("state");
        startPage = b.getInt("position");
        // collectionName and shareSection are read from the intent itself; onCreate passes the
        // intent's own extras here, so both come from the same extras.
        if (getIntent().hasExtra("collectionName")) {
            collectionName = getIntent().getStringExtra("collectionName");
            Logger2.debug(TAG + "  getBundleData() " + collectionName);
            if (collectionName.equalsIgnoreCase("Shared"))
                collectionShared = true;
        }
        endpoint = b.getString("endpoint");

        if (getIntent().hasExtra("shareSection")) {
            shareSection = getIntent().getStringExtra("shareSection");
        }
        brandId = b.getLong("brand_id");
        if (b.containsKey("page_no")) {
            pageNo = b.getInt("page_no");
        }
        // savedState is only set when the key is present; otherwise it stays null.
        if (b.containsKey("saved_old")) {
            savedState = b.getBoolean("saved_old") ? "saved-older" : "saved-new";
        }

        if (b.containsKey("BRAND SINGLE")) {
            singleBrand = b.getBoolean("BRAND SINGLE");
        }

        if (b.containsKey("SHOULD HIDE MAGAZINE FEATURE")) {
            hideMagazineFeature = b.getBoolean("SHOULD HIDE MAGAZINE FEATURE");
        }
    }

    /**
     * Closes the screen without sending the cache diagnostics, unlike onBackPressed.
     */
    private void handleBackButton3() {
        Logger2.debug(TAG + " handleBackButton()");
        finish();
    }

    /**
     * A non-empty "mails" list in the extras is shown at once; for the UNREAD tab the unread query
     * still runs with init false, so its answers can only append newer mails. Without a list, the
     * query's first answer becomes the pager content, with init true.
     */
    private void loadMails(Bundle b) {
        if (b.containsKey("mails") && !b.getParcelableArrayList("mails").isEmpty()) {
            mails = b.getParcelableArrayList("mails");
            Logger2.debug(TAG + " MAILS: " + mails.toString());

            initializeMails(b);

            if (state.equalsIgnoreCase("UNREAD")) {
                fetchUnreadMails2(b, 0, -1, false);
            }
        } else {
            fetchUnreadMails2(b, 0, -1, true);
        }
    }

    /*navigating back to previous tab : Read, Saved
     * exiting completely    :  unread
     * */
    private void handleNavigation2() {
        Logger2.debug(TAG + " handleNavigation() " + state);
        // Each of the four listed states ends in finish(); for any other state a swipe does
        // nothing.
        if (state.equalsIgnoreCase("READ") ||
                state.equalsIgnoreCase("SAVED") ||
                state.equalsIgnoreCase("DELETED"))

            handleBackButton3();
        else if (state.equalsIgnoreCase("UNREAD")) {
            finish();
        }

    }

    /**
     * The rating prompt is considered only while this flag is set; showRateDialogIfNeeded clears
     * it first, so each raise of the flag leads to at most one check.
     */
    private void checkAppLifecycle() {
        if (AppPreferences.getInstance(MailViewActivityDetail.this).getBoolean("IS APPLICATION LIFECYCLE", false)) {
            showRateDialogIfNeeded();
        }
    }

    private void setDoneIconVisible(boolean visible) {
        doneIv.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes the save-to-collection fragment by the tag onMailOpened shows it with; the catch
     * covers the lookup returning null when no such fragment is attached.
     */
    private void dismissCollectionDialog() {
        try {
            getSupportFragmentManager().beginTransaction()
                    .remove(getSupportFragmentManager()
                            .findFragmentByTag("COLLECTION SAVE OR CREATE"))
                    .commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run before loadMails, because initializeMails and setupViewPager use contentPager. The
     * header brand is loaded here only for a fixed brand; with singleBrand, onPageSelected sets it
     * for each page.
     */
    private void setupViews() {
        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close));
        backBtn.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorGrey));
        backBtn.setOnClickListener(this);

        optionsButton = findViewById(R.id.options_btn);
        optionsButton.setOnClickListener(this);

        TextView collectionNameTv = (CustomTextView) findViewById(R.id.collection_name_tv);
        if (collectionName != null && !collectionName.isEmpty()) {
            collectionNameTv.setText(collectionName);
            collectionNameTv.setVisibility(View.VISIBLE);
        } else
            collectionNameTv.setVisibility(View.GONE);
        containerFl = (FrameLayout) findViewById(R.id.container_fl);
        brandInitialTv = (CustomTextView) findViewById(R.id.brand_initial_tv);
        brandIv = (ImageView) findViewById(R.id.brand_iv);
        brandNameTv = (CustomTextView) findViewById(R.id.brand_name_tv);

        if (!singleBrand) fetchBrand2(brandId);

        doneIv = (ImageView) findViewById(R.id.done_iv);
        setDoneIconVisible(true);
        contentPager = (CustomViewPager) findViewById(R.id.mail_content_rv);
        // Horizontal swipes on the pager go to handleNavigation2, which closes the screen for the
        // known tabs; every callback returns false.
        contentPager.setGestureDetector(new GestureDetector(this, new SwipeGestureListener(contentPager) {

            @Override
            public boolean onSwipeLeft() {

                handleNavigation2();
                Logger2.debug(TAG + " onSwipeLeft() GestureDetector");
                return false;
            }

            @Override
            public boolean onSwipeRight() {
                Logger2.debug(TAG + " onSwipeRight() GestureDetector");
                handleNavigation2();
                return false;
            }

            @Override
            public boolean onTap() {
                return false;
            }


        }));
    setupBottomNav();
    }


    /**
     * Clearing the icon tint list lets the menu icons keep their own colours.
     */
    private void setupBottomNav() {
        bottomNav = findViewById(R.id.btm_nav_view);
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setItemIconTintList(null);

        if (shouldAddDot) {
            updateNav3();
        }
    }

    // swaps the second bottom navigation item for its unread variant
    private void updateNav3() {
        Logger2.debug(TAG + " updateNav() ");
        // The second item is reached through the bar's first child, the menu view. Its content is
        // replaced by the unread layout, inflated against the menu view without attaching it so
        // the layout parameters suit that parent.
        ViewGroup mainMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        FrameLayout magItem = (BottomNavigationItemView) mainMenu.getChildAt(1);
        magItem.removeAllViews();
        magItem.addView(LayoutInflater.from(this)
                .inflate(R.layout.view_btm_nav_second_inactive_unread, mainMenu, false));
    }

    /**
     * headerList is the mails field itself, so mails removed in onDateRangeChanged are also seen
     * by the bounds checks in the page listener below.
     */
    private void setupViewPager(List<MailHeader> headerList, String endpoint, boolean hideMagazineFeature) {
        Logger2.debug(TAG + " setupViewpager() " + headerList.size() + " " + endpoint);

        pagerAdapter = new MailPagerAdapter(getSupportFragmentManager(), headerList,
                mailActionListener, "BRANDWISE", hideMagazineFeature, endpoint, collectionShared);
        contentPager.setAdapter(pagerAdapter);
        // The first scroll to scrollPosition is applied after the first layout pass; the listener
        // removes itself so later layouts don't jump back to that page.
        contentPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentPager.setCurrentItem(scrollPosition, false);
                contentPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Reset here, so ids recorded by any earlier call are dropped.
        readMailIds = new ArrayList<>();

        // Any event from the view model ends the screen with RESULT_OK and goToBrandsSection set
        // to true for the caller.
        viewModel.getGoToBrandsEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                Intent data = new Intent();
                data.putExtra("goToBrandsSection", true);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The end-of-list header layout is only considered once the end page has been
                // inserted.
                if (marketingNew && endTerminatorAdded) {
                    checkIfToAddBrandsTerminator(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG + " onPageSelected() " + position);
                if (marketingNew) {
                    checkIfToAddMailsTerminator(position);
                }
                // The size check keeps the end page, which lies past headerList, from being read.
                if (singleBrand && position < headerList.size()) {
                    Logger2.debug(TAG + " onPageSelected() SINGLE BRAND " + headerList.get(position).getBrandId()
                            + " : " + headerList.get(position).getBrandName());
                    fetchBrand2(headerList.get(position).getBrandId());
                }
                // From here the page must be a mail in headerList; the end page and an empty list
                // return early.
                if (headerList.isEmpty() || position >= headerList.size())
                    return;
                selectedMail = headerList.get(position);
                long mailId = selectedMail.getId();
                Logger2.debug(TAG + " mail id: " + mailId);
                // The options button is hidden on the end page, whose id is -2, and on any
                // collection screen.
                optionsButton.setVisibility(mailId != -2 && collectionName.isEmpty()
                        ? View.VISIBLE : View.INVISIBLE);
                if (!readMailIds.contains(mailId)) {

                    final MailHeader readMail = selectedMail;
                    String state = selectedMail.getState();
                    // Only mails whose own state is UNREAD are sent to the server; a null state
                    // counts as read.
                    if (state != null && state.equalsIgnoreCase("UNREAD")) {

                        viewModel.markEmailAsRead(mailId, "mark-email-read",
                                DatabaseProvider.getContainer(MailViewActivityDetail.this)
                                        .getRepositories(MailViewActivityDetail.this))
                                .observe(MailViewActivityDetail.this, new Observer<CustomResponse>() {

                                    @Override
                                    public void onChanged(CustomResponse resObj) {
                                        Logger2.debug(TAG + " markEmailAsRead() onChanged() " + mailId);

                                        // On success the local row, the read-id list, the listing
                                        // tabs (through two broadcasts) and the brand carousel are
                                        // all updated. On failure nothing changes, and the request
                                        // is sent again the next time the page is selected.
                                        if (resObj.isSuccessful()) {
                                            updateEmailInDb2(readMail);
                                            readMailIds.add(mailId);
                                            updateEmailAsRead2(readMail);
                                            moveMailToCorrectTab2(readMail);
                                            removeCarouselBorder(readMail.getBrandId());
                                        }

                                    }
                                });

                    }

                }
                try {
                    // state here is the activity field, since the local of the same name only
                    // lives in the block above. Selecting any of the last three pages starts a
                    // next-page fetch: with mailCount 10, positions 7, 8 and 9 each call
                    // fetchNextPageMails2. A null state field is caught below.
                    if (!state.equalsIgnoreCase("UNREAD") && pageNo > -1) {
                        if (position == mailCount - 1 || position == mailCount - 2 || position == mailCount - 3)
                            fetchNextPageMails2();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // The pager does not report the page it starts on, so when startPage is 0, page 0 runs
        // through the listener by hand before it is registered, which marks it read and sets the
        // header. A non-zero scrollPosition is reported later, when the layout listener moves the
        // pager.
        if (startPage == 0)
            listener.onPageSelected(0);
        contentPager.addOnPageChangeListener(listener);
    }

    /**
     * Broadcasts the mail just marked read under the move-to-correct-tab tag for emailEvent
     * receivers.
     */
    private void moveMailToCorrectTab2(MailHeader selectedMail) {
        Logger2.debug(TAG + " moveMailToCorrectTab() ");
        Bundle b = new Bundle();
        b.putString("tag", "MOVE MAIL TO CORRECT TAB");
        b.putParcelable("mail", selectedMail);
        Intent emailEvent = new Intent("emailEvent");
        emailEvent.putExtras(b);
        LocalBroadcastManager.getInstance(this).sendBroadcast(emailEvent);
    }

    /**
     * Bounces the same second bottom-nav item that updateNav3 replaces.
     */
    private void animateBounceNav() {
        BottomNavigationMenuView mainMenu = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        BottomNavigationItemView magItem = (BottomNavigationItemView) mainMenu.getChildAt(1);
        bounceNavInfinite3(magItem);
    }

    /**
     * Reads the brand from the local table on the calling thread and passes the result, which may
     * be null, to updateBrandInfo2.
     */
    private void fetchBrand2(long brandId) {
        Logger2.debug(TAG + " onPageSelected() fetchBrand() " + brandId);
        updateBrandInfo2(DatabaseProvider.getContainer(MailViewActivityDetail.this)
                .getRepositories(MailViewActivityDetail.this)
                .brandDao().fetchBrandById(brandId));
    }

    // appends a single end-of-list page once the last mail is selected
    private void checkIfToAddMailsTerminator(int position) {
        Logger2.debug(TAG + " onPageSelected() checkIfToAddMailsTerminator() " + position + " " + (mails.size() - 1));
        // The synthetic page has id -2 and goes in at index mails.size(), right after the last
        // mail: with 4 mails, selecting position 3 inserts it at 4 and raises mailCount to 5.
        if (position == mails.size() - 1 && !endTerminatorAdded) {
            List<MailHeader> terminatorMailList = new ArrayList<>();
            terminatorMailList.add(new MailHeader(-2, getString(R.string.text_you_are_all_contd_marketing_magazine_end), -3));
            mailCount += 1;
            pagerAdapter.insertItems(terminatorMailList, mails.size());
            endTerminatorAdded = true;
        }
    }

    /**
     * The caller fills the bundle; this adds the update tag for currentMail's classification and
     * broadcasts it. Classifications other than marketing, tracking and order throw
     * IllegalStateException, and a null currentMail is only logged.
     */
    protected void sendSavedEvent(Bundle b) {
        if (currentMail != null) {

            switch (currentMail.getClassification().toUpperCase()) {
                case "MARKETING":
                    b.putString("tag", "UPDATE MARKETING MAIL");
                    break;
                case "TRACKING":
                    b.putString("tag", "UPDATE SHIPPING MAIL");
                    break;
                case "ORDER":
                    b.putString("tag", "UPDATE TRANSACTIONAL MAIL");
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + currentMail.getClassification().toUpperCase());
            }
            sendEventBroadcast(b);

        } else Logger2.debug(TAG + " email object is null");

    }

    /**
     * Broadcasts the brand id under the carousel-border tag after a mail of that brand has been
     * marked read.
     */
    private void removeCarouselBorder(long brandId) {
        Bundle carouselBundle = new Bundle();
        carouselBundle.putString("tag", "REMOVE CAROUSEL BORDER");
        carouselBundle.putLong("brand_id", brandId);
        sendEventBroadcast(carouselBundle);
    }

    /**
     * Sends the cache diagnostic counters; only onBackPressed calls it.
     */
    private void sendDiagnostics() {
        CacheDiagnosticRepo.getInstance().sendLoadedFromCacheEmailContentCount();
        CacheDiagnosticRepo.getInstance().sendNetworkEmailContentCount();
        CacheDiagnosticRepo.getInstance().sendImageLoadedCount();
        CacheDiagnosticRepo.getInstance().sendDeletedEmailByUserCount();
        CacheDiagnosticRepo.getInstance().sendDeletedEmailContentByUserCount();
    }

    /**
     * Every broadcast from this screen uses the emailEvent action through LocalBroadcastManager,
     * so only receivers in this app process get it; the tag extra tells them what happened.
     */
    private void sendEventBroadcast(Bundle b) {
        Logger2.debug(TAG + " onReceive() SEND MESSAGE");
        Intent emailEvent = new Intent("emailEvent");
        emailEvent.putExtras(b);
        LocalBroadcastManager.getInstance(this).sendBroadcast(emailEvent);
    }


    /**
     * Runs on every scroll frame once the end page exists, and position is the leftmost page
     * shown. At mailCount - 1 or beyond (the end page), the brand name is hidden, the done icon is
     * centred and the brand container moves to its start; the first time, the done icon is also
     * shown and the second nav item bounces. Afterwards, scrolling back restores the centred
     * container with the done icon at its end.
     */
    private void checkIfToAddBrandsTerminator(int position) {
        Logger2.debug(TAG + " onPageScrolled() checkIftoAddBrandsTerminator() " + position);
        if (brandsTerminatorShown) {
            if (position >= mailCount - 1) {
                brandNameTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams doneIvLp = (RelativeLayout.LayoutParams) doneIv.getLayoutParams();
                doneIvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                doneIvLp.removeRule(RelativeLayout.START_OF);
                doneIvLp.removeRule(RelativeLayout.END_OF);
                doneIv.setLayoutParams(doneIvLp);

                // place container at the start of done
                RelativeLayout.LayoutParams containerFlLp = (RelativeLayout.LayoutParams) containerFl.getLayoutParams();
                containerFlLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                containerFlLp.addRule(RelativeLayout.START_OF, doneIv.getId());
                containerFl.setLayoutParams(containerFlLp);

            } else {
                brandNameTv.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams containerFlLP = (RelativeLayout.LayoutParams) containerFl.getLayoutParams();
                containerFlLP.removeRule(RelativeLayout.START_OF);
                containerFlLP.removeRule(RelativeLayout.END_OF);
                containerFlLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                containerFl.setLayoutParams(containerFlLP);

                RelativeLayout.LayoutParams doneIvLp = (RelativeLayout.LayoutParams) doneIv.getLayoutParams();
                doneIvLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                doneIvLp.addRule(RelativeLayout.END_OF, R.id.container_fl);
                doneIv.setLayoutParams(doneIvLp);
            }
        } else {
            // Until the end page has been reached once, earlier positions change nothing.
            if (position >= mailCount - 1) {


                brandNameTv.setVisibility(View.GONE);
                doneIv.setVisibility(View.VISIBLE);
                brandsTerminatorShown = true;

                RelativeLayout.LayoutParams doneIvLp = (RelativeLayout.LayoutParams) doneIv.getLayoutParams();
                doneIvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                doneIvLp.removeRule(RelativeLayout.START_OF);
                doneIvLp.removeRule(RelativeLayout.END_OF);
                doneIv.setLayoutParams(doneIvLp);

                // place container at the start of done
                RelativeLayout.LayoutParams containerFlLp = (RelativeLayout.LayoutParams) containerFl.getLayoutParams();
                containerFlLp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                containerFlLp.addRule(RelativeLayout.START_OF, doneIv.getId());
                containerFl.setLayoutParams(containerFlLp);
                animateBounceNav();
            }
        }
    }

    /**
     * The tag given here must match the one dismissAddDialog looks up.
     */
    private void showAddDialog() {
        AddToMagazineDialog dialog = AddToMagazineDialog.newInstance(selectedMail);
        dialog.show(getSupportFragmentManager(), "add to magazine or forward");
        dialog.setListener(addToMagazineListener);
    }

    private void dismissAddDialog() {
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager()
                        .findFragmentByTag("add to magazine or forward"))
                .commit();
    }

    /**
     * Sends the opposite of the brand's current flag. With isSelected true, false is sent; on
     * success false is stored in the local brand row and the removed message is shown. A failure
     * only shows the server message.
     */
    private void addToFavorites3(long brandId, String brandName, boolean isSelected) {
        viewModel.setFavoriteBrand(brandId, brandName, !isSelected)
                .observe(MailViewActivityDetail.this, new Observer<CustomResponse>() {
                    @Override
                    public void onChanged(CustomResponse responseData) {
                        Logger2.debug(TAG + " addToFavorites() " + responseData.toString());
                        if (responseData.isSuccessful()) {
                            updateIsFavorite(brandId, !isSelected);
                            showSuccessBanner(getString(isSelected ?
                                            R.string.msg_fav_brand_removed : R.string.msg_fav_brand_added),
                                    500);

                        } else {
                            Logger2.showToast(MailViewActivityDetail.this, responseData.getMessage());
                        }
                    }

                    private void updateIsFavorite(long brandId, boolean isSelected) {
                        Logger2.debug(TAG + " updateIsFavorite() " + brandId + " " + isSelected);
                        DatabaseProvider.getContainer(MailViewActivityDetail.this)
                                .getRepositories(MailViewActivityDetail.this)
                                .brandDao().updateIsFavorite(brandId, isSelected);
                    }
                });
    }

    /**
     * Requests the next five mails of the activity's brandId: the SAVED tab uses savedState as the
     * source and every other tab uses marketing. pageNo is raised before the request, so pageNo 0
     * asks for page 1. A null savedState makes toLowerCase throw, and the catch then closes the
     * screen.
     */
    private void fetchNextPageMails2() {
        Logger2.debug(TAG + " fetchNextPageMails()");

        String state2 = (state.equalsIgnoreCase("SAVED") ?
                savedState : "MARKETING");
        try {
            Logger2.debug(TAG + " fetchNextPageMails() READ BRAND: " + brandId);
            viewModel.fetchMailsPage(state2.toLowerCase(),
                    brandId, 5, ++pageNo)
                    .observe(this, new Observer<MailHeaderWrapper>() {
                        @Override
                        public void onChanged(MailHeaderWrapper resObj) {
                            if (resObj != null) {
                                // The answer sets pageNo to its own page number, or to -1 on the
                                // last page, which stops the prefetch in onPageSelected.
                                pageNo = resObj.isLast() ? -1 : resObj.getNumber();
                                List<MailHeader> headerList = resObj.getContent();
                                Logger2.debug(TAG + " fetchNextPageMails() " + headerList.size());
                                // mailCount grows with the adapter so the last-three-pages check
                                // keeps following the real end.
                                mailCount += headerList.size();
                                Logger2.debug(TAG + " MAIL LIST SIZE: " + mailCount);
                                pagerAdapter.appendItems(headerList);
                            }
                        }
                    });
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            Logger2.debug(e.getLocalizedMessage());
            e.printStackTrace();
            handleBackButton3();
        }
    }


    /**
     * Runs asynchronously through Retrofit, so a recommend screen opened before the answer gets
     * the empty list from onCreate. The stored list is the top rows followed by the bottom row; a
     * failure keeps the previous list.
     */
    private void fetchGlobalCategories2() {
        Logger2.debug(TAG + " fetchGlobalCategories()");
        Callback<MailRecommendCategoryWrapper> listener = new Callback<MailRecommendCategoryWrapper>() {
            @Override
            public void onResponse(Call<MailRecommendCategoryWrapper> call, Response<MailRecommendCategoryWrapper> res) {
                if (res.isSuccessful()) {
                    MailRecommendCategoryWrapper categoryData = res.body();

                    List<MailRecommendCategory> topCategories = categoryData.getTopRows();
                    List<MailRecommendCategory> bottomCategory = categoryData.getBottomRow();
                    recommendCategories = topCategories;
                    recommendCategories.addAll(bottomCategory);
                }
            }

            @Override
            public void onFailure(Call<MailRecommendCategoryWrapper> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
            }
        };

        Call<MailRecommendCategoryWrapper> c = ApiManager.getInstance().getApi().getFeedCategories();
        c.enqueue(new ErrorHandlingCallback<>(listener));
    }

    /**
     * Keeps savedCollections current for the save-to-collection fragment opened in onMailOpened.
     */
    private void observeSavedCollections() {
        viewModel.getSavedCollections(false).observe(this, new Observer<List<SavedCollection>>() {
            @Override
            public void onChanged(List<SavedCollection> collections) {
                savedCollections = collections;

            }
        });
    }

    private  List<SavedCollection> savedCollections;
    /**
     * Asks for 20 unread mails of the brand in the extras. When a request with page -1 answers, a
     * second request follows with page 0, init false and the timestamp of the last mail returned
     * (0 for an empty answer), so the second answer can only append. With init true, the first
     * answer becomes mails and builds the pager.
     */
    private void fetchUnreadMails2(Bundle b, double prevTs, int page, boolean init) {
        long brandId = b.getLong("brand_id");
        Logger2.debug(TAG + " fetchUnreadMails() " + brandId + " " + prevTs + " " + page);
        viewModel.fetchUnreadMails(brandId, prevTs, page, 20,
                DatabaseProvider.getContainer(this)
                        .getRepositories(this))
                .observe(this, new Observer<MailHeaderWrapper>() {
                    @Override
                    public void onChanged(MailHeaderWrapper resObj) {
                        try {
                            Logger2.debug(TAG + " fetchUnreadMails() onChanged() " + resObj.getContent().size() + " page no " + page);
                            if (init) {
                                Logger2.debug(TAG + " fetchUnreadMails() INITIAL");
                                mails = resObj.getContent();
                                initializeMails(b);
                            } else {
                                List<MailHeader> newMails = resObj.getContent();
                                List<MailHeader> toInsert = new ArrayList<>();
                                //check if newer mails exist. if they do, add the non-existing mails to pager
                                if (newMails.size() > mails.size()) {
                                    // The comparison runs only when more mails come back than are
                                    // held. With 3 held and 5 returned, two of them unknown, those
                                    // two are appended and mailCount rises by 2.
                                    for (MailHeader mail : newMails) {
                                        boolean mailExists = false;
                                        for (MailHeader mailD : mails) {
                                            if (mailD.getId() == mail.getId()) {
                                                mailExists = true;
                                                break;
                                            }
                                        }
                                        if (!mailExists) toInsert.add(mail);
                                    }
                                }
                                if (toInsert.size() > 0) {
                                    mailCount += toInsert.size();
                                    Logger2.debug(TAG + " fetchUnreadMails() NOT INITIAL " + mails.size() + " : " + toInsert.size()
                                            + " EXISTING MAILS: \n" + mails.toString() + " \nNEW MAILS\n" + newMails.toString());
                                    pagerAdapter.appendItems(toInsert);
                                }
                            }
                            if (page == -1)
                                fetchUnreadMails2(b, resObj.getContent().isEmpty() ? 0 : resObj.getContent().get(resObj.getContent().size() - 1).getEpochTimestamp(), 0, false);
                        } catch (NullPointerException e) {
                            Logger2.debug(TAG + " fetchUnreadMails() " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initializeMails(Bundle b) {
        Logger2.debug(TAG + " initialize()");
        // Keeps three pages alive on each side of the current one.
        contentPager.setOffscreenPageLimit(3);
        mailCount = mails.size();
        Logger2.debug(TAG + " mail list size " + mailCount);

        scrollPosition = 0;
        for (int i = 0; i < mailCount; i++) {
            if (mails.get(i).getId() == mailId) {
                scrollPosition = i;
                Logger2.debug(TAG + " scroll to pos unread: " + scrollPosition);
                break;
            }
        }
        setupViewPager(mails, endpoint, hideMagazineFeature);
    }

    /**
     * Stores READ for the mail in the local email table.
     */
    private void updateEmailInDb2(MailHeader selectedMail) {
        Logger2.debug(TAG + " updateEmailInDb() " + selectedMail.toString());
        DatabaseProvider.getContainer(this)
                .getRepositories(this)
                .emailDao().markEmailAsRead(selectedMail.getId(), "READ");
    }

    /**
     * The tag follows the mail's classification, and unknown classifications get the generic tag.
     * A null classification is caught, and then nothing is broadcast.
     */
    private void updateEmailAsRead2(MailHeader selectedMail) {
        Logger2.debug(TAG + " updateEmailAsRead()");

        try {
            Bundle b = new Bundle();

            switch (selectedMail.getClassification().toUpperCase()) {
                case "MARKETING":
                    b.putString("tag", "UPDATE MARKETING_EMAIL AS READ");
                    break;
                case "TRACKING":
                    b.putString("tag", "UPDATE SHIPPING_EMAIL AS READ");
                    break;
                case "ORDER":
                    b.putString("tag", "UPDATE TRANSACTION_EMAIL AS READ");
                    break;
                default:
                    b.putString("tag", "UPDATE EMAIL AS READ");
            }

            b.putParcelable("mail", selectedMail);

            sendEventBroadcast(b);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The in-app rating flow is launched only when task.g() is true on the request. HAS USER RATED
     * is stored as soon as the launched flow completes, whatever its task reports, and that stops
     * later prompts in showRateDialogIfNeeded.
     */
    private void showRateMeView() {
        Logger2.debug(TAG + " showRateMeView()");
        ReviewManager manager = ReviewManagerFactory.createReviewManager(MailViewActivityDetail.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                Logger2.debug(TAG + " showRateMeView() request complete " + task.g());
                if (task.g()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(MailViewActivityDetail.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Logger2.debug(TAG + " showRateMeView() flow complete " + task.g());
                            AppPreferences.getInstance(MailViewActivityDetail.this).putBoolean("HAS USER RATED", true);
                        }
                    });
                } else {
                    Logger2.debug(TAG + " showRateMeView()  COULDN'T RATE RIGHT NOW");
                }
            }
        });

    }

    /**
     * Shows the message in BannerActivity and passes the hide time on unchanged.
     */
    private void showSuccessBanner(String msg, long bannerHideTime) {
        Logger2.debug(TAG + " showSuccessMag()");
        Intent banner = new Intent(this, BannerActivity.class);
        banner.putExtra("msg", msg);
        banner.putExtra("bannerHideTime", bannerHideTime);
        startActivity(banner);

    }

    /**
     * A logo URL loads the image; otherwise the first letter of the name is shown instead. A null
     * brand leaves the header as it was.
     */
    private void updateBrandInfo2(AdBoxBrands brand) {
        if (brand != null) {
            Logger2.debug(TAG + " onPageSelected() updateBrandInfo() " + brand.toString());

            if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
                brandInitialTv.setVisibility(View.GONE);
                ImageLoader.load(this, brand.getLogoUrl(), brandIv);
                brandIv.setVisibility(View.VISIBLE);
            } else {
                brandIv.setVisibility(View.GONE);
                brandInitialTv.setText(String.valueOf(brand.getName().charAt(0)));
                brandInitialTv.setVisibility(View.VISIBLE);
            }
            brandNameTv.setText(brand.getName());
        } else {
            Logger2.debug(TAG + " onPageSelected() updateBrandInfo() BRAND IS NULL");
        }
    }

    /**
     * currentMail is the mail of the latest save or recommend action from a page, and it is what
     * the result handlers report. selectedMail is the mail of the page currently shown, and it is
     * what the options dialog works on.
     */
    private MailHeader currentMail, selectedMail;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This event is logged for every result, before the request code is checked.
        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
                getString(R.string.brand_open_email_screen), getString(R.string.text_yes) );
        // 1001 is the request code of every child activity started here, so all their results
        // share this branch. toFrag names the change, which is written both to the page callback
        // and to the broadcast bundle, and sendSavedEvent then picks the tag; an unknown toFrag
        // still broadcasts the mail alone.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null && data.getExtras().containsKey("toFrag")) {
                    String toFrag = data.getExtras().getString("toFrag");
                    Logger2.debug(TAG + " onActivityResult() " + toFrag);
                    Bundle b = new Bundle();
                    b.putParcelable("mail", currentMail);

                    switch (toFrag) {
                        case "email recomended":
                            itemCallback.setRecommended(true);
                            b.putBoolean("isRecommended", true);
                            break;
                        case "email unrecomended":
                            itemCallback.setRecommended(false);
                            b.putBoolean("isRecommended", false);
                            break;
                        case "email saved":
                            itemCallback.setSaved(true);
                            b.putBoolean("isSaved", true);
                            break;
                        case "email unsaved":
                            itemCallback.setSaved(false);
                            b.putBoolean("isSaved", false);
                            break;
                    }
                    sendSavedEvent(b);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Logger2.debug(TAG + " onActivityResult() RESULT_CANCELED");
            }
        }
    }

    /**
     * onClick routes the back button here too, so both paths send diagnostics before finishing.
     */
    @Override
    public void onBackPressed() {
        Logger2.debug(TAG + " onBackPressed() ");
        sendDiagnostics();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back and options buttons register this listener.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.options_btn:

                showAddDialog();
                break;
        }
    }

    /**
     * Sends the chosen classification as a text/plain body. The dialog closes on any answer. Only
     * on true is the page updated and two broadcasts sent: one under the mail's old classification
     * marked as removed, then one under the new classification marked as added.
     */
    private final MailClassifyListener classificationListener = new MailClassifyListener() {
        @Override
        public void onMailClassified(final String classification, final MailHeader header) {
            Logger2.debug(TAG + " onMailClassified() from: " + header.getClassification() + " to: " + classification);
            RequestBody requestStateData = RequestBody.create(MediaType.parse("text/plain"), classification);
            viewModel.classifyEmail(requestStateData, header.getId(),
                    DatabaseProvider.getContainer(MailViewActivityDetail.this)
                            .getRepositories(MailViewActivityDetail.this))
                    .observe(MailViewActivityDetail.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean resObj) {
                            Logger2.debug(TAG + " onChanged() " + resObj);
                            dismissClassificationDialog();
                            if (resObj) {
                                showSuccessBanner(getString(R.string.email_classified_successfully), 500);
                                itemCallback.setClassification(classification);
                                sendClassificationEvents(header, classification);
                            }
                        }

                        private void sendClassificationEvents(MailHeader header, String classification) {
                            if (header != null) {
                                Bundle b = new Bundle();
                                b.putParcelable("mail", header);
                                // The old classification must be read before setClassification
                                // below changes the header; otherwise both broadcasts would go out
                                // under the new one.
                                switch (header.getClassification().toUpperCase()) {
                                    case "MARKETING":
                                        b.putString("tag", "UPDATE MARKETING MAIL");
                                        break;
                                    case "TRACKING":
                                        b.putString("tag", "UPDATE SHIPPING MAIL");
                                        break;
                                    case "ORDER":
                                        b.putString("tag", "UPDATE TRANSACTIONAL MAIL");
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + currentMail.getClassification().toUpperCase());
                                }
                                b.putBoolean("CLASSIFICATION REMOVED", true);
                                sendEventBroadcast(b);
                                Bundle b2 = new Bundle();
                                switch (classification.toUpperCase()) {
                                    case "MARKETING":
                                        b2.putString("tag", "UPDATE MARKETING MAIL");
                                        break;
                                    case "TRACKING":
                                        b2.putString("tag", "UPDATE SHIPPING MAIL");
                                        break;
                                    case "ORDER":
                                        b2.putString("tag", "UPDATE TRANSACTIONAL MAIL");
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + currentMail.getClassification().toUpperCase());
                                }
                                b2.putBoolean("CLASSIFICATION ADDED", true);
                                b2.putString("TO CLASSIFICATION", classification);
                                // Stored in upper case, the form the switches compare against.
                                header.setClassification(classification.toUpperCase());
                                b2.putParcelable("mail", header);
                                sendEventBroadcast(b2);
                            } else Logger2.debug(TAG + " email object is null");
                        }

                        private void dismissClassificationDialog() {
                            try {
                                getSupportFragmentManager().beginTransaction()
                                        .remove(getSupportFragmentManager().findFragmentByTag("MAIL CLASSIFICATION"))
                                        .commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    };
    /**
     * A successful save marks the page saved and broadcasts the change for currentMail; the
     * collection name is only logged.
     */
    private final CollectionCallback saveListener = new CollectionCallback() {

        @Override
        public void onSaveSuccess(String collection) {
            Logger2.debug(TAG + " onSaveSuccess() " + collection);
            dismissCollectionDialog();
            Bundle b = new Bundle();
            b.putParcelable("mail", currentMail);
            itemCallback.setSaved(true);
            b.putBoolean("isSaved", true);
            sendSavedEvent(b);
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG + " onCancel()");
            dismissCollectionDialog();
        }
    };
    /**
     * Receives the page fragments' actions, and each handler does what its body shows rather than
     * what its name says. refresh and hideLoading lock and unlock swiping, showPreview opens
     * classification, onMailDeleted handles recommending, onDateRangeChanged deletes, onMailMoved
     * shares, showLoading closes the screen and onMailOpened handles saving.
     */
    private final MailListView mailActionListener = new MailListView() {


        @Override
        public void refresh() {
            contentPager.setSwipeDisabled(true);
        }


        @Override
        public void hideLoading() {
            contentPager.setSwipeDisabled(false);
        }

        @Override
        public void showPreview(MailHeader mail, CustomTextView view, EmailActionCallback x) {
            // Kept so the classification answer can update this page.
            itemCallback = x;
            MailClassificationDialog dialog = new MailClassificationDialog(mail, mail.getClassification(), classificationListener);
            dialog.show(getSupportFragmentManager(), "MAIL CLASSIFICATION");
        }

        @Override
        public void onMailDeleted(final MailHeader mail, EmailActionCallback actionCallback) {
            Logger2.debug(TAG + " onRecommendButtonClicked() " + mail.isHasRecommended());
            itemCallback = actionCallback;
            currentMail = mail;

            // A mail already recommended goes to the removal screen. Otherwise the recommend
            // screen gets the brand name and logo from the local table, or from the mail itself
            // when the brand is not stored, together with the categories loaded so far.
            if (mail.isHasRecommended()) {
                Intent i = new Intent(MailViewActivityDetail.this, DeleteRecommendationActivity.class);
                i.putExtra("label", getString(R.string.label_remove_from_feed));
                i.putExtra("emailId", mail.getId());
                startActivityForResult(i, 1001);
            } else {
                AdBoxBrands brand = DatabaseProvider.getContainer(MailViewActivityDetail.this)
                        .getRepositories(MailViewActivityDetail.this)
                        .brandDao().fetchBrandById(mail.getBrandId());
                String name = "", logoUrl = "";
                if (brand == null) {
                    name = mail.getBrandName();
                    logoUrl = mail.getBrandUrl();
                } else {
                    name = brand.getName();
                    logoUrl = brand.getLogoUrl();
                }


                MailRecommendWrapper mailRecommendData = new MailRecommendWrapper("",
                        mail.getFeedImage(), name, logoUrl,
                        new MailRecommend(0, "", (int) mail.getBrandId(), (int) mail.getId()),
                        recommendCategories);

                Bundle recommendBundle = new Bundle();
                recommendBundle.putParcelable("mail_recommend", mailRecommendData);
                recommendBundle.putString("tag", "user-based");
                Intent i = new Intent(MailViewActivityDetail.this, RecommendActivity.class);
                i.putExtras(recommendBundle);
                startActivityForResult(i, 1001);
            }
        }

        @Override
        public void onDateRangeChanged(final long emailId, long epochTimestamp, String classification, final int index) {

            // index is the adapter position to remove. With singleBrand the mail is also dropped
            // from mails, and the header switches to the brand of the mail that now takes its
            // place: deleting B from A, B, C shows C's brand, while deleting the last mail leaves
            // the header as it was. The broadcast tag follows the classification passed in, and
            // other values throw.
            viewModel.deleteEmail(emailId, DatabaseProvider.getContainer(MailViewActivityDetail.this)
                    .getRepositories(MailViewActivityDetail.this))
                    .observe(MailViewActivityDetail.this, new Observer<CustomResponse>() {
                        @Override
                        public void onChanged(CustomResponse resObj) {
                            if (resObj.isSuccessful()) {
                                //if single brand mails delete email and fetch next brand icon
                                if (singleBrand) {
                                    int removePos = -1;
                                    for (int i = 0; i < mails.size(); i++) {
                                        if (mails.get(i).getId() == emailId) {
                                            removePos = i;
                                            break;
                                        }
                                    }
                                    if (removePos != -1) {
                                        mails.remove(removePos);
                                        if (removePos < mails.size()) fetchBrand2(mails.get(removePos).getBrandId());
                                    }
                                }
                                pagerAdapter.removeItemAt(index);

                                Bundle data = new Bundle();
                                switch (classification.toUpperCase()) {
                                    case "ORDER":
                                        data.putString("tag", "delete email order");
                                        break;
                                    case "MARKETING":
                                        data.putString("tag", "delete email marketing");
                                        break;
                                    case "TRACKING":
                                        data.putString("tag", "delete email shipping");
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + currentMail.getClassification().toUpperCase());
                                }

                                data.putLong("email_id", emailId);

                                sendEventBroadcast(data);

                            } else Logger2.showToast(MailViewActivityDetail.this, resObj.getMessage());

                        }
                    });
        }

        @Override
        public void onMailMoved(MailHeader headerData, EmailActionCallback x) {
            Logger2.debug(TAG + " onShareButtonClick() " + headerData.toString());

            // Gets share data from the view model and hands it to the share helper with the
            // shareSection from the extras; a failure shows the server message.
            viewModel.shareEmail(headerData.getId())
                    .observe(MailViewActivityDetail.this, new Observer<ShareResponse>() {
                        @Override
                        public void onChanged(ShareResponse resObj) {
                            if (resObj.isSuccessful()) {
                                Logger2.debug(TAG + " onShare() onChanged() ");
                                EmailShareHelper.shareEmailViaBranch(MailViewActivityDetail.this, resObj, headerData,
                                        getString(R.string.tag_brand_shipping), shareSection);
                            } else {
                                Logger2.showToast(MailViewActivityDetail.this, resObj.getMessage());
                            }
                        }
                    });
        }

        @Override
        public void showLoading() {
            Logger2.debug(TAG + " onBackButtonClicked()");
            // Closes the screen without diagnostics.
            handleBackButton3();


        }

        @Override
        public void setStarIcon(int position, ImageButton starNavIb) {
            Logger2.debug(TAG + " showHideNavigationButtons() onPageNavigateNext()" + position + " : " + mails.size());
            showHideNavigationButtons(position + 1, starNavIb);
        }

        @Override
        public void setFlagIcon(int position, ImageButton flagNavIb) {
            Logger2.debug(TAG + " showHideNavigationButtons() onPageNavigatePrevious()" + position + " : " + mails.size());
            showHideNavigationButtons(position - 1, flagNavIb);
        }

        @Override
        public void onMailOpened(MailHeader headerData, EmailActionCallback iCallback) {
            Logger2.debug(TAG + " onBookmarkButtonClicked() " + headerData.getId() + " " + headerData.isHasSaved());
            itemCallback = iCallback;
            currentMail = headerData;
            // A saved mail goes to the remove-from-collection screen. Otherwise the save fragment
            // opens with the collections observed so far and the activity's brandId, under the tag
            // dismissCollectionDialog removes.
            if (headerData.isHasSaved()) {
                Intent i = new Intent(MailViewActivityDetail.this, RemoveEmailFromCollectionActivity.class);
                i.putExtra("label", getString(R.string.label_remove_from_collection));
                i.putExtra("emailId", headerData.getId());
                startActivityForResult(i, 1001);
            } else {
                SaveEmailToCollectionFragment.newInstance(new EmailFeed(0, brandId, headerData.isHasSaved(), headerData.getId()), savedCollections, saveListener)
                        .show(getSupportFragmentManager(), "COLLECTION SAVE OR CREATE");
            }
        }

        // Bounds use mails.size(), which leaves out the end page and follows single-brand
        // deletions.
        private void showHideNavigationButtons(int position, ImageButton starNavIb) {
            Logger2.debug(TAG + " showHideNavigationButtons() " + position + " : " + mails.size());

            contentPager.setCurrentItem(position, true);
            starNavIb.setVisibility((position >= 0 && position < mails.size() - 1) ? View.VISIBLE : View.GONE);

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: the view model and extras come before the views, the views come
        // before loading mails, and both lists are created before any async answer can read them.
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG + " onCreate()");
        setContentView(R.layout.activity_mail_view_detail);


        viewModel = new ViewModelProvider(this).get(MailViewModel.class);

        Bundle b = getIntent().getExtras();
        readBundleData(b);

        recommendCategories = new ArrayList<>();
        savedCollections = new ArrayList<>();
        setupViews();
        loadMails(b);
        fetchGlobalCategories2();
        observeSavedCollections();

        checkAppLifecycle();
        logMixpanelEvent2(getString(R.string.brand_open_email));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps the item to a destination code, sends it to receivers in a NAVIGATE broadcast and
        // closes this screen; returning false keeps the item from being shown as selected.
        String dest;

        switch (menuItem.getItemId()) {
            case R.id.navigation_magazine:
                dest = "FED";
                break;
            case R.id.navigation_discovery:
                dest = "SVD";
                break;
            case R.id.navigation_profile:
                dest = "ROOT_PRF";
                break;
            default:
                dest = "HOM";
        }
        Logger2.debug(TAG + " onClick() SEND MESSAGE");
        Bundle b = new Bundle();
        b.putString("tag", "NAVIGATE");
        b.putString("data", dest);
        sendEventBroadcast(b);
        this.finish();
        return false;
    }

    protected void bounceNavInfinite3(View view) {
        Logger2.debug(TAG + " bounceNavInfinite()");

        // Starts the bounce_infinite animation resource on the given view.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_infinite);
        view.startAnimation(bounce);

    }

    protected void showRateDialogIfNeeded() {
        // The flag is cleared first, so each raise of the flag is checked once, even when no
        // prompt is shown.
        AppPreferences.getInstance(MailViewActivityDetail.this).putBoolean("IS APPLICATION LIFECYCLE", false);
        //check if user has already rated the app
        if (!AppPreferences.getInstance(MailViewActivityDetail.this)
                .getBoolean("HAS USER RATED", false)) {

            // Counts this session. A stored 1 is saved as 2, while a stored 2 becomes 3, requests
            // the rating flow and is saved as 0.
            int sessionCount = AppPreferences.getInstance(MailViewActivityDetail.this)
                    .getInt("USER SESSION COUNT", 0) + 1;

            //check if the user has already opened the app 3 times
            if (sessionCount >= 3) {
                //show the 'rate me' view
                showRateMeView();
            }
            //restart the counting of sessions after the third one
            AppPreferences.getInstance(MailViewActivityDetail.this).putInt("USER SESSION COUNT", sessionCount < 3 ? sessionCount : 0);
        }
    }
}
