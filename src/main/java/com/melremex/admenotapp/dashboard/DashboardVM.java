/*
 * Holds the state the dashboard screens share. Network and database work goes through the
 * repositories kept here, and their results come back as LiveData. Many small MutableLiveData
 * fields act as one-value message slots: one screen sets a slot and another observes it. A brand
 * load fills allBrands and newBrands, which the section-index helpers and the magazine read
 * afterwards. Some setters write a slot whose getter has a different name; the pairing is noted
 * where it happens. Every slot is written with setValue, so callers must be on the main thread.
 */
package com.melremex.admenotapp.dashboard;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.Status;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsResponse;
import com.melremex.admenotapp.data.adboxbrand.BrandsResponse;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.feed.EmailFeedCollectionWrapper;
import com.melremex.admenotapp.data.feed.FeedRepo;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailHeaderWrapperMagazine;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.melremex.admenotapp.data.mail.MailsResponse;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.ErrorHandlingCallback;
import unnamed.ResponseCallback;

/**
 * The dashboard's view model, shared by the activity and the fragments of its tabs: it loads the
 * user's brands and global mail lists through the repositories, and carries the flags with which
 * the tabs tell the activity and each other what to show. A setter whose value nothing observes
 * or reads keeps nothing.
 */
public class DashboardVM extends ViewModel {
    /** Injected by the application component; made on first use otherwise. */
    public UserProfileRepo userProfileRepo;
    /**
     * MailRepo comes from its shared instance. ServerMailRepo and FeedRepo are constructed here
     * for each view model instance.
     */
    private final MailRepo mailRepo = MailRepo.getInstance();
    private final ServerMailRepo serverMailRepo = new ServerMailRepo();
    private final CollectionRepo collectionRepo = CollectionRepo.newInstance();
    private final FeedRepo feedRepo = new FeedRepo();

    /** The brands of the last load with unread mail; the magazine reads it. */
    public List<AdBoxBrands> unreadBrands = new ArrayList<>();
    /**
     * Replaced as a whole on each onBrandsLoaded. indexOfSection reads these two lists.
     */
    private List<AdBoxBrands> allBrands = new ArrayList<>();
    private List<AdBoxBrands> newBrands = new ArrayList<>();
    /**
     * Set by setPagingEnabled. It decides whether fetchPagingInfo moves the selection or only
     * redraws.
     */
    private boolean pagingEnabled;
    /**
     * Index of the active bottom navigation item. It starts at 0, and only fetchPagingInfo changes
     * it.
     */
    private int selectedNavIndex;

    // Dashboard activity
    private final MutableLiveData<Bundle> bundleData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fragmentsReady = new MutableLiveData<>();
    private final MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shareEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshActive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> collectionVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tutorialHidden = new MutableLiveData<>();
    private final MutableLiveData<Boolean> classificationVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mailLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> newBrandVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> homeNavVisible = new MutableLiveData<>();
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasUnreadFavourites = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fragmentsRefresh = new MutableLiveData<>();
    private final MutableLiveData<View> viewHolder = new MutableLiveData<>();
    /** The magazine's X: the dashboard closes the magazine. */
    private final MutableLiveData<Boolean> exitMagazine = new MutableLiveData<>();
    /** Every magazine mail has been read: the dashboard nudges the discovery item. */
    private final MutableLiveData<Boolean> nudgeDiscovery = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pendingRefresh = new MutableLiveData<>();
    private final MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> retryEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> homeVisible = new MutableLiveData<>();
    // Home
    private final MutableLiveData<Boolean> emailListLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> feedLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    private final MutableLiveData<Boolean> profileLoaded = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    private final MutableLiveData<Pair<Boolean, Integer>> unreadCountPair = new MutableLiveData<>();
    private final MutableLiveData<Boolean> subscriptionPending = new MutableLiveData<>();
    private final MutableLiveData<String> filterText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> navRefresh = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();
    /**
     * Written only by setUserProfile. fetchProfile returns the repository's own LiveData and
     * leaves this slot alone.
     */
    private final MutableLiveData<UserProfile> userProfile = new MutableLiveData<>();
    // Brands
    private final MutableLiveData<Boolean> brandsRefreshing = new MutableLiveData<>();
    /**
     * loadBrands and onBrandsLoaded always post to both brand streams together, so both show the
     * same status after each load.
     */
    private final MutableLiveData<AdBoxBrandsResponse> brandsResponse = new MutableLiveData<>();
    private final MutableLiveData<AdBoxBrandsResponse> newBrandsResponse = new MutableLiveData<>();
    /**
     * Only ever set to true, and only when a load returned exactly one brand.
     */
    private final MutableLiveData<Boolean> onlyAdKaddyBrand = new MutableLiveData<>();
    private final MutableLiveData<List<AdBoxBrands>> brandList = new MutableLiveData<>();
    /**
     * Written by setSelectedId and read through getCollectionId.
     */
    private final MutableLiveData<Long> selectedId = new MutableLiveData<>();
    // Global mail lists
    private final MutableLiveData<MailsResponse> mailsResponse = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> readHeader = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> updatedMail = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> openHeader = new MutableLiveData<>();
    private final MutableLiveData<Boolean> emailsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notifyPending = new MutableLiveData<>();
    // Feed, magazine and profile
    private final MutableLiveData<Boolean> readAllDone = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tabReady = new MutableLiveData<>();
    private final MutableLiveData<Boolean> bannerDismissed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deletedEmailsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> accountInfoVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> myRecommendationsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notificationsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> diagnosticVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> legalVisible = new MutableLiveData<>();

    /**
     * Uses the injected repository when there is one, otherwise the shared instance. The field
     * keeps whichever was chosen, so later calls reuse it.
     */
    private UserProfileRepo profileRepo() {
        if (userProfileRepo == null) userProfileRepo = UserProfileRepo.getInstance();
        return userProfileRepo;
    }

    // Bottom navigation ------------------------------------------------------------------------

    public void setPagingEnabled(boolean enabled) {
        // fetchPagingInfo reads this value: true means a tab switch, false means a redraw only.
        pagingEnabled = enabled;
    }

    /**
     * The layouts of two bottom navigation items: first the one of item index, then the one the
     * selected item goes back to. A paging change selects index; otherwise index only gets its
     * layout redrawn (its dot) and the selected item stays active.
     */
    public Pair<Integer, Integer> fetchPagingInfo(int index) {
        // Example with selectedNavIndex 0. Paging on with index 2 returns the third item active
        // and the first inactive, and selects 2. Paging off with index 1 returns the second item
        // inactive and the first active, and keeps 0.
        boolean indexActive = pagingEnabled || index == selectedNavIndex;
        Pair<Integer, Integer> layouts = new Pair<>(navLayout(index, indexActive), navLayout(selectedNavIndex, !pagingEnabled));
        // The selection changes only after both layouts are computed, so the second layout belongs
        // to the item being left.
        if (pagingEnabled) selectedNavIndex = index;
        return layouts;
    }

    /**
     * Returns the layout for item index in its active or inactive look. Items 1 and 3 also have
     * variants with a dot.
     */
    private int navLayout(int index, boolean active) {
        // The dots come from the current slot values: hasUnreadFavourites for the magazine item
        // and bannerVisible for the profile item. A slot with no value counts as no dot.
        boolean magazineDot = Boolean.TRUE.equals(hasUnreadFavourites.getValue());
        boolean profileDot = Boolean.TRUE.equals(bannerVisible.getValue());
        switch (index) {
            case 0:
                return active ? R.layout.view_btm_nav_first_active : R.layout.view_btm_nav_first_inactive;
            case 1:
                if (magazineDot) return active ? R.layout.view_btm_nav_second_active_unread : R.layout.view_btm_nav_second_inactive_unread;
                return active ? R.layout.view_btm_nav_second_active : R.layout.view_btm_nav_second_inactive;
            case 2:
                return active ? R.layout.view_btm_nav_third_active : R.layout.view_btm_nav_third_inactive;
            case 3:
                if (profileDot) return active ? R.layout.view_btm_nav_fourth_active_with_dot : R.layout.view_btm_nav_fourth_inactive_with_dot;
                return active ? R.layout.view_btm_nav_fourth_active : R.layout.view_btm_nav_fourth_inactive;
            default:
                // Indexes outside 0 to 3 give -1, which is not a layout id.
                return -1;
        }
    }

    // Brands -----------------------------------------------------------------------------------

    /** Asks the brand lists to load the brands again. */
    public void refreshBrands(boolean refresh) {
        // The value is posted as given, so false also reaches observers.
        brandsRefreshing.setValue(refresh);
    }

    public void refreshBrands2(boolean refresh) {
        refreshBrands(refresh);
    }

    public LiveData<Boolean> getBrandsRefreshing() {
        return brandsRefreshing;
    }

    /**
     * Loads the user's brands from the server into the brand table, then posts them all, the ones
     * with unread mail (the new brands), and whether AdKaddy's own brand is the only one.
     */
    public void loadBrands(AdKaddyDatabase database, AppPreferences preferences, boolean forceReload) {
        // The request runs asynchronously, and the method returns before anything is posted. On
        // success the brand table is emptied and refilled before onBrandsLoaded publishes the
        // list, so the table matches the last good response.
        ResponseCallback<List<AdBoxBrands>> callback = new ResponseCallback<List<AdBoxBrands>>() {
            @Override
            public void onResponse2(Call<List<AdBoxBrands>> call, Response<List<AdBoxBrands>> response) {
                // The progress slot is cleared first, on success and on failure alike.
                progressVisible.setValue(false);
                // A non-2xx response or a null body leaves the table and the previous lists as
                // they were, and posts ERROR to both brand streams.
                if (!response.isSuccessful() || response.body() == null) {
                    brandsResponse.setValue(new AdBoxBrandsResponse(Status.ERROR));
                    newBrandsResponse.setValue(new AdBoxBrandsResponse(Status.ERROR));
                    return;
                }
                List<AdBoxBrands> brands = response.body();
                database.brandDao().deleteAll();
                database.brandDao().insert(brands);
                onBrandsLoaded(new BrandsResponse(true, brands));
            }

            @Override
            public void onFailure2(Call<List<AdBoxBrands>> call, Throwable t) {
                // A failed call posts ERROR with its throwable to both streams, and the table and
                // lists keep the previous load.
                progressVisible.setValue(false);
                brandsResponse.setValue(new AdBoxBrandsResponse(Status.ERROR, t));
                newBrandsResponse.setValue(new AdBoxBrandsResponse(Status.ERROR, t));
            }
        };
        ApiManager.getInstance().getApi().getAdBoxBrands().enqueue(new ErrorHandlingCallback<>(callback));
    }

    /**
     * Splits the response: allBrands is a copy of the list, and newBrands holds the brands whose
     * unreadCount is above 0. For example, A with 2 unread, B with 0 and C with 5 give all [A, B,
     * C] and new [A, C]. An empty list posts the empty response instead of SUCCESS.
     */
    public void onBrandsLoaded(BrandsResponse response) {
        allBrands = new ArrayList<>(response.getBrands());
        newBrands = new ArrayList<>();
        for (AdBoxBrands brand : allBrands) {
            if (brand.getUnreadCount() > 0) newBrands.add(brand);
        }
        // unreadBrands becomes the same list object as newBrands, not a copy.
        unreadBrands = newBrands;
        brandsResponse.setValue(allBrands.isEmpty() ? AdBoxBrandsResponse.Companion.empty()
                : new AdBoxBrandsResponse(Status.SUCCESS, allBrands));
        newBrandsResponse.setValue(newBrands.isEmpty() ? AdBoxBrandsResponse.Companion.empty()
                : new AdBoxBrandsResponse(Status.SUCCESS, newBrands));
        // The brand list shows its first-time hint on any value: only a user with one brand gets it.
        if (allBrands.size() == 1) onlyAdKaddyBrand.setValue(true);
    }

    /** The brands with unread mail, from the server. */
    public LiveData<BrandsResponse> fetchNewBrands() {
        // Each call returns a new LiveData that receives one BrandsResponse. A null body becomes
        // an empty list, and a failed call gives false with an empty list. allBrands and newBrands
        // are left alone.
        MutableLiveData<BrandsResponse> result = new MutableLiveData<>();
        ResponseCallback<List<AdBoxBrands>> callback = new ResponseCallback<List<AdBoxBrands>>() {
            @Override
            public void onResponse2(Call<List<AdBoxBrands>> call, Response<List<AdBoxBrands>> response) {
                List<AdBoxBrands> brands = response.body() != null ? response.body() : new ArrayList<>();
                result.setValue(new BrandsResponse(response.isSuccessful(), brands));
            }

            @Override
            public void onFailure2(Call<List<AdBoxBrands>> call, Throwable t) {
                result.setValue(new BrandsResponse(false, new ArrayList<>()));
            }
        };
        ApiManager.getInstance().getApi().getUnreadAdBoxBrands().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    public LiveData<AdBoxBrandsResponse> getBrandsResponse() {
        return brandsResponse;
    }

    public LiveData<AdBoxBrandsResponse> getNewBrandsResponse() {
        return newBrandsResponse;
    }

    public LiveData<Boolean> getOnlyAdKaddyBrand() {
        return onlyAdKaddyBrand;
    }

    public LiveData<List<AdBoxBrands>> getBrandList() {
        return brandList;
    }

    /** The letter of the A to Z strip's row at position. */
    public char sectionLetter(int position, int previousPosition) {
        // Clamps the position to the letters A to Z: 0 gives 'A', 3 gives 'D', 40 gives 'Z' and -2
        // gives 'A'.
        return (char) ('A' + Math.max(0, Math.min(25, position)));
    }

    /** The first brand, of all brands or of the new ones, whose name starts at letter or later. */
    public int indexOfSection(char letter, boolean all) {
        // all chooses allBrands, otherwise newBrands, both as left by the last onBrandsLoaded.
        List<AdBoxBrands> brands = all ? allBrands : newBrands;
        for (int i = 0; i < brands.size(); i++) {
            String name = brands.get(i).getName();
            // Returns the first match in list order, comparing the upper-cased first letter. With
            // names Apple, Bose and Dell and letter 'C' it returns 2. Null and empty names are
            // skipped.
            if (name != null && !name.isEmpty() && Character.toUpperCase(name.charAt(0)) >= letter) return i;
        }
        // With no match it returns the last index, and for an empty list it returns 0.
        return Math.max(0, brands.size() - 1);
    }

    /** Whether a favourite brand has unread marketing mail (the magazine's dot), from the table. */
    public void checkUnreadMagazine(AdKaddyDatabase database) {
        // Scans the brand table's current rows. Any brand with unread marketing mail makes
        // navRefresh true. Only a favourite brand with unread marketing mail also makes
        // hasUnreadFavourites true, which navLayout uses for the magazine dot.
        boolean favouriteUnread = false;
        boolean marketingUnread = false;
        for (AdBoxBrands brand : database.brandDao().fetch()) {
            boolean unread = brand.getMarketing() != null && brand.getMarketing().getUnread() > 0;
            marketingUnread |= unread;
            favouriteUnread |= unread && brand.isFavouriteBrand();
        }
        // Both slots are posted on every call, so false clears a dot that was showing.
        hasUnreadFavourites.setValue(favouriteUnread);
        navRefresh.setValue(marketingUnread);
    }

    /**
     * This method and the other ...2 methods are thin pass-throughs. Each returns the repository's
     * LiveData and touches none of this view model's slots.
     */
    public LiveData<CustomResponse> addBrandToFavorites2(long brandId, String name, boolean favourite) {
        return mailRepo.addBrandToFavorites(brandId, name, favourite);
    }

    public LiveData<CustomResponse> markAllEmailAsRead2(long brandId, AdKaddyDatabase database) {
        return mailRepo.markAllEmailAsRead(brandId, database);
    }

    /** A brand whose mails are being marked read: the list of all brands shows it read at once. */
    public void setSelectedId(long brandId) {
        selectedId.setValue(brandId);
    }

    public LiveData<Long> getCollectionId() {
        return selectedId;
    }

    // Global mail lists ------------------------------------------------------------------------

    /** The unread receipts of all brands, posted to getMailsResponse. */
    public void loadRecentGlobalTransactionMails(double timestamp, int page, int size, AdKaddyDatabase database) {
        // The repository stream is subscribed on the io scheduler and delivers on the main thread,
        // where setValue is allowed. Success and error both arrive in mailsResponse as a wrapped
        // result.
        mailRepo.loadRecentGlobalTransactionMailsNew(timestamp, page, size, database)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapper -> mailsResponse.setValue(MailsResponse.Companion.success(wrapper)),
                        error -> mailsResponse.setValue(MailsResponse.Companion.error(error)));
    }

    public LiveData<MailsResponse> getMailsResponse() {
        return mailsResponse;
    }

    public LiveData<MailHeaderWrapper> loadRecentGlobalShippingMails2(double timestamp, int page, int size, AdKaddyDatabase database) {
        // Shipping mails come back as the repository's own LiveData, not through mailsResponse.
        return mailRepo.loadRecentGlobalShippingMails(timestamp, page, size, database);
    }

    public LiveData<MailHeaderWrapper> loadAllGlobalMails(String classification, double timestamp, int page, int size) {
        // Any classification other than "order", in any case and including null, loads shipping
        // mails.
        return "order".equalsIgnoreCase(classification)
                ? serverMailRepo.getAllGlobalTransactions(timestamp, page, size)
                : serverMailRepo.getAllGlobalShipping(timestamp, page, size);
    }

    /** Marks every mail of a classification read on the server. */
    public LiveData<CustomResponse> markClassificationWiseEmailsAsRead2(String classification) {
        return serverMailRepo.markClassificationWiseEmailsAsRead(classification);
    }

    /** A mail of a global list's new tab was read: the tab of all mails shows the change. */
    public void setOpenHeader(MailHeader mail) {
        openHeader.setValue(mail);
    }

    public LiveData<MailHeader> getOpenHeader() {
        return openHeader;
    }

    /**
     * A mail of a global list's tab of all mails changed its read state: the new tab of its
     * classification (receipts or shipping) adds or drops it.
     */
    public void setReadHeader(MailHeader mail) {
        // ORDER mails, in any case, go to readHeader. Every other classification, including null,
        // goes to updatedMail.
        if ("ORDER".equalsIgnoreCase(mail.getClassification())) readHeader.setValue(mail);
        else updatedMail.setValue(mail);
    }

    public LiveData<MailHeader> getUpdatedMail() {
        return updatedMail;
    }

    public LiveData<MailHeader> getReadHeader() {
        return readHeader;
    }

    public LiveData<CustomResponse> markMailAsRead2(long mailId, String from, AdKaddyDatabase database) {
        return mailRepo.markMailAsRead(mailId, from, database);
    }

    public LiveData<CustomResponse> markMailAsUnread2(long mailId, AdKaddyDatabase database) {
        return mailRepo.markMailAsUnread(mailId, database);
    }

    public LiveData<ShareResponse> getShareResponse(long mailId) {
        return mailRepo.getEmailIdToShare(mailId);
    }

    /**
     * getShareLink, getEmailIdToShare, shareEmail and shareMail all just return getShareResponse
     * for the same mail id.
     */
    public LiveData<ShareResponse> getShareLink(long mailId) {
        return getShareResponse(mailId);
    }

    public LiveData<ShareResponse> getEmailIdToShare(long mailId) {
        return getShareResponse(mailId);
    }

    public LiveData<ShareResponse> shareEmail(long mailId) {
        return getShareResponse(mailId);
    }

    public LiveData<ShareResponse> shareMail(long mailId) {
        return getShareResponse(mailId);
    }

    // Mails, collections, feed and profile ------------------------------------------------------

    public LiveData<CustomResponse> forwardEmail2(HashMap<String, Long> forwardInfo) {
        return mailRepo.forwardEmail(forwardInfo);
    }

    /**
     * Unlike its neighbours, this returns the repository's Boolean result instead of a
     * CustomResponse.
     */
    public LiveData<Boolean> changeMailClassification2(RequestBody body, long mailId, AdKaddyDatabase database) {
        return mailRepo.changeMailClassification(body, mailId, database);
    }

    /**
     * Deleting, listing deleted mails, permanently deleting and restoring go to the server mail
     * repository, not to MailRepo.
     */
    public LiveData<CustomResponse> deleteEmail2(long mailId, AdKaddyDatabase database) {
        return serverMailRepo.deleteEmail(mailId, database);
    }

    public LiveData<MailHeaderWrapper> fetchDeletedEmails(int page, int size) {
        return serverMailRepo.fetchDeletedEmails(page, size);
    }

    public LiveData<CustomResponse> permanentDeleteEmail(long mailId, AdKaddyDatabase database) {
        return serverMailRepo.permanentDeleteEmail(mailId, database);
    }

    public LiveData<CustomResponse> restoreEmail(long mailId, AdKaddyDatabase database) {
        return serverMailRepo.restoreEmail(mailId, database);
    }

    public LiveData<MailHeaderWrapperMagazine> getUnreadMailsByCategory(long brandId, String category, double timestamp, int page, int size,
                                                                       AdKaddyDatabase database, boolean firstCall, boolean lastCall) {
        // Passes firstCall and lastCall through and always sets the repository's last flag to
        // false.
        return serverMailRepo.getNewMailsByCategory(brandId, category, timestamp, page, size, firstCall, lastCall, false);
    }

    public LiveData<List<SavedCollection>> getSavedCollections(boolean fetch) {
        // fetch is handed to the collection repository unchanged.
        return collectionRepo.getUserSavedCollection(fetch);
    }

    public LiveData<CustomResponse> saveUserCollection2(String name) {
        return collectionRepo.saveUserCollection(name);
    }

    public LiveData<CustomResponse> renameUserCollection2(long id, String name) {
        return collectionRepo.renameUserCollection(id, name);
    }

    public LiveData<CustomResponse> deleteUserCollection2(long id) {
        return collectionRepo.deleteUserCollection(id);
    }

    public LiveData<CustomResponse> saveFeedToCollection2(EmailFeedCollectionWrapper wrapper) {
        return feedRepo.saveFeedToCollection(wrapper);
    }

    /**
     * Saving from the email view goes through CollectionRepo as multipart parts, with an image
     * part. Saving a feed item goes through FeedRepo.
     */
    public LiveData<CustomResponse> saveFeedToCollectionFromEmailView2(RequestBody feedId, RequestBody emailId, RequestBody collectionId,
                                                                       RequestBody recommendation, MultipartBody.Part image) {
        return collectionRepo.saveFeedToCollectionFromEmailView(feedId, emailId, collectionId, recommendation, image);
    }

    public LiveData<EmailFeedWrapper> fetchFeed(int page, boolean initialPage, long lastFetchedId) {
        // page, initialPage and lastFetchedId pass straight to FeedRepo for paging.
        return feedRepo.fetchFeed(page, initialPage, lastFetchedId);
    }

    public LiveData<UserProfile> fetchProfile(boolean force, AdKaddyDatabase database) {
        // Goes through profileRepo, so an injected repository is used when one is set.
        return profileRepo().getProfile(database, force);
    }

    public LiveData<CustomResponse> updateProfile2(UserProfile profile, AdKaddyDatabase database) {
        return profileRepo().updateProfile(profile, database);
    }

    public LiveData<List<MyRecommendation>> getMyRecommendations2() {
        return profileRepo().getMyRecommendations();
    }

    public LiveData<CustomResponse> deleteMyRecommendations2(List<Long> ids, long offerId) {
        return profileRepo().deleteMyRecommendations(ids, offerId);
    }

    public void setUserProfile(UserProfile profile) {
        userProfile.setValue(profile);
    }

    public LiveData<UserProfile> getUserProfile() {
        return userProfile;
    }

    // Flags between the tabs --------------------------------------------------------------------

    public void setBundleData(Bundle bundle) { bundleData.setValue(bundle); }
    /**
     * Observers receive the same Bundle instance that was posted.
     */
    public LiveData<Bundle> getBundleData() { return bundleData; }
    public void setFragmentsReady(boolean ready) { fragmentsReady.setValue(ready); }
    public LiveData<Boolean> observeFragmentsReady() { return fragmentsReady; }
    public void setToolbarVisible(boolean visible) { toolbarVisible.setValue(visible); }
    public LiveData<Boolean> getToolbarVisible() { return toolbarVisible; }
    public LiveData<Boolean> getShareEnabled() { return shareEnabled; }
    public LiveData<Boolean> getRefreshActive() { return refreshActive; }
    public LiveData<Boolean> getCollectionVisible() { return collectionVisible; }
    public LiveData<Boolean> getTutorialHidden() { return tutorialHidden; }
    public void setClassificationVisible(boolean visible) { classificationVisible.setValue(visible); }
    public LiveData<Boolean> getClassificationVisible() { return classificationVisible; }
    public void setMailLoading(boolean hide) { mailLoading.setValue(hide); }
    public LiveData<Boolean> getMailLoading() { return mailLoading; }
    public void setNewBrandVisible(boolean hide) { newBrandVisible.setValue(hide); }
    public LiveData<Boolean> getNewBrandVisible() { return newBrandVisible; }
    public LiveData<Boolean> getHomeNavVisible() { return homeNavVisible; }
    public void setSearchText(String text) { searchText.setValue(text); }
    public LiveData<String> getSearchText() { return searchText; }
    /**
     * Written only by checkUnreadMagazine, and also read by navLayout for the magazine item's dot.
     */
    public LiveData<Boolean> getHasUnreadFavourites() { return hasUnreadFavourites; }
    /** An incomplete profile puts a dot on the profile tab. */
    public void setRefreshingWithPaging(boolean profileIncomplete) { bannerVisible.setValue(profileIncomplete); }
    /**
     * Also read by navLayout for the profile item's dot.
     */
    public LiveData<Boolean> getBannerVisible() { return bannerVisible; }
    /** The shared mail's dialog is done: the dashboard removes it. */
    public void setFavouriteLoading(boolean done) { fragmentsRefresh.setValue(done); }
    public LiveData<Boolean> getFragmentsRefresh() { return fragmentsRefresh; }
    public void setViewHolder(View view) { viewHolder.setValue(view); }
    public LiveData<View> getViewHolder() { return viewHolder; }
    /**
     * setHeaderVisible writes exitMagazine, which getPushTrackingEnabled returns. getHeaderVisible
     * returns nudgeDiscovery instead, which setAllMailsRead writes.
     */
    public void setHeaderVisible(boolean visible) { exitMagazine.setValue(visible); }
    public LiveData<Boolean> getHeaderVisible() { return nudgeDiscovery; }
    public LiveData<Boolean> getPushTrackingEnabled() { return exitMagazine; }
    public void setPendingRefresh(boolean pending) { pendingRefresh.setValue(pending); }
    public LiveData<Boolean> getPendingRefresh() { return pendingRefresh; }
    public void setSyncing(boolean syncing) { this.syncing.setValue(syncing); }
    public LiveData<Boolean> getSyncing() { return syncing; }
    public void setRetryEnabled(boolean enabled) { retryEnabled.setValue(enabled); }
    public LiveData<Boolean> getRetryEnabled() { return retryEnabled; }
    public void setRefreshDone(boolean done) { }
    public void setHomeVisible(boolean visible) { homeVisible.setValue(visible); }
    /** A profile sub-screen closes: the dashboard removes it. */
    public LiveData<Boolean> getHomeVisible() { return homeVisible; }
    public void setSavedCollection(SavedCollection collection) { }
    /** No tab observes it; the brand lists reload through refreshBrands, asked for beside it. */
    public void refreshDataOnDashboardFragments(boolean refresh) { }
    public void setEmailListLoading(boolean loading) { emailListLoading.setValue(loading); }
    public LiveData<Boolean> getEmailListLoading() { return emailListLoading; }
    public void setFeedLoading(boolean loading) { feedLoading.setValue(loading); }
    public LiveData<Boolean> getFeedLoading() { return feedLoading; }
    public void setRefreshing(boolean refreshing) { this.refreshing.setValue(refreshing); }
    public LiveData<Boolean> getRefreshing() { return refreshing; }
    public void setSearchQuery(String query) { searchQuery.setValue(query); }
    public LiveData<String> getSearchQuery() { return searchQuery; }
    public void setProfileLoaded(boolean loaded) { profileLoaded.setValue(loaded); }
    public LiveData<Boolean> getProfileLoaded() { return profileLoaded; }
    public void setProgressVisible(boolean visible) { progressVisible.setValue(visible); }
    public LiveData<Boolean> getProgressVisible() { return progressVisible; }
    public void setUnreadCountPair(Pair<Boolean, Integer> pair) { unreadCountPair.setValue(pair); }
    public LiveData<Pair<Boolean, Integer>> getUnreadCountPair() { return unreadCountPair; }
    public void setSubscriptionPending(boolean pending) { subscriptionPending.setValue(pending); }
    public LiveData<Boolean> getSubscriptionPending() { return subscriptionPending; }
    public void setFilterText(String text) { filterText.setValue(text); }
    public LiveData<String> getFilterText() { return filterText; }
    /**
     * Written only by checkUnreadMagazine: true when any brand, favourite or not, has unread
     * marketing mail.
     */
    public LiveData<Boolean> getNavRefresh() { return navRefresh; }
    public void setScrollPosition(int position) { scrollPosition.setValue(position); }
    public LiveData<Integer> getScrollPosition() { return scrollPosition; }
    public void setRemoveEnabled(boolean enabled) { }
    public void setEmptyState(boolean empty) { }
    public void setHomeBrandsHidden(boolean hidden) { }
    public void setEmailsVisible(boolean clear) { emailsVisible.setValue(clear); }
    public LiveData<Boolean> getEmailsVisible() { return emailsVisible; }
    /** Marking all shipping mails read succeeded: the shipping list empties. */
    public void setNotifyPending(boolean pending) { notifyPending.setValue(pending); }
    public LiveData<Boolean> getNotifyPending() { return notifyPending; }
    public void setReadAllDone(boolean done) { readAllDone.setValue(done); }
    public LiveData<Boolean> getReadAllDone() { return readAllDone; }
    public void setTabReady(boolean ready) { tabReady.setValue(ready); }
    public LiveData<Boolean> getTabReady() { return tabReady; }
    /** The validate-email dialog's request was answered: the screen showing it removes it. */
    public void setBannerDismissed(boolean dismissed) { bannerDismissed.setValue(dismissed); }
    public LiveData<Boolean> getBannerDismissed() { return bannerDismissed; }
    public void setDataReady(boolean ready) { }
    public void setTitleText(String title) { }
    /**
     * Writes nudgeDiscovery, which is read through getHeaderVisible.
     */
    public void setAllMailsRead(boolean read) { nudgeDiscovery.setValue(read); }
    /** The profile's personal-info row, which opens no screen here (README). */
    public void setFavouriteMarketingUnread(boolean unread) { }
    /** The profile's deleted-emails row: the dashboard opens DeletedEmailsFragment. */
    public void setFavouritesVisible(boolean visible) { deletedEmailsVisible.setValue(visible); }
    public LiveData<Boolean> getDeletedEmailsVisible() { return deletedEmailsVisible; }
    /** The profile's my-recommendations row: the dashboard opens MyRecommendationsFragment. */
    public void setMagazineVisible(boolean visible) { myRecommendationsVisible.setValue(visible); }
    public LiveData<Boolean> getMyRecommendationsVisible() { return myRecommendationsVisible; }
    /** The profile's diagnostic row: the dashboard opens DiagnosticFragment. */
    public void setMarketingUnread(boolean unread) { diagnosticVisible.setValue(unread); }
    public LiveData<Boolean> getDiagnosticVisible() { return diagnosticVisible; }
    /** The profile's notifications row: the dashboard opens NotificationSettingsFragment. */
    public void setNavUpdating(boolean updating) { notificationsVisible.setValue(updating); }
    public LiveData<Boolean> getNotificationsVisible() { return notificationsVisible; }
    /** The profile's legal row: the dashboard opens LegalFragment. */
    public void setTrackingUnread(boolean unread) { legalVisible.setValue(unread); }
    public LiveData<Boolean> getLegalVisible() { return legalVisible; }
    /** The profile's account-information row: the dashboard opens AccountInfoFragment. */
    public void setTutorialVisible(boolean visible) { accountInfoVisible.setValue(visible); }
    public LiveData<Boolean> getAccountInfoVisible() { return accountInfoVisible; }
}
