package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.customviews.CenterLayoutManager;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.CustomViewPager;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.MailRecommendCategoryWrapper;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsWithFavEmailCount;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsWrapperForMagazine;
import com.melremex.admenotapp.data.adboxbrand.BrandsResponse;
import com.melremex.admenotapp.data.adboxbrand.MagazineBrandsTask;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailHeaderWrapperMagazine;
import com.melremex.admenotapp.data.mail.MailRecommend;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;
import com.melremex.admenotapp.detail.recommend.RecommendActivity;
import com.melremex.admenotapp.tooltip.TooltipActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import retrofit2.Call;
import retrofit2.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Shows unread marketing mails brand by brand, with a brand carousel above a mail pager. Each
 * entry in trackingBrands owns a half-open range [startIndex, endIndex) of pager positions. The
 * pager starts out as placeholders, and fetched mails are inserted into their brand's range.
 * Separator entries with negative ids are added to both lists, and shiftBrandIndices keeps the
 * later ranges in step.
 */
public class MagazineFragment extends LogFragment implements View.OnClickListener {

    public static final String TAG = MagazineFragment.class.getSimpleName();
    public LinearLayout carouselContainer;
    public RecyclerView carouselRecycler;
    public CustomViewPager mailViewPager;
    public DashboardVM dashboardVM;
    public MailPagerAdapter mailPagerAdapter;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public ImageButton optionsButton;
    public CustomTextView brandNameText;
    public LinearLayout contentLayout;
    public ProgressBar progressBar;
    public CarouselAdapter carouselAdapter;
    public ArrayList<Long> readMailIds;
    public CenterLayoutManager carouselLayoutManager;
    public int carouselItemWidth;
    public int prevPosition = 0;
    public int currentPosition;
    public MailHeader currentMail;
    public List<MailRecommendCategory> mailRecommendCategories;
    public List<SavedCollection> savedCollections;
    public List<AdBoxBrandsWrapperForMagazine> trackingBrands;
    public EmailActionCallback mailItemCallback;
    public MailHeader selectedMail;
    /**
     * Previous and next brand around the current page, recomputed in checkIfToPrefetchMailsAt;
     * either side may be null.
     */
    public Pair<AdBoxBrandsWrapperForMagazine, AdBoxBrandsWrapperForMagazine> adjacentBrands = null;
    /**
     * Written as a side effect of findAdjacentBrands. Together with currentStartIndex it holds the
     * range of the last brand that method examined, which is the brand containing the position
     * when one matched.
     */
    public int currentEndIndex = 0;
    public int currentStartIndex = 0;
    /**
     * These three counts come from the sorted-brands result. favMailsCount also marks the pager
     * position where the favorite brands' mails end.
     */
    public int favBrandsCount;
    public int favMailsCount;
    public int allMailsCount;
    /**
     * Each flag lets its separator or terminator be inserted at most once per load; resetState
     * clears them all.
     */
    public boolean brandsSeparatorAdded;
    public boolean brandsTerminatorAdded;
    public boolean mailsSeparatorAdded;
    public boolean mailsTerminatorAdded;
    /**
     * Debounce timer for carousel clicks; it is replaced on every click.
     */
    public Timer carouselTimer;
    public final BrandsSortedListener brandsSortedListener = new BrandsSortedListener() {
        @Override
        public void onBrandsSorted(AdBoxBrandsWithFavEmailCount brandsWithFavEmailCount) {
            Logger2.info(TAG, "onBrandsSorted() " + new Gson().toJson(brandsWithFavEmailCount));
            // true shows the content layout and hides the progress bar.
            setLoadingState(true);
            if (brandsWithFavEmailCount != null) {
                List<AdBoxBrands> brands = brandsWithFavEmailCount.getBrands();
                setFavBrandsCount(brandsWithFavEmailCount.getFavBrandsCount());
                setFavMailsCount(brandsWithFavEmailCount.getFavMailsCount());
                setAllMailsCount(brandsWithFavEmailCount.getAllMailsCounter());

                List<AdBoxBrands> synthesisBrands = new ArrayList<>();
                // With no unread mail at all, the carousel starts with a terminator brand (id -2)
                // followed by every brand. The pager holds only the end separator at position 0,
                // because trackBrands2 adds no placeholders when the total is 0.
                if (getAllMailsCount() == 0) {
                    synthesisBrands.add(new AdBoxBrands(-2, "", ""));
                    setBrandsTerminatorAdded(true);
                    // Adding all brands after terminator if no unread mails
                    synthesisBrands.addAll(brands);
                    setCarouselBrands(synthesisBrands);
                    if (!isMailsTerminatorAdded()) {
                        addMailsSeparator(-2, getString(R.string.text_you_are_all_contd_magazine_end), 0, 0, isMailsTerminatorAdded(), isBrandsSeparatorAdded());
                    }
                    refreshDashboard();
                }
                else {
                    // A non-zero total is taken to mean at least one brand is present.
                    AdBoxBrands firstBrand = brands.get(0);
                    setCarouselBrands(brands);
                    setBrandName(firstBrand.getName());
                    fetchBrandMails(firstBrand.getId(), 0, -1, true, false, false);
                }
            }
        }
    };

    public final MailListView mailActionListener = new MailListView() {
        @Override
        public void showLoading() {
            Logger2.debug(TAG + " onBackButtonClicked()");
            handleBackPress();
        }

        @Override
        public void hideLoading() {
            // Paired with refresh(): swiping is turned off there and back on here.
            getViewPager().setSwipeDisabled(false);
        }

        @Override
        public void onMailOpened(MailHeader mail, EmailActionCallback callback) {
            Logger2.debug(TAG + " onBookmarkButtonClicked() " + mail.getId() + " " + mail.isHasSaved());
            setMailItemCallback(callback);
            setSelectedMail(mail);
            if (mail.isHasSaved()) {
                Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
                intent.putExtra("label", getString(R.string.label_remove_from_collection));
                intent.putExtra("emailId", mail.getId());
                // Request code 1001 is shared by every mail action. onActivityResult tells them
                // apart by the toFrag extra and applies the result through the callback stored
                // just above.
                startActivityForResult(intent, 1001);
            }
            else {
                EmailFeed emailFeed = new EmailFeed(0, mail.getBrandId(), mail.isHasSaved(), mail.getId());
                // opens dialog to choose or create a new collection
                SaveEmailToCollectionFragment dialog = SaveEmailToCollectionFragment.newInstance(emailFeed, getSavedCollections(), getSaveCollectionListener());
                dialog.show(getChildFragmentManager(), "COLLECTION SAVE OR CREATE");
            }
        }

        @Override
        public void onMailDeleted(MailHeader mailHeader, EmailActionCallback callback) {
            Logger2.debug(TAG + " onRecommendButtonClicked() " + mailHeader.isHasRecommended());
            setMailItemCallback(callback);
            setSelectedMail(mailHeader);

            if (mailHeader.isHasRecommended()) {
                Intent intent = new Intent(getActivity(), DeleteRecommendationActivity.class);
                intent.putExtra("label", getString(R.string.label_remove_from_feed));
                intent.putExtra("emailId", selectedMail.getId());
                startActivityForResult(intent, 1001);
            }
            else {
                String brandName;
                String brandUrl;
                // The local brand row wins for name and logo. The mail header's own values are
                // used only when the brand is not in the database.
                AdBoxBrands brand = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(mailHeader.getBrandId());
                if (brand == null) {
                    brandName = mailHeader.getBrandName();
                    brandUrl = mailHeader.getBrandUrl();
                } else {
                    brandName = brand.getName();
                    brandUrl = brand.getLogoUrl();
                }
                MailRecommendWrapper mailRecommendWrapper = new MailRecommendWrapper("", mailHeader.getFeedImage(), brandName, brandUrl, new MailRecommend(0, "", (int) mailHeader.getBrandId(), (int) mailHeader.getId()), getMailRecommendCategories());
                Bundle args = new Bundle();
                args.putParcelable("mail_recommend", mailRecommendWrapper);
                args.putString("tag", "user-based");
                Intent intent = new Intent(getActivity(), RecommendActivity.class);
                intent.putExtras(args);
                startActivityForResult(intent, 1001);
            }
        }

        @Override
        public void showPreview(MailHeader mailHeader, CustomTextView tvLabelClassification, EmailActionCallback callback) {
            setMailItemCallback(callback);
            MailClassificationDialog dialog = new MailClassificationDialog(mailHeader, mailHeader.getClassification(), getClassifyListener());
            dialog.show(getChildFragmentManager(), "MAIL CLASSIFICATION");
        }

        @Override
        public void refresh() {
            getViewPager().setSwipeDisabled(true);
        }

        @Override
        public void onDateRangeChanged(long mailId, long brandId, String filterType, int modifiedPosition) {
            dashboardVM.deleteEmail2(mailId, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getActivity(), mResponse -> {
                if (mResponse.isSuccessful()) {
                    // The returned index is used both as the trackingBrands index and, plus one,
                    // as the carousel position.
                    Pair<AdBoxBrandsWrapperForMagazine, Integer> brandInfo = findBrandWrapperById(brandId);
                    AdBoxBrandsWrapperForMagazine trackingBrand = brandInfo.first;
                    int brandPos = brandInfo.second;
                    Logger2.info(TAG, " onDeleteMailClicked() " + new Gson().toJson(trackingBrands));
                    // If it was the last mail of the brand, move the carousel to the next brand
                    if (trackingBrand.getEndIndex() - trackingBrand.getStartIndex() == 1) {
                        scrollCarouselToCenter(brandPos + 1, 0);
                    }
                    // Decrement the endIndex of the brand
                    trackingBrand.setEndIndex(trackingBrand.getEndIndex() - 1);
                    trackingBrands.set(brandInfo.second, trackingBrand);
                    shiftBrandIndices(brandInfo.second, -1);
                    mailPagerAdapter.removeMailAt(modifiedPosition);
                    Logger2.info(TAG, "\n\n onDeleteMailClicked() " + new Gson().toJson(trackingBrands));
                } else {
                    Logger2.showError(getActivity(), mResponse.getMessage());
                }
            });
        }

        @Override
        public void setStarIcon(int curSourlPos, ImageButton btnStar) {
            // Goes one page forward; the button is hidden when the target lies outside [0, count).
            handleNavigation(curSourlPos + 1, btnStar);
        }

        @Override
        public void onMailMoved(MailHeader mail, EmailActionCallback callback) {
            dashboardVM.shareEmail(mail.getId()).observe(getViewLifecycleOwner(), response -> {
                if (response.isSuccessful()) {
                    Logger2.debug(TAG + " onShare() onChanged() ");
                    EmailShareHelper.shareEmailViaBranch(getActivity(), response, mail, getString(R.string.tag_brand_shipping), "magazine");
                } else {
                    Logger2.showError(getActivity(), response.getMessage());
                }
            });
        }

        @Override
        public void setFlagIcon(int curSourlPos, ImageButton btnFlag) {
            // Goes one page back, with the same visibility rule as setStarIcon.
            handleNavigation(curSourlPos - 1, btnFlag);
        }

        private void handleNavigation(int position, ImageButton button) {
            Logger2.debug(TAG + " handleNavigation() " + position);
            try {
                // ViewPager clamps an out-of-range item to the first or last page, so this cannot
                // move past either end.
                getViewPager().setCurrentItem(position, true);
                button.setVisibility(position < 0 || position >= getMailPagerAdapter().getCount() ? View.GONE : View.VISIBLE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    };

    public final MailClassifyListener mailClassifyListener = new MailClassifyListener() {
        @Override
        public void onMailClassified(String classification, MailHeader mailHeader) {
            Logger2.debug(TAG + " onMailClassified() from: " + mailHeader.getClassification() + " to: " + classification);
            // The classification is sent as a plain-text request body.
            RequestBody classificationBody = RequestBody.create(MediaType.parse("text/plain"), classification);
            dashboardVM.changeMailClassification2(classificationBody, mailHeader.getId(), DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getActivity(), mSuccess -> {
                Logger2.debug(TAG + " onChanged() " + mSuccess);
                // The dialog closes whatever the outcome. The page's label changes only on
                // success, through the callback stored in showPreview.
                closeClassificationDialog();
                if (mSuccess) {
                    showSuccessMessage(getString(R.string.email_classified_successfully));
                    mailItemCallback.onClassificationChanged(classification);
                }
            });
        }
    };

    public final CarouselClickListener carouselClickListener = new CarouselClickHandler(this);

    /**
     * Any exception while removing the dialog is logged and swallowed.
     */
    private void closeClassificationDialog() {
        try {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("MAIL CLASSIFICATION")).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the worker thread started in startPrefetchMails. The check itself touches views
     * and adapters, so it is posted back here.
     */
    private void runPrefetchOnUiThread(int mailPosition, boolean isEmailsFetched, boolean isLastPage) {
        getActivity().runOnUiThread(() -> checkIfToPrefetchMailsAt(mailPosition, isEmailsFetched, isLastPage));
    }

    public final CollectionCallback saveCollectionListener = new CollectionCallback() {

        @Override
        public void onSaveSuccess(final String message) {
            Logger2.debug(TAG + " onSaveSuccess() " + message);
            closeCollectionDialog();
            // Marks the page that opened the collection dialog, through the callback stored in
            // onMailOpened.
            getMailItemCallback().setSaved(true);
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG + " onCancel()");
            closeCollectionDialog();
        }
    };

    private void closeCollectionDialog() {
        dismissCollectionDialog();
    }

    public final void handleBackPress() {
        Logger2.debug(TAG + " handleBackButton()");
    }

    /**
     * Handles one page of a brand's mails. The first mail's brand decides which tracking entry is
     * updated, and the mails go into the pager between oldSize and newSize. For example, a brand
     * starting at 5 with 2 ids already fetched that receives 3 mails gives oldSize 7 and newSize
     * 10.
     */
    private void onMailsFetched(boolean isFirstLoad, boolean shouldMove, MailHeaderWrapperMagazine responseWrapper) {
        if (responseWrapper != null) {
            MailHeaderWrapper wrapper = responseWrapper.getWrapper();
            if (wrapper != null) {
                List<MailHeader> mails = wrapper.getContent();
                Logger2.info(TAG, "getNewMailsByCategory() " + new Gson().toJson(mails) + " \n\n");
                Logger2.info(TAG, "fetchMails() onChanged() isFirstLoad: " + isFirstLoad + " mailSize: " + wrapper.getContent().size() + " shouldMove: " + shouldMove + " brandId: " + (mails.isEmpty() ? " " : wrapper.getContent().get(0).getBrandId()));

                if (!mails.isEmpty()) {
                    // The response is capped to the brand's unread count before any indices are
                    // computed from its size.
                    mails = trimMailsToBrandCount(mails);
                    int brandIndex = 0;
                    AdBoxBrandsWrapperForMagazine trackingBrand = null;
                    for (AdBoxBrandsWrapperForMagazine adapt : trackingBrands) {
                        if (adapt.getId() == mails.get(0).getBrandId()) {
                            trackingBrand = adapt;
                            break;
                        }
                        brandIndex++;
                    }
                    int oldSize = trackingBrand.getStartIndex() + trackingBrand.getMailIds().size();
                    int newSize = mails.size() + oldSize;
                    AdBoxBrandsWrapperForMagazine brand = trackingBrand;
                    // brandIndex ends as the matched brand's position in trackingBrands.
                    int finalCurrentCount = brandIndex;
                    // Update the brand's mails and page number for tracking in Magazine
                    updateBrandMails(mails, wrapper.getNumber(), trackingBrand, finalCurrentCount);
                    mailPagerAdapter.insertMails(mails, oldSize, newSize);
                    if (isFirstLoad) {
                        resetToFirstMail();
                    }
                    else if (responseWrapper.isShouldMove()) {
                        mailViewPager.setCurrentItem(brand.getStartIndex());
                    }
                    // In case of scrolling while fetching mails
                    if (currentPosition >= oldSize && currentPosition < newSize) {
                        pageChangeListener.onPageSelected(currentPosition);
                    }
                }
                else {
                    Logger2.debug(TAG + " getNewMailsByCategory() MAILS IS NULL");
                    // An empty page triggers a fresh prefetch check at the current position.
                    startPrefetchMails(currentPosition, true, false);
                }
            }
        }

        // Runs for every response, including a null one.
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private CustomViewPager getViewPager() {
        return mailViewPager;
    }

    /**
     * The view model is told about every response; brands are loaded only on success.
     */
    private void onUnreadBrandsLoaded(BrandsResponse body) {
        Logger2.info(TAG, "getAdBoxUnreadBrands() " + new Gson().toJson(body.getBrands()));
        dashboardVM.onBrandsLoaded(body);
        if (body.isSuccessful()) {
            loadMagazineBrands(body.getBrands());
        }
    }

    public final void addBrandAsFavorite(long brandId, String brandName, boolean favorite) {
        // The toggled value is sent. On success the database, the banner and the unread-magazine
        // state are updated.
        dashboardVM.addBrandToFavorites2(brandId, brandName, !favorite).observe(getActivity(), mResponse -> {
            Logger2.debug(TAG + " addToFavorites() " + mResponse.toString());
            if (mResponse.isSuccessful()) {
                updateIsFavorite(brandId, !favorite);
                // The old value is passed: true means the brand was a favorite and has just been
                // removed.
                showFavBrandMessage(favorite);
                dashboardVM.checkUnreadMagazine(DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()));
            } else {
                Logger2.showError(getActivity(), mResponse.getMessage());
            }
        });
    }

    private void updateIsFavorite(long brandId, boolean favorite) {
        Logger2.debug(TAG + " updateIsFavorite() " + brandId + " " + favorite);
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().updateIsFavorite(brandId, favorite);
    }

    public final void forwardMail(long mailId) {
        HashMap<String, Long> forwardMailData = new HashMap<>();
        forwardMailData.put("adBoxEmailId", mailId);
        dashboardVM.forwardEmail2(forwardMailData).observe(getActivity(), new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse response) {
                if (response.isSuccessful()) {
                    showSuccessMessage(getString(R.string.msg_successfully_forwarded_to));
                } else {
                    Logger2.showError(getActivity(), response.getMessage());
                }
            }
        });
    }

    /**
     * Decides what to prefetch for a pager position. If the current brand still has unfetched
     * mails, its next page (pageNo + 1) is requested. Otherwise the first page of a brand asks for
     * the previous brand, and the last three positions ask for the next. For a brand in [10,15),
     * positions 12, 13, 14 and 15 match.
     */
    private void checkIfToPrefetchMailsAt(int mailPosition, boolean isEmailsFetched, boolean isLastPage) {
        AdBoxBrandsWrapperForMagazine currentTrackingBrand = findBrandWrapperAtPosition(mailPosition);
        Logger2.debug(TAG + " checkIfToPrefetchMails() brandName: " + (currentTrackingBrand != null ? currentTrackingBrand.getName() : null));
        // Pre fetch mails for the brand if not fetched yet
        if (currentTrackingBrand != null && !currentTrackingBrand.isEmailsFetched()) {
            fetchMailsByCategory(currentTrackingBrand.getId(), currentTrackingBrand.getLastMailTimeStamp(), currentTrackingBrand.getPageNo() + 1, false, false, true);
        }
        else {
            // Must run before the index checks below, because it sets currentStartIndex and
            // currentEndIndex.
            adjacentBrands = findAdjacentBrands(mailPosition, isEmailsFetched);
            Logger2.debug(TAG + " checkIfToPrefetchMails() " + " PREV BRAND: " + (adjacentBrands.first != null ? adjacentBrands.first.getName() : "NULL ") + " NEXT BRAND: " + (adjacentBrands.second != null ? adjacentBrands.second.getName() : "NULL ") + " mailPosition: " + mailPosition + " endIndex: " + currentEndIndex + " isLastPage: " + isLastPage);

            // Check if it's the first item in the tracking brand
            if (mailPosition == currentStartIndex) {
                // Fetch mails for the previous brand
                if (adjacentBrands.first != null && !adjacentBrands.first.isEmailsFetched()) {
                    fetchNextBrandMails2(adjacentBrands.first, true);
                }
            }
            // Check if you are the last item in the tracking brand
            else if (mailPosition == currentEndIndex
                    || mailPosition == (currentEndIndex - 1)
                    || mailPosition == (currentEndIndex - 2)
            ) {
                // Fetch mails for next brand
                if (adjacentBrands.second != null && !adjacentBrands.second.isEmailsFetched()) {
                    fetchNextBrandMails2(adjacentBrands.second, false);
                }
            }
        }
    }

    private MailClassifyListener getClassifyListener() {
        return mailClassifyListener;
    }

    private MailHeader setSelectedMail(MailHeader selectedMail) {
        this.selectedMail = selectedMail;
        return this.selectedMail;
    }

    private MailHeader getSelectedMail() {
        return selectedMail;
    }

    private int getFavBrandsCount() {
        return favBrandsCount;
    }

    private List<SavedCollection> getSavedCollections() {
        return savedCollections;
    }

    private int setFavBrandsCount(int favBrandsCount) {
        this.favBrandsCount = favBrandsCount;
        return this.favBrandsCount;
    }

    private EmailActionCallback getMailItemCallback() {
        return mailItemCallback;
    }

    private EmailActionCallback setMailItemCallback(EmailActionCallback mailItemCallback) {
        this.mailItemCallback = mailItemCallback;
        return this.mailItemCallback;
    }

    private CollectionCallback getSaveCollectionListener() {
        return saveCollectionListener;
    }

    private List<MailRecommendCategory> getMailRecommendCategories() {
        return mailRecommendCategories;
    }

    private List<MailRecommendCategory> setMailRecommendCategories(List<MailRecommendCategory> mailRecommendCategories) {
        this.mailRecommendCategories = mailRecommendCategories;
        return this.mailRecommendCategories;
    }

    public final void showFavBrandMessage(boolean isRemoved) {
        Logger2.debug(TAG + " showBrandRemovedMessage()");
        Intent intent = new Intent(getActivity(), BannerActivity.class);
        intent.putExtra("msg", isRemoved ? getString(R.string.msg_fav_brand_removed) : getString(R.string.msg_fav_brand_added));
        startActivity(intent);
    }

    public final void showSuccessMessage(String message) {
        Logger2.debug(TAG + " showSuccessMag()");
        Intent intent = new Intent(getActivity(), BannerActivity.class);
        intent.putExtra("msg", message);
        startActivity(intent);
    }

    public static Timer getCarouselTimer(MagazineFragment fragment) {
        return fragment.carouselTimer;
    }

    public static Timer setCarouselTimer(MagazineFragment fragment, Timer carouselTimer) {
        fragment.carouselTimer = carouselTimer;
        return carouselTimer;
    }

    private int getPrevPosition() {
        return prevPosition;
    }

    private int setPrevPosition(int prevPosition) {
        this.prevPosition = prevPosition;
        return this.prevPosition;
    }

    /**
     * Entry point used by the carousel click runnable on the UI thread.
     */
    public static void scrollToBrandMails(MagazineFragment fragment, AdBoxBrands brand, int carouselPosition) {
        fragment.checkIfHasMailsInViewPager(brand, carouselPosition);
    }

    private int setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this.currentPosition;
    }

    private RecyclerView getCarouselRecycler() {
        return carouselRecycler;
    }

    private MailHeader getCurrentMail() {
        return currentMail;
    }

    private MailHeader setCurrentMail(MailHeader currentMail) {
        this.currentMail = currentMail;
        return this.currentMail;
    }

    private int getFavMailsCount() {
        return favMailsCount;
    }

    private int setFavMailsCount(int favMailsCount) {
        this.favMailsCount = favMailsCount;
        return this.favMailsCount;
    }

    private int getAllMailsCount() {
        return allMailsCount;
    }

    private int setAllMailsCount(int allMailsCount) {
        this.allMailsCount = allMailsCount;
        return this.allMailsCount;
    }

    private boolean isBrandsSeparatorAdded() {
        return brandsSeparatorAdded;
    }

    private boolean setBrandsSeparatorAdded(boolean brandsSeparatorAdded) {
        this.brandsSeparatorAdded = brandsSeparatorAdded;
        return this.brandsSeparatorAdded;
    }

    private boolean isBrandsTerminatorAdded() {
        return brandsTerminatorAdded;
    }

    private boolean setBrandsTerminatorAdded(boolean brandsTerminatorAdded) {
        this.brandsTerminatorAdded = brandsTerminatorAdded;
        return this.brandsTerminatorAdded;
    }

    private boolean isMailsSeparatorAdded() {
        return mailsSeparatorAdded;
    }

    private boolean setMailsSeparatorAdded(boolean mailsSeparatorAdded) {
        this.mailsSeparatorAdded = mailsSeparatorAdded;
        return this.mailsSeparatorAdded;
    }

    private boolean isMailsTerminatorAdded() {
        return mailsTerminatorAdded;
    }

    private boolean setMailsTerminatorAdded(boolean mailsTerminatorAdded) {
        this.mailsTerminatorAdded = mailsTerminatorAdded;
        return this.mailsTerminatorAdded;
    }

    private CarouselAdapter getCarouselAdapter() {
        return carouselAdapter;
    }

    private AdBoxBrandsWrapperForMagazine getBrandAtPosition(int position) {
        return findBrandWrapperAtPosition(position);
    }

    private MailPagerAdapter getMailPagerAdapter() {
        return mailPagerAdapter;
    }

    private LinearLayout getCarouselLayout() {
        return carouselContainer;
    }

    private int setCarouselItemWidth(int carouselItemWidth) {
        this.carouselItemWidth = carouselItemWidth;
        return this.carouselItemWidth;
    }

    private ArrayList<Long> getReadMailIds() {
        return readMailIds;
    }

    private List<AdBoxBrandsWrapperForMagazine> getTrackingBrands() {
        return trackingBrands;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                requestDashboardRefresh();
                break;
            case R.id.options_btn:
                showAddToMagazineDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check if for recommend and save request return
        if (requestCode == 1001) {
            if (resultCode == -1) {
                if (data.getExtras() != null && data.getExtras().containsKey("toFrag")) {
                    String to = data.getExtras().getString("toFrag");
                    Logger2.debug(TAG + " onActivityResult() " + to);
                    Bundle extras = new Bundle();
                    extras.putParcelable("mail", getSelectedMail());
                    // Values must match the toFrag strings exactly, spelling included; any other
                    // value changes nothing.
                    switch (to) {
                        case "email recomended":
                            getMailItemCallback().setRecommended(true);
                            break;
                        case "email unrecomended":
                            getMailItemCallback().setRecommended(false);
                            break;
                        case "email saved":
                            getMailItemCallback().setSaved(true);
                            break;
                        case "email unsaved":
                            getMailItemCallback().setSaved(false);
                            break;
                    }
                }
            }
            else if (resultCode == 0) {
                Logger2.debug(TAG + " onActivityResult() RESULT_CANCELED");
            }
        }
    }

    public final void showMailFooterPopup() {
        AppPreferences preferences = AppPreferences.getInstance(getActivity());
        // The popup shows while this preference is false or absent. The same key is handed to
        // TooltipActivity.
        if (!preferences.getBoolean("SHOULD HIDE MAIL CONTENT FOOTER POPUP", false)) {
            TooltipActivity.start(getActivity(), R.layout.popup_mail_content_footer, "SHOULD HIDE MAIL CONTENT FOOTER POPUP");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG + " onCreate()");
        // Scoped to the activity, so this view model is shared with other fragments of the same
        // activity.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onCreateView()");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_magazine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug(TAG + " onViewCreated()");

        // These lists must exist before initializeState, whose resetState calls isEmpty on
        // trackingBrands.
        mailRecommendCategories = new ArrayList<>();
        savedCollections = new ArrayList<>();
        trackingBrands = new ArrayList<>();

        bindViews(view);
        // The adapter is created before initializeState so resetState can clear it. With no pages,
        // the initial onPageSelected(0) does nothing, which matters because readMailIds stays null
        // until trackBrands2.
        setupViewPager(new ArrayList(0));
        // false shows the progress bar and hides the content until the sorted brands arrive.
        setLoadingState(false);
        initializeState();
        loadRecommendCategories();
    }

    public final void initializeState() {
        setLoadingState(false);
        resetState();
        loadUnreadBrands2();
    }

    public final void bindViews(View contentView) {
        contentLayout = contentView.findViewById(androidx.transition.R.id.content);
        progressBar = contentView.findViewById(R.id.pbar);

        carouselContainer = contentView.findViewById(io.intercom.android.R.id.parent);
        carouselRecycler = contentView.findViewById(R.id.carousel_rv);
        carouselRecycler.setItemAnimator(new DefaultItemAnimator());
        carouselLayoutManager = new CenterLayoutManager(getActivity(), CenterLayoutManager.HORIZONTAL, false);
        carouselRecycler.setLayoutManager(carouselLayoutManager);
        carouselAdapter = new CarouselAdapter(getActivity(), new ArrayList<>(0), carouselClickListener);
        carouselRecycler.setAdapter(carouselAdapter);

        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(carouselRecycler);

        ImageButton cancelButton = contentView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);
        optionsButton = contentView.findViewById(R.id.options_btn);
        optionsButton.setOnClickListener(this);

        brandNameText = contentView.findViewById(R.id.brand_name_tv);

        mailViewPager = contentView.findViewById(R.id.mail_content_rv);
        // Keeps three pages on each side of the current one alive.
        mailViewPager.setOffscreenPageLimit(3);
    }

    public final void observeUnreadBrands() {
        // Tied to the view lifecycle, so the observer stops with the view and a new one is added
        // with the next view.
        dashboardVM.fetchNewBrands().observe(getViewLifecycleOwner(), body -> {
            onUnreadBrandsLoaded(body);
        });
    }

    /**
     * Clears flags, tracking ranges, pages and carousel items so that a reload starts empty.
     * trackingBrands must already be non-null.
     */
    public final void resetState() {
        setBrandsSeparatorAdded(false);
        setBrandsTerminatorAdded(false);
        setMailsSeparatorAdded(false);
        setMailsTerminatorAdded(false);
        adjacentBrands = null;
        if (!getTrackingBrands().isEmpty()) {
            getTrackingBrands().clear();
        }
        if (getMailPagerAdapter() != null) {
            getMailPagerAdapter().clear();
        }
        if (getCarouselAdapter() != null) {
            getCarouselAdapter().clear();
        }
    }

    public final void loadUnreadBrands2() {
        // Only logged; the brands used come from the observer below.
        List<?> unreadBrands = dashboardVM.unreadBrands;
        Logger2.info(TAG, " loadUnreadBrands() " + new Gson().toJson(unreadBrands));
        observeUnreadBrands();
    }

    public final void setupViewPager(List<MailHeader> mails) {
        Logger2.debug(TAG + " setupViewpager() " + mails.size() + " ad-box-emails");
        boolean isDashboard = false;
        mailPagerAdapter = new MailPagerAdapter(getChildFragmentManager(), mails, mailActionListener, "BRANDWISE", isDashboard, "ad-box-emails", false);
        mailViewPager.setAdapter(mailPagerAdapter);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // We don't need this method in our case
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            /**
             * gets called when view pager scrolls and
             * is used to insert the brands separator and terminator
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger2.debug(TAG + " onPageScrolled() " + position);
                // onPageScrolled fires many times per swipe. The check runs only when the integer
                // position changes and only when moving forward.
                if (getPrevPosition() != position) {
                    if (position - getPrevPosition() > 0) {
                        checkIfToAddBrandsSeparator(position);
                    }
                    setPrevPosition(position);
                }
            }

            /**
             * gets called when a page is selected,
             * used for updating views
             */
            @Override
            public void onPageSelected(int position) {
                Logger2.info(TAG, " onPageSelected() " + "position: " + position + " prevPosition: " + getPrevPosition() + " viewpagerCount: " + getMailPagerAdapter().getMails().size());
                setCurrentPosition(position);
                // In case there are no mails
                if (getMailPagerAdapter().getCount() > 0 && position < getMailPagerAdapter().getCount()) {
                    // Set current mail
                    setCurrentMail(getMailPagerAdapter().getMailAt(position));
                    // Check if to mark current mail as read and hide border from relevant brand in the carousel
                    Logger2.debug(TAG + " onPageSelected() mail id: " + getCurrentMail().getId());
                    handleMailSelection(getCurrentMail().getId(), getCurrentMail().getBrandId(), getCurrentMail().getState());
                    // Check if to insert mails separator
                    checkIfToAddMailsSeparator(position);
                    refreshCarouselItem(position);
                    // Check if to prefetch the mails
                    try {
                        AdBoxBrandsWrapperForMagazine currentTrackingBrand = getBrandAtPosition(position);
                        // The third argument is true when this page's brand is the last tracked
                        // brand.
                        prefetchMailsAt(position, currentTrackingBrand.isEmailsFetched(), currentTrackingBrand.getId() == getTrackingBrands().get(getTrackingBrands().size() - 1).getId());
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // ViewPager does not report the initial page to a listener, so page 0 is handled by hand
        // before the listener is added.
        pageChangeListener.onPageSelected(0);
        mailViewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void checkIfHasMailsInViewPager(AdBoxBrands brand, int carouselPosition) {
        // The tapped brand's own range: a separator may stand in the tracking list before the
        // carousel has its place.
        AdBoxBrandsWrapperForMagazine trackingBrand = findBrandWrapperById(brand.getId()).first;
        int mailPosition = trackingBrand.getStartIndex();
        Logger2.debug(TAG + " checkIfHasMailsInViewpager() brandPos: " + carouselPosition + " mailPos: " + mailPosition + " tracking brand: " + trackingBrand.toString());
        moveMailToPosition(mailPosition);
    }

    public final void moveMailToPosition(int mailPosition) {
        Logger2.debug(TAG + " moveMailToCorrectPosition() " + mailPosition);
        mailViewPager.setCurrentItem(mailPosition);
    }

    /**
     * Finds the brand whose range holds the position and centers it in the carousel. Brands with
     * empty ranges are not counted. For example, with A [0,3), B [3,3) and C [3,6), position 4
     * gives C at carousel position 1.
     */
    public final void updateViewInCarousel2(int position) {
        Logger2.debug(TAG + "  updateViewInCarousel() position: " + position);
        int adapterPosition = -1;
        // Loop through the tracked brands to find brand name at current position
        for (AdBoxBrandsWrapperForMagazine trackingBrand : getTrackingBrands()) {
            // Skip separators
            if (trackingBrand.getStartIndex() == trackingBrand.getEndIndex()) {
                continue;
            }
            // We are starting at 0, so we increase it
            ++adapterPosition;
            // If found set adapter at the correct position
            if (position >= trackingBrand.getStartIndex() && position < trackingBrand.getEndIndex()) {
                updateBrandNameText(trackingBrand.getName());
                if (adapterPosition != -1) {
                    scrollCarouselToCenter(adapterPosition, 0);
                }
                break;
            }
        }
    }

    public final void handleMailSelection(long mailId, long brandId, String mailState) {
        // Only positive ids are real mails. Separators (-1, -2) and placeholders (-3) hide the
        // options button and are never marked read.
        if (mailId > 0) {
            setOptionsButtonVisibility(View.VISIBLE);
            checkIfToMarkMailAsRead2(mailId, mailState);
            updateReadMails2(brandId, mailId, true);
        }
        else {
            setOptionsButtonVisibility(View.GONE);
        }
    }

    public final void resetToFirstMail() {
        // setCurrentItem does not fire onPageSelected when the pager is already on that item, so
        // selection is dispatched directly.
        pageChangeListener.onPageSelected(0);
        mailViewPager.setCurrentItem(0);
        logEvent3(getString(R.string.tag_magazine_open_email));
        // show mail footer popup unless it was hidden
        showMailFooterPopup();
    }

    public final void refreshDashboard() {
        // Tells the dashboard that every magazine mail has been read.
        dashboardVM.setAllMailsRead(true);
    }

    private void requestDashboardRefresh() {
        dashboardVM.setHeaderVisible(true);
    }

    public final void setLoadingState(boolean isVisible) {
        // The flag names the content: true shows the content and hides the progress bar.
        contentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    public final void setOptionsButtonVisibility(int visible) {
        optionsButton.setVisibility(visible);
    }

    public final void updateBrandNameText(String brandName) {
        Logger2.debug(TAG + " onCarouselClick updateBrandName() " + brandName);
        brandNameText.setText(brandName);
    }

    private void setBrandName(String brandName) {
        updateBrandNameText(brandName);
    }

    /**
     * Inserts the "all caught up" pages. At the last favorite mail (favMailsCount - 1), with every
     * favorite read, the middle separator (-1) goes right after it. When only one brand is
     * tracked, the end terminator (-2) goes there instead, once all named brands are read. For 4
     * favorite mails out of 10, the separator lands at 4. The last real mail then moves from 9 to
     * 10, which is why the terminator check uses allMailsCount rather than allMailsCount - 1 when
     * favorites exist.
     */
    private void checkIfToAddMailsSeparator(int mailPosition) {
        boolean areFavEmailsRead = true;
        Logger2.debug(TAG + " checkIfToAddMailsSeperator() " + mailPosition + " favEmailsCount: " + getFavMailsCount() + " allMailsCount: " + getAllMailsCount() + " isMailsSeperatorAdded " + isMailsSeparatorAdded() + " isMailsTerminatorAdded " + isMailsTerminatorAdded() + " brandSize: " + getTrackingBrands().size());
        if (mailPosition == (getFavMailsCount() - 1)) {
            // if fav emails count is 0 means fav brands count will be 0 as well, hence exit
            if (getFavMailsCount() != 0 && !isMailsSeparatorAdded()) {
                // If there is more than one brand, then check the unread emails of the favorite brands
                if (getTrackingBrands().size() > 1) {
                    for (AdBoxBrandsWrapperForMagazine brand : getTrackingBrands()) {
                        // Check if the brand is set as favorite
                        if (brand.isFavorite()) {
                            // Check if brand has unread emails
                            if (brand.getReadMailIds().size() < brand.getMailCount()) {
                                areFavEmailsRead = false;
                                break;
                            }
                        }
                    }
                    Logger2.debug(TAG + " checkIfToAddMailsSeperator() areAllFavEmailsRead: " + areFavEmailsRead + " isMailSeparatorAdded: " + isMailsSeparatorAdded());
                    if (areFavEmailsRead) {
                        insertSeparator(-1, getString(R.string.text_you_are_all_contd_magazine_middle), getFavBrandsCount(), mailPosition + 1, isMailsSeparatorAdded(), isBrandsSeparatorAdded());
                        setMailsSeparatorAdded(true);
                    }
                }
                else {
                    // Add terminator separator
                    if (!isMailsTerminatorAdded()) {
                        for (int i = 0; i < getTrackingBrands().size(); i++) {
                            AdBoxBrandsWrapperForMagazine brand = getTrackingBrands().get(i);
                            // Separator entries carry an empty name, so they are left out of the
                            // all-read check.
                            if (!brand.getName().isEmpty()) {
                                if (brand.getReadMailIds().size() < brand.getMailCount()) {
                                    Logger2.debug(TAG + " checkIfToAddMailsTerminator() " + brand.getReadMailIds().size() + " email count: " + brand.getMailCount());
                                    areFavEmailsRead = false;
                                    break;
                                }
                            }
                        }
                        Logger2.debug(TAG + " checkIfToAddMailsTerminator() areAllFavEmailsRead: " + areFavEmailsRead + " isMailsTerminatorAdded: " + isMailsTerminatorAdded() + " trackingBrands: " + new Gson().toJson(getTrackingBrands()));
                        if (areFavEmailsRead) {
                            // The carousel position is the tracked-brand count, so the terminator
                            // is placed after every brand.
                            insertSeparator(-2, getString(R.string.text_you_are_all_contd_magazine_end), getTrackingBrands().size(), mailPosition + 1, isMailsTerminatorAdded(), isBrandsTerminatorAdded());
                            setMailsTerminatorAdded(true);
                            setMailsSeparatorAdded(true);
                        }
                    }
                }
            }
        }
        else if (mailPosition == (getFavMailsCount() == 0 ? getAllMailsCount() - 1 : getAllMailsCount())) {
            // Add terminator separator
            if (!isMailsTerminatorAdded()) {
                for (int i = 0; i < getTrackingBrands().size(); i++) {
                    AdBoxBrandsWrapperForMagazine brand = getTrackingBrands().get(i);

                    if (!brand.getName().isEmpty()) {
                        if (brand.getReadMailIds().size() < brand.getMailCount()) {
                            Logger2.debug(TAG + " checkIfToAddMailsTerminator() brand name:  " + brand.getName() + " : " + brand.getReadMailIds().size() + " email count: " + brand.getMailCount());
                            areFavEmailsRead = false;
                            break;
                        }
                    }
                }
                Logger2.debug(TAG + " checkIfToAddMailsTerminator() areAllEmailsRead: " + areFavEmailsRead + " isMailsTerminatorAdded: " + isMailsTerminatorAdded() + " trackingBrands: " + new Gson().toJson(getTrackingBrands()));
                if (areFavEmailsRead) {
                    insertSeparator(-2, getString(R.string.text_you_are_all_contd_magazine_end), getTrackingBrands().size(), mailPosition + 1, isMailsTerminatorAdded(), isBrandsTerminatorAdded());
                    setMailsTerminatorAdded(true);
                }
            }
        }
    }

    /**
     * Adds a placeholder brand (id -1) to the carousel. Scrolling waits for the next layout
     * because the new item has no view before then. The listener removes itself, so it runs once.
     */
    private void addBrandsSeparator(int carouselPosition) {
        Logger2.debug(TAG + " addBrandsSeperator() " + carouselPosition);
        // Add a fake adapter on which scroll to position will be set
        getCarouselAdapter().addItem(new AdBoxBrands(-1, "", ""), carouselPosition);

        // Add a global layout and move to complete brand filtering
        getCarouselRecycler().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger2.debug(TAG + " addBrandsSeperator() onGlobalLayout() ");
                // scroll now
                scrollCarouselToCenter(carouselPosition, 0);
                setBrandsSeparatorAdded(true);
                getCarouselRecycler().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void checkIfToMarkMailAsRead2(long mailId, String mailState) {
        // Check if email already exists then don't add it one more time
        Logger2.debug(TAG + " checkIfToMarkMailAsRead() " + mailId + " mailState: " + mailState + " exists: " + getReadMailIds().contains(mailId) + " " + "\n readMailIds: " + getReadMailIds().toString());
        // Each id is acted on once per load; readMailIds is recreated in trackBrands2.
        if (!getReadMailIds().contains(mailId)) {
            // Check if it is an actual mail or not
            if (mailId > 0) {
                // Check if email is unread and call API
                if (mailState != null && !mailState.isEmpty() && mailState.equalsIgnoreCase("UNREAD")) {
                    final MailHeader readMail = getCurrentMail();
                    dashboardVM.markMailAsRead2(mailId, "mark-email-read", DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getActivity(), new Observer<CustomResponse>() {
                        @Override
                        public void onChanged(CustomResponse response) {
                            // The database write and the read-list updates run on a new thread,
                            // off the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger2.debug(TAG + " markEmailAsRead() onChanged() " + mailId);
                                    // update the mail locally
                                    if (response.isSuccessful()) {
                                        updateEmailInDb(readMail);
                                        getReadMailIds().add(mailId);
                                        updateReadMails2(readMail.getBrandId(), readMail.getId(), response.isSuccessful());
                                    }
                                }
                            }).start();
                        }
                    });
                }
            }
            else {
                getReadMailIds().add(mailId);
                updateReadMails2(getCurrentMail().getBrandId(), getCurrentMail().getId(), true);
            }
        }
    }

    public final void updateEmailInDb(MailHeader mailHeader) {
        Logger2.debug(TAG + " updateEmailInDb() " + mailHeader.toString());
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).emailDao().markEmailAsRead(mailHeader.getId(), "READ");
    }

    /**
     * Runs on forward swipes only. At position favMailsCount, the first page after the favorite
     * mails, the brands separator is added once every favorite is read. The scan relies on
     * favorite brands coming first in trackingBrands: reaching a non-favorite before any unread
     * favorite means all favorites are read.
     */
    private void checkIfToAddBrandsSeparator(int mailPosition) {
        Logger2.debug(TAG + " checkIfToAddBrandsSeperator() mailPos: " + mailPosition + " favEmailscount: " + getFavMailsCount());
        if (mailPosition == getFavMailsCount()) {
            // if fav emails count is 0 means fav brands count will be 0 as well, hence exit
            // Add the favorite brands separator if favorites exist and if its not already added
            if (getFavMailsCount() != 0 && !isBrandsSeparatorAdded()) {
                if (getTrackingBrands().size() > 1) {
                    boolean areFavEmailsRead = false;
                    for (AdBoxBrandsWrapperForMagazine brand : getTrackingBrands()) {
                        // Reaching a non favorite brand means the favorite brands before it are read
                        if (!brand.isFavorite()) {
                            areFavEmailsRead = true;
                            break;
                        }
                        // Check if brand has unread emails
                        if (brand.getReadMailIds().size() < brand.getMailCount()) {
                            break;
                        }
                    }
                    Logger2.debug(TAG + " checkIfToAddBrandsSeperator() areAllFavEmailsRead: " + areFavEmailsRead + " isBrandsSeperatorAdded: " + isBrandsSeparatorAdded());
                    if (areFavEmailsRead) {
                        addBrandsSeparator(getFavBrandsCount());
                    }
                }
                // If there is only one brand, then check all unread emails of all the brands
                else {
                    // Add terminator separator
                    if (!isBrandsTerminatorAdded()) {
                        boolean areAllEmailsRead = true;
                        // The last tracked brand is left out of this all-read check.
                        for (int i = 0; i < getTrackingBrands().size() - 1; i++) {
                            AdBoxBrandsWrapperForMagazine brand = getTrackingBrands().get(i);
                            if (!brand.getName().isEmpty()) {
                                if (brand.getReadMailIds().size() < brand.getMailCount()) {
                                    areAllEmailsRead = false;
                                    break;
                                }
                            }
                        }
                        Logger2.debug(TAG + " checkIfToAddBrandsTerminator() areAllEmailsRead: " + areAllEmailsRead + " isBrandsTerminatorAdded: " + isBrandsTerminatorAdded() + " trackingBrands: " + new Gson().toJson(getTrackingBrands()));
                        if (areAllEmailsRead) {

                            // The terminator brand (id -2) goes at the end of the carousel and is
                            // centered after the next layout.
                            getCarouselAdapter().addItem(new AdBoxBrands(-2, "", ""), getCarouselAdapter().getItemCount());
                            getCarouselRecycler().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    Logger2.debug(TAG + " checkIfToAddBrandsTerminator() onGlobalLayout() ");
                                    setBrandsSeparatorAdded(true);
                                    setBrandsTerminatorAdded(true);
                                    // scroll now
                                    scrollCarouselToCenter(getCarouselAdapter().getItemCount() - 1, 0);
                                    getCarouselRecycler().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                            refreshDashboard();
                        }
                    }
                }
            }
        }
        else if (mailPosition == (getFavMailsCount() == 0 ? getAllMailsCount() : getAllMailsCount() + 1)) {
            // Add terminator separator
            if (!isBrandsTerminatorAdded()) {
                boolean areAllEmailsRead = true;
                for (int i = 0; i < getTrackingBrands().size() - 1; i++) {
                    AdBoxBrandsWrapperForMagazine brand = getTrackingBrands().get(i);
                    if (!brand.getName().isEmpty()) {
                        if (brand.getReadMailIds().size() < brand.getMailCount()) {
                            areAllEmailsRead = false;
                            break;
                        }
                    }
                }
                Logger2.debug(TAG + " checkIfToAddBrandsTerminator() areAllEmailsRead: " + areAllEmailsRead + " isBrandsTerminatorAdded: " + isBrandsTerminatorAdded() + " trackingBrands: " + new Gson().toJson(getTrackingBrands()));
                if (areAllEmailsRead) {

                    getCarouselAdapter().addItem(new AdBoxBrands(-2, "", ""), getCarouselAdapter().getItemCount());
                    getCarouselRecycler().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Logger2.debug(TAG + " checkIfToAddBrandsTerminator() onGlobalLayout() ");
                            setBrandsTerminatorAdded(true);
                            // scroll now
                            scrollCarouselToCenter(getCarouselAdapter().getItemCount() - 1, 0);
                            getCarouselRecycler().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    refreshDashboard();
                }
            }
        }
    }

    private void refreshCarouselItem(int position) {
        updateViewInCarousel2(position);
    }

    /**
     * Posted to the UI thread because the mark-read callback calls it from a worker thread. The
     * tracking index is used as the carousel position.
     */
    public final void removeBorder2(int position) {
        Logger2.debug(TAG + " removeBorder() ");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCarouselAdapter().removeBorder(position);
            }
        });
    }

    private void prefetchMailsAt(int mailPosition, boolean isEmailsFetched, boolean isLastPage) {
        startPrefetchMails(mailPosition, isEmailsFetched, isLastPage);
    }

    public final void startPrefetchMails(int mailPosition, boolean isEmailsFetched, boolean isLastPage) {
        Logger2.debug(TAG + " checkIfToPrefetchMails() mailPos: " + mailPosition);
        // The worker thread only posts the check back to the UI thread.
        new Thread(() -> runPrefetchOnUiThread(mailPosition, isLastPage, isEmailsFetched)).start();
    }

    public final void showAddToMagazineDialog() {
        AddToMagazineDialog dialog = AddToMagazineDialog.newInstance(getCurrentMail());
        // The tag must match the one looked up in dismissAddToMagazineDialog.
        dialog.show(getActivity().getSupportFragmentManager(), "add to magazine or forward");
        dialog.setActionListener(magazineActionListener);
    }

    public final void dismissAddToMagazineDialog() {
        getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("add to magazine or forward")).commit();
    }

    public final void dismissCollectionDialog() {
        try {
            // Only a NullPointerException is caught here.
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("COLLECTION SAVE OR CREATE")).commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final MagazineActionListener magazineActionListener = new MagazineActionListener() {
        @Override
        public void onAddToMagazine(MailHeader mailHeader) {
            Logger2.debug(TAG + " onAddToMagazine() " + getCurrentMail().toString());
            AdBoxBrands brand = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().fetchBrandById(getCurrentMail().getBrandId());
            // If the brand is not in the local database, nothing is favorited, but the dialog
            // still closes.
            if (brand != null) {
                addBrandAsFavorite(getCurrentMail().getBrandId(), brand.getName(), brand.isFavouriteBrand());
            }
            closeMagazineDialog();
        }

        @Override
        public void onForward() {
            Logger2.debug(TAG + " onForward() " + getCurrentMail().toString());
            forwardMail(getCurrentMail().getId());
            closeMagazineDialog();
        }

        @Override
        public void onCancel() {
            closeMagazineDialog();
        }
    };


    private void closeMagazineDialog() {
        dismissAddToMagazineDialog();
    }

    /**
     * Keeps only brands with unread marketing mail and hands them to MagazineBrandsTask, which
     * reports back through brandsSortedListener. getMarketing() is assumed non-null here.
     */
    public final void loadMagazineBrands(List<AdBoxBrands> brands) {
        List<AdBoxBrands> filteredBrands = new ArrayList<>();
        // Filter all brands and add brands with unread emails only, the others won't be shown in magazine carousel
        for (AdBoxBrands brand : brands) {
            if (brand.getMarketing().getUnread() > 0) {
                filteredBrands.add(brand);
            }
        }
        new MagazineBrandsTask(brandsSortedListener).execute(filteredBrands);
    }

    /**
     * Returns the first brand whose half-open range holds the position. Empty ranges never match,
     * and null means no brand covers it.
     */
    public final AdBoxBrandsWrapperForMagazine findBrandWrapperAtPosition(int position) {
        for (AdBoxBrandsWrapperForMagazine adapt : getTrackingBrands()) {
            if (position >= adapt.getStartIndex() && position < adapt.getEndIndex()) {
                return adapt;
            }
        }
        return null;
    }

    /**
     * Returns the matching brand and its index. With no match it returns the last brand examined
     * and an index equal to the list size, or null and 0 for an empty list.
     */
    public final Pair<AdBoxBrandsWrapperForMagazine, Integer> findBrandWrapperById(long brandId) {
        AdBoxBrandsWrapperForMagazine brand = null;
        int i = 0;
        for (i = 0; i < getTrackingBrands().size(); i++) {
            brand = getTrackingBrands().get(i);
            if (brand.getId() == brandId) {
                break;
            }
        }
        return new Pair<>(brand, i);
    }

    /**
     * Side effect: currentStartIndex and currentEndIndex end with the range of the last brand
     * examined. While the current brand is not fully fetched and is not the last one, the
     * immediate neighbors are returned. The previous one is left null at position 0 or for the
     * first brand. Otherwise the previous one is null, and the next one is the first other brand
     * in list order that still has unread mails.
     */
    public final Pair<AdBoxBrandsWrapperForMagazine, AdBoxBrandsWrapperForMagazine> findAdjacentBrands(int mailPostion, boolean isEmailsFetched) {
        AdBoxBrandsWrapperForMagazine prevBrand = null;
        AdBoxBrandsWrapperForMagazine nextBrand = null;
        // Find brand and check if it is fully fetched
        int i;
        for (i = 0; i < getTrackingBrands().size(); i++) {
            AdBoxBrandsWrapperForMagazine adapterBrand = getTrackingBrands().get(i);
            currentEndIndex = adapterBrand.getEndIndex();
            currentStartIndex = adapterBrand.getStartIndex();
            if (mailPostion >= currentStartIndex && mailPostion < currentEndIndex) {
                if (i < (getTrackingBrands().size() - 1) && !isEmailsFetched) {
                    // Check if not the first position
                    if (mailPostion > 0 && i > 0) {
                        prevBrand = getTrackingBrands().get(i - 1);
                    }
                    nextBrand = getTrackingBrands().get(i + 1);
                    break;
                }
                for (AdBoxBrandsWrapperForMagazine brand : getTrackingBrands()) {
                    // Skip current brand from being set as adjacent brand
                    if (adapterBrand.getId() == brand.getId()) {
                        continue;
                    }
                    // Check if all emails of brand have been read or not
                    if (brand.getReadMailIds().size() < brand.getMailCount()) {
                        nextBrand = brand;
                        break;
                    }
                }
                break;
            }
        }

        return new Pair<>(prevBrand, nextBrand);
    }

    public final void updateReadMails2(long brandId, long mailId, boolean isEmailMarkedAsRead) {
        Logger2.debug(TAG + " updateReadMails() brandId: " + brandId + " mailId: " + mailId);

        boolean exists = false;
        int brandPosition = 0;
        // 1. Check if brand exists
        for (brandPosition = 0; brandPosition < getTrackingBrands().size(); brandPosition++) {
            AdBoxBrandsWrapperForMagazine brandWrapper = getTrackingBrands().get(brandPosition);
            if (brandWrapper.getId() == brandId) {
                exists = true;
                break;
            }
        }
        if (exists) {
            AdBoxBrandsWrapperForMagazine brandWrapper = getTrackingBrands().get(brandPosition);
            List<Long> readIds = brandWrapper.getReadMailIds();
            // 2. Add the mail to the read mails if marked as read
            if (isEmailMarkedAsRead) {
                // Add if it does not exist already
                if (!readIds.contains(mailId)) readIds.add(mailId);
            }
            // 2.1 Else, remove it from the readMails list
            else {
                // mailId is a long, so this resolves to remove(Object) and removes by value, not
                // by index.
                readIds.remove(mailId);
            }

            // 3. If all mails of brand are read, then remove border
            if (brandId > 0 && readIds.size() >= brandWrapper.getMailCount()) {
                removeBorder2(brandPosition);
            }
        }
    }

    /**
     * Inserts one separator page at mailPos, carrying the label as its text. Unless
     * isBrandsSeparatorAdded is true, a tracking entry with range [mailPos, mailPos + 1) and an
     * empty name is inserted at trackingBrandPos. Brands after trackingBrandPos then shift by one.
     */
    public final void addMailsSeparator(long mailId, String label, int trackingBrandPos, int mailPos, boolean isMailsTerminatorAdded, boolean isBrandsSeparatorAdded) {
        Logger2.debug(TAG + " addMailsSeperator() brandPos: " + trackingBrandPos + " isBrandAdded: " + isBrandsSeparatorAdded);
        List<MailHeader> separators = new ArrayList<>();
        separators.add(new MailHeader(mailId, label, mailId));
        if (!isBrandsSeparatorAdded) {
            getTrackingBrands().add(trackingBrandPos, new AdBoxBrandsWrapperForMagazine(mailId, "", false, new ArrayList<>(0), new ArrayList<>(0), 1, mailPos, (mailPos + 1), true, 0, 1));
        }
        // Shift the following brands one position ahead, for the added separator
        shiftBrandIndices(trackingBrandPos, 1);
        mailPagerAdapter.insertMailsAt(separators, mailPos);
    }

    private void insertSeparator(long brandId, String tag, int carouselPos, int mailPos, boolean mailsTerminatorAdded, boolean brandsSeperatorAdded) {
        addMailsSeparator(brandId, tag, carouselPos, mailPos, mailsTerminatorAdded, brandsSeperatorAdded);
    }

    /**
     * Moves the ranges of every brand strictly after startingPosition. For example, with shift 1,
     * B [3,5) after position 0 becomes [4,6).
     */
    public final void shiftBrandIndices(int startingPosition, int shift) {
        int currentPos = startingPosition + 1;
        while (currentPos < getTrackingBrands().size()) {
            AdBoxBrandsWrapperForMagazine trackingBrand = getTrackingBrands().get(currentPos);
            Logger2.debug(TAG + " checkIfToAddMailsSeperator() " + trackingBrand.getName());
            trackingBrand.setStartIndex(trackingBrand.getStartIndex() + shift);
            trackingBrand.setEndIndex(trackingBrand.getEndIndex() + shift);
            getTrackingBrands().set(currentPos, trackingBrand);
            currentPos++;
        }
    }

    public final void handleCarousel2(List<AdBoxBrands> selectedBrands) {
        Logger2.info(TAG, " handleCarousel() " + selectedBrands.toString());
        // Tracking entries are built from the same list and order as the carousel, so carousel
        // positions and tracking indices start aligned.
        trackBrands2(selectedBrands);
        carouselAdapter.setBrands(selectedBrands);
        // Only move center after layout has measured dimensions
        carouselRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Logger2.debug(TAG + "  handleCarousel() onGlobalLayout()");
                // scroll now
                getCarouselRecycler().setPadding(getCarouselLayout().getWidth() / 2, 0, getCarouselLayout().getWidth() / 2, 0);
                // Removed before scrolling, so the layout caused by the scroll does not run this
                // again.
                getCarouselRecycler().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollCarouselToCenter(0, 0);

                if (getCarouselRecycler().getChildAt(0) == null) {
                    // 48 px is the fallback width while no item view has been laid out yet.
                    setCarouselItemWidth(48);
                }
                else {
                    setCarouselItemWidth(getCarouselRecycler().getChildAt(0).getWidth());
                }
            }
        });
    }

    /**
     * Centers a carousel item. offset = (containerWidth / 2 - itemWidth) / 2, in integer division.
     * For a 1080 px container and 48 px items, offset is 246, and position 0 scrolls with offset
     * -123. A non-zero positionForWidth moves the position back by that amount and uses the
     * positive offset.
     */
    public final void scrollCarouselToCenter(int carouselPosition, int positionForWidth) {
        // This will scroll the recycler view in such a way that we will have carousel item at the center
        Logger2.debug(TAG + " onCarouselClick() moveCarouselToCenter()  carouselPosition: " + carouselPosition + " positionForWidth: " + positionForWidth);
        try {
            int offset = (((carouselContainer == null ? 0 : (carouselContainer.getWidth() / 2)) - carouselItemWidth) / 2);
            int correctedCarouselPosition = carouselPosition - positionForWidth;
            if (positionForWidth == 0) {
                carouselLayoutManager.scrollToPositionWithOffset(correctedCarouselPosition, -(offset / 2));
            }
            else {
                carouselLayoutManager.scrollToPositionWithOffset(correctedCarouselPosition, offset);
            }
            carouselRecycler.setVisibility(View.VISIBLE);
        } catch (IndexOutOfBoundsException e) {
            Logger2.debug(TAG + " onCarouselClick() moveCarouselToCenter() " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void setCarouselBrands(List<AdBoxBrands> brands) {
        handleCarousel2(brands);
    }

    /**
     * Gives each brand a consecutive range sized by its unread count; a brand without marketing
     * data takes one slot. Unread counts 3, 2 and 4 give [0,3), [3,5) and [5,9), and 9 placeholder
     * pages. allMailsCount must already be set, as it is in brandsSortedListener.
     */
    public final void trackBrands2(List<AdBoxBrands> brands) {
        int startIndex = 0, endIndex = 0, totalCount = 0;
        // Populate brands according to their relative position to tracking brands
        for (AdBoxBrands brand : brands) {
            endIndex = startIndex + (brand.getMarketing() == null ? 1 : brand.getMarketing().getUnread());
            getTrackingBrands().add(new AdBoxBrandsWrapperForMagazine(brand.getId(), brand.getName(), brand.isFavouriteBrand(), new ArrayList<>(0), new ArrayList<>(0), brand.getMarketing() == null ? 1 : brand.getMarketing().getUnread(), startIndex, endIndex, false, 0.0, -1));
            startIndex = endIndex;

            // Count all mails of all brands for the placeholder mails
            totalCount += brand.getMarketing() == null ? 1 : brand.getMarketing().getUnread();
        }
        Logger2.info(TAG, " trackBrands() " + getTrackingBrands().size() + " " + new Gson().toJson(getTrackingBrands()));
        if (getAllMailsCount() > 0) {
            addPlaceholderMails(totalCount);
        }
        // Recreated here, so pages are not marked read before this runs.
        readMailIds = new ArrayList<>();
    }

    public final void addPlaceholderMails(int endPosition) {
        List<MailHeader> genericEmails = new ArrayList<>();
        // placeholder mails have the id -3
        for (int i = 0; i < endPosition; i++) {
            genericEmails.add(new MailHeader(-3, "", -3));
        }
        // Replaces every page with endPosition placeholders.
        getMailPagerAdapter().setMails(genericEmails);
    }

    public final void fetchNextBrandMails2(AdBoxBrandsWrapperForMagazine currentBrand, boolean changePrevToNext) {
        Logger2.debug(TAG + " fetchNextBrandMails() " + currentBrand.toString() + " : " + changePrevToNext);
        fetchMailsByCategory(currentBrand.getId(), currentBrand.getLastMailTimeStamp(), currentBrand.getPageNo(), false, false, changePrevToNext);
    }

    private void fetchBrandMails(long brandId, double lastMailTimeStamp, int position, boolean shouldMove, boolean isFirstLoad, boolean isLastPage) {
        fetchMailsByCategory(brandId, lastMailTimeStamp, position, shouldMove, isFirstLoad, isLastPage);
    }

    public final void fetchMailsByCategory(long brandId, double lastMailTimeStamp, int position, boolean shouldMove, boolean isFirstLoad, boolean isLastPage) {
        Logger2.debug(TAG + " getNewMailsByCategory() " + isFirstLoad);
        // Negative ids belong to separators, which have no mails to fetch.
        if (brandId >= 0) {
            dashboardVM.getUnreadMailsByCategory(
                    brandId,
                    "marketing",
                    lastMailTimeStamp,
                    position,
                    100,
                    DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()),
                    isFirstLoad,
                    isLastPage
            ).observe(this, new Observer<MailHeaderWrapperMagazine>() {
                @Override
                public void onChanged(MailHeaderWrapperMagazine responseWrapper) {
                    onMailsFetched(shouldMove, isFirstLoad, responseWrapper);
                }
            });
        }
    }

    /**
     * Trims the mails to the unread mail count of their brand
     */
    public final List<MailHeader> trimMailsToBrandCount(List<MailHeader> mails) {
        List<MailHeader> result = mails;
        for (AdBoxBrandsWrapperForMagazine adapt : getTrackingBrands()) {
            if (adapt.getId() != mails.get(0).getBrandId()) {
                continue;
            }

            int adaptSize = adapt.getMailCount();
            Logger2.warn(TAG + " matchMailsSize() " + mails.size() + " : " + adaptSize + " : " + mails.get(0).getBrandName());
            if (adaptSize < mails.size()) {
                result = mails.subList(0, adaptSize);
            }
            break;
        }
        return result;
    }

    /**
     * Merges the new ids without duplicates and stops at the brand's unread count. With mailCount
     * 5, 3 ids held and 4 new ones, only 2 are added and the brand becomes fully fetched. The page
     * number and the last mail's timestamp are kept for the next request.
     */
    public final void updateBrandMails(List<MailHeader> mails, int pageNumber, AdBoxBrandsWrapperForMagazine trackingBrand, int trackingBrandPos) {
        // Update the tracking brand's mails and fetch status
        List<Long> mailIds = new ArrayList<>();
        boolean emailsFetched = false;
        // Add new emails to tracking brand
        for (int i = 0; i < mails.size(); i++) {
            mailIds.add(mails.get(i).getId());
        }

        // Check if mailIds does not already contain the ids, then add them too
        List<Long> trackingBrandMailIds = trackingBrand.getMailIds();
        for (Long mailId : mailIds) {
            // Only if brand's mailIds are less than mailCount, start adding more
            if (trackingBrandMailIds.size() >= trackingBrand.getMailCount()) {
                break;
            }
            if (!trackingBrandMailIds.contains(mailId)) trackingBrandMailIds.add(mailId);
        }
        // Set the mail ids in
        trackingBrand.setMailIds(trackingBrandMailIds);
        emailsFetched = trackingBrand.getMailIds().size() == trackingBrand.getMailCount();
        trackingBrand.setEmailsFetched(emailsFetched);
        trackingBrand.setPageNo(pageNumber);
        trackingBrand.setLastMailTimeStamp(mails.get(mails.size() - 1).getEpochTimestamp());
        trackingBrands.set(trackingBrandPos, trackingBrand);
    }

    public final void loadRecommendCategories() {
        ResponseCallback<MailRecommendCategoryWrapper> callback = new ResponseCallback<MailRecommendCategoryWrapper>() {
            @Override
            public void onResponse2(Call<MailRecommendCategoryWrapper> call, Response<MailRecommendCategoryWrapper> response) {
                if (response.isSuccessful()) {
                    MailRecommendCategoryWrapper wrapper = response.body();
                    List<MailRecommendCategory> topRows = wrapper.getTopRows();
                    List<MailRecommendCategory> bottomRows = wrapper.getBottomRow();
                    setMailRecommendCategories(topRows);
                    // The bottom rows are appended to the top-rows list object itself. If the
                    // request fails, the empty list from onViewCreated stays.
                    getMailRecommendCategories().addAll(bottomRows);
                }
            }

            @Override
            public void onFailure2(Call<MailRecommendCategoryWrapper> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
            }
        };
        ApiManager.getInstance().getApi().getFeedCategories().enqueue(new ErrorHandlingCallback(callback));
    }

}
