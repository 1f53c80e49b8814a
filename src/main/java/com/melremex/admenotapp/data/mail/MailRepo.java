/*
 * Wraps the mail API and the local email tables behind one repository that gives each caller a
 * LiveData, or in one case an Observable, to observe for the result. List loaders treat page -1 as
 * "database first": cached rows are published at once and counted in CacheDiagnosticRepo, an empty
 * cache sends the request to ServerMailRepo at page 0, and any other page goes straight to the
 * server. Action methods enqueue one Retrofit call and set their LiveData from its callback, some
 * also updating the email table on success. Feed and shared content chain two requests,
 * attachments then HTML, passing the attachment markup between them through attachmentsStr.
 */
package com.melremex.admenotapp.data.mail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxUnsubscribe;
import com.melremex.admenotapp.data.brand.BrandStats;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.emailchain.ReplyEmail;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.detail.MailViewActivityDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AnalyticsTracker;
import unnamed.ApiManager;
import unnamed.BrandMailFragment;
import unnamed.ErrorHandlingCallback;
import unnamed.EmailContentStore;
import unnamed.Logger2;
import unnamed.MailListFragment3;
import unnamed.GlobalShippingFragment2;
import unnamed.ShippingMailFragment;
import retrofit2.Call;
import unnamed.ResponseCallback;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Response;

/**
 * A single instance holds the two pieces of state that outlive a call: the recommendation-category
 * LiveData and the attachment markup shared by getFeedContent and getSharedContent. Every other
 * method builds a fresh LiveData per call, so a caller must observe the instance it was given
 * rather than one from an earlier call.
 */
public class MailRepo {

    private static final String TAG = MailRepo.class.getSimpleName();
    /**
     * Stays null until the first getEmailRecommendationCategories call, which creates it and only
     * then starts the load. loadEmailRecommendationCategories writes into it without a null check,
     * so it relies on that order.
     */
    private MutableLiveData<List<MailRecommendCategory>> mMailCategories;
    /**
     * Set on the first getInstance call and returned on every later one.
     */
    private static MailRepo REPO;
    /**
     * Written by the attachment callback of getFeedContent or getSharedContent and read later by
     * the content callback that it enqueues. Both loaders reset and rebuild this one field, so the
     * markup a content callback inserts is whatever the most recent attachment response left here.
     */
    private String attachmentsStr = "";

    /**
     * Creates the repository on first use with a plain null check and returns that same object on
     * every later call.
     */
    public static MailRepo getInstance() {

        if (REPO == null)
            REPO = new MailRepo();
        return REPO;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Escapes the five HTML-significant characters, e.g. a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null argument becomes the text "null" through String.valueOf.
     */
    private static String escapeHtml(String text) {
        String value = String.valueOf(text);
        StringBuilder out = new StringBuilder(value.length());
        // Walks the text one char at a time. Only the five listed characters are replaced; every
        // other character, non-ASCII included, is copied unchanged.
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Starts the single request behind mMailCategories. A successful answer publishes the server's
     * list, a failure publishes an empty list, and an error status leaves the value unset.
     */
    private void loadEmailRecommendationCategories() {

        Logger2.log(TAG + " loadEmailRecommendationCategories()");

        ResponseCallback<List<MailRecommendCategory>> callback = new ResponseCallback<List<MailRecommendCategory>>() {
            @Override
            public void onResponse2(Call<List<MailRecommendCategory>> call, Response<List<MailRecommendCategory>> response) {

                // Only a 2xx answer sets the value, so on an error status observers receive no
                // value at all.
                if (response.isSuccessful())
                    mMailCategories.setValue(response.body());
            }

            @Override
            public void onFailure2(Call<List<MailRecommendCategory>> call, Throwable t) {

                // A failure publishes an empty list rather than null, so an observer that iterates
                // the value needs no null check on this path.
                mMailCategories.setValue(new ArrayList<>(0));
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }
        };

        ApiManager.getInstance().getApiService().getRecommendCategories()
                .enqueue(new ErrorHandlingCallback<>(callback));
    }

    /**
     * Asks the server for one page of a brand's emails in a category, with no database lookup. The
     * returned LiveData receives the page body on success and null on an error status or a failed
     * call, so observers must handle null.
     */
    public MutableLiveData<MailHeaderWrapper> getAllMailsByCategory(long brandId, String category, int pageNo, int pageSize) {

        final MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> callback = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                mAllRecentMails.setValue(null);
            }

            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful())
                    mAllRecentMails.setValue(response.body());
                else
                    mAllRecentMails.setValue(null);
            }
        };

        ApiManager.getInstance().getApiService().getBrandEmailsByCategory(brandId, category, pageNo, pageSize)
                .enqueue(new ErrorHandlingCallback<>(callback));
        return mAllRecentMails;
    }

    /**
     * Fetches a brand's saved emails in one category, always page 0 with 20 items whatever the
     * caller wants. The body is published without a status check; Retrofit gives a null body for
     * non-2xx answers, so an error status also ends up as null.
     */
    public MutableLiveData<MailHeaderWrapper> getBookmarkedMailsByCategory(long brandId, String category) {

        final MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> callback = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                mAllRecentMails.setValue(null);
            }

            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                mAllRecentMails.setValue(response.body());
            }
        };

        ApiManager.getInstance().getApiService().getSavedEmailsByCategory(brandId, category, 0, 20)
                .enqueue(new ErrorHandlingCallback<>(callback));
        return mAllRecentMails;
    }

    /**
     * Calls the same endpoint as getAllMailsByCategory with the caller's paging, but publishes
     * response.body() without a status check, so a non-2xx answer arrives as null, the same value
     * as a failed call.
     */
    public MutableLiveData<MailHeaderWrapper> getAllReceiptMails(long brandId, String category, int pageNo, int pageSize) {

        final MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> callback = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                mAllRecentMails.setValue(null);
            }

            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                mAllRecentMails.setValue(response.body());
            }
        };

        ApiManager.getInstance().getApiService().getBrandEmailsByCategory(brandId, category, pageNo, pageSize)
                .enqueue(new ErrorHandlingCallback<>(callback));
        return mAllRecentMails;
    }

    /**
     * Only the first call creates the LiveData and starts the request. Later calls return that
     * same instance, even if its load failed and it holds an empty list, so the categories are
     * fetched once per process.
     */
    public MutableLiveData<List<MailRecommendCategory>> getEmailRecommendationCategories() {
        Logger2.log(TAG + " getEmailRecommendationCategories()");

        if (mMailCategories == null) {
            mMailCategories = new MutableLiveData<>();
            loadEmailRecommendationCategories();
        }

        return mMailCategories;
    }

    /**
     * Returns an email's HTML from the local content store when it is saved there and otherwise
     * delegates to ServerMailRepo, whose own LiveData is returned instead of the one built here. A
     * read error from the store also falls back to the server, so a broken cache file costs only a
     * network request.
     */
    public MutableLiveData<String> getMailContent(String category, long mailId, double receivedDate) {

        Logger2.log(TAG + " getMailContent() " + mailId + " " + category + " : " + EmailContentStore.isMailContentSaved(mailId));

        MutableLiveData<String> mailContentData = new MutableLiveData<>();

        // This if has no braces: the whole try/catch is its body, and the final return handles
        // emails that are not saved.
        if (EmailContentStore.isMailContentSaved(mailId))
            try {
                // The cache hit is counted before the read, so a read that then throws an
                // IOException is still counted as loaded from cache.
                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailContentCount("Loaded Email Contents from Cache",
                                1);

                // The store is read on the calling thread and the value is set before returning,
                // so the caller's LiveData already holds the HTML when it starts observing.
                mailContentData.setValue(EmailContentStore.readMailContent(mailId, receivedDate));
                return mailContentData;
            } catch (IOException e) {
                Logger2.log(TAG + " getMailContent() " + e.getLocalizedMessage());
                return new ServerMailRepo().getMailContent(category, mailId, receivedDate);
            }

        return new ServerMailRepo().getMailContent(category, mailId, receivedDate);
    }

    /**
     * Loads the older global emails from the server with no paging arguments and no database step;
     * observers get the body on success and null on failure.
     */
    public MutableLiveData<MailHeaderWrapper> getOlderTrackingMailList() {

        Logger2.log(TAG + " getOlderTrackingMailList() ");

        final MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> callback = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                mAllRecentMails.setValue(null);
            }

            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                mAllRecentMails.setValue(response.body());
            }
        };

        ApiManager.getInstance().getApiService().getOlderGlobalEmails()
                .enqueue(new ErrorHandlingCallback<>(callback));
        return mAllRecentMails;
    }

    /**
     * Asks the server for the data needed to share an email. Success publishes the returned body
     * marked successful; an error status, an unreadable or non-JSON error body, or a failed call
     * each publish a new ShareResponse(false). This request is enqueued with the bare callback,
     * not wrapped in ErrorHandlingCallback like most others here.
     */
    public MutableLiveData<ShareResponse> getEmailIdToShare(long emailId) {
        Logger2.log(TAG + " getEmailIdToShare() " + emailId);

        MutableLiveData<ShareResponse> shareResponseData = new MutableLiveData<>();
        ResponseCallback<ShareResponse> callback = new ResponseCallback<ShareResponse>() {
            @Override
            public void onResponse2(Call<ShareResponse> call, Response<ShareResponse> response) {

                if (response.isSuccessful()) {
                    Logger2.log(TAG + " onResponse() " + response.body());
                    ShareResponse shareResponse = response.body();
                    // The flag is set on the parsed body itself before publishing, so observers
                    // read success the same way for both outcomes.
                    shareResponse.setSuccessful(true);
                    shareResponseData.setValue(shareResponse);

                } else {

                    try {
                        // The error body is read as text and parsed as JSON; a read error or
                        // invalid JSON falls into the catch, which publishes the same false result
                        // as the normal error path.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = "";
                        if (jObjError.has("title"))
                            msg = jObjError.getString("title");

                        shareResponseData.setValue(new ShareResponse(false));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        shareResponseData.setValue(new ShareResponse(false));
                    }
                }
            }

            @Override
            public void onFailure2(Call<ShareResponse> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                shareResponseData.setValue(new ShareResponse(false));
            }
        };

        ApiManager.getInstance().getApiService().getSharedEmailId(emailId)
                .enqueue(callback);
        return shareResponseData;
    }

    // Skips the lookup when the cached brand counts show no emails in the category
    public MutableLiveData<MailHeaderWrapper> getAllMailsByCategoryNew(long brandId, String category, double lastRequestTimed, int pageNo, int pageSize, AdKaddyDatabase adKaddyDatabase) {
        // The brand lookup, any database read in retrieveAllEmails and the empty-page value all
        // run on the calling thread before this method returns.
        Logger2.log(TAG + " getAllMailsByCategory() " + brandId + " " + category + " " + pageNo + " " + pageSize);

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        boolean hasMails = false;

        // No stored brand row means there are no counts to check, so the else branch goes straight
        // to retrieveAllEmails.
        AdBoxBrands adKaddySubscriptionBrands = adKaddyDatabase.brandDao().fetchBrandById(brandId);

        if(adKaddySubscriptionBrands != null) {
            Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() HAS BRAND");

            // The category is upper-cased, so "order" and "ORDER" match. Only TRACKING, ORDER and
            // MARKETING are checked, each against its total count; any other category leaves
            // hasMails false and yields the empty page. Example: category "Marketing" with a
            // marketing total of 0 publishes an empty list without any query.
            switch (category.toUpperCase()) {
                case "TRACKING":
                    int total = adKaddySubscriptionBrands.getTracking().getTotal();
                    // Only a total above zero counts, so zero and negative totals both mean no
                    // mails.
                    if (total > 0) {
                        hasMails = true;
                    }

                    Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() HAS MAILS TRACKING " + hasMails);
                    break;
                case "ORDER":
                    int orderTotal = adKaddySubscriptionBrands.getOrder().getTotal();
                    if (orderTotal > 0) {
                        hasMails = true;
                    }

                    Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() HAS MAILS ORDER " + hasMails);
                    break;
                case "MARKETING":
                    int marketingTotal = adKaddySubscriptionBrands.getMarketing().getTotal();
                    if (marketingTotal > 0) {
                        hasMails = true;
                    }

                    Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() HAS MAILS MARKETING " + hasMails);
                    break;
            }

            // A positive count means mails may exist, so loading moves on to retrieveAllEmails,
            // which returns its own LiveData and leaves the one built here unused.
            if (hasMails)
                return retrieveAllEmails(brandId, category, lastRequestTimed, pageNo, pageSize, adKaddyDatabase);
            else {
                Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() HAS NO MAILS");
                // The empty page is published at once with pageNo + 1 as its page number; a first
                // call with -1 therefore yields 0.
                mAllRecentMails.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1));
            }
        } else {

           return retrieveAllEmails(brandId, category, lastRequestTimed, pageNo, pageSize, adKaddyDatabase);
        }

        return mAllRecentMails;
    }

    /**
     * Loads the ORDER emails across all brands. Page -1 reads the current user's cached rows
     * through the same DAO query the shipping list uses, and any other page goes straight to
     * ServerMailRepo.
     */
    public MutableLiveData<MailHeaderWrapper> loadAllGlobalTransactionMails(double reqeustTimed, int pageNo, int pageSize,
                                                                            AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " loadAllGlobalTransactionMails() ");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        if (pageNo == -1) {

            // The user id comes from the stored profile, and fetch() is dereferenced without a
            // check here, while loadAllGlobalShippingMails wraps the same step in a
            // NullPointerException catch and this method does not.
            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchAllGlobalShippingMails("ORDER", adKaddyDatabase
                            .userProfileDao().fetch().getId(), false);

            if (!adBoxEmailList.isEmpty()) {
                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                adBoxEmailList.size());

                // Cached rows are published with the page value still -1, unlike the server
                // fallback, which starts at page 0.
                mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                Logger2.log(ShippingMailFragment.TAG + " fetchMails() DB " + TAG + " " + adBoxEmailList.size() + " " + adBoxEmailList.toString());

            } else {
                Logger2.log(ShippingMailFragment.TAG + " fetchMails() EMPTY DB THEN SERVER " + TAG);
                // Nothing cached: the server is asked for page 0 (-1 + 1), and its LiveData is
                // returned in place of the local one.
                return new ServerMailRepo().getAllGlobalTransactions(reqeustTimed, pageNo + 1, pageSize);
            }
        } else {
            Logger2.log(ShippingMailFragment.TAG + " fetchMails() SERVER " + TAG);
            return new ServerMailRepo().getAllGlobalTransactions(reqeustTimed, pageNo, pageSize);
        }

        return mAllRecentMails;
    }

    /**
     * Loads the TRACKING emails across all brands with the same database-first rule as
     * loadAllGlobalTransactionMails, but a NullPointerException while reading the cache sends the
     * request to the server instead of propagating.
     */
    public MutableLiveData<MailHeaderWrapper> loadAllGlobalShippingMails(double requestTimed, int pageNo,
                                                                         int pageSize, AdKaddyDatabase adKaddyDatabase) {
        Logger2.log(TAG + " loadAllGlobalTransactionMails() ");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        if (pageNo == -1) {

            // Covers a missing profile row or DAO result: either throws a NullPointerException
            // here, and the catch falls back to the server at page 0.
            try{
                List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                        fetchAllGlobalShippingMails("TRACKING", adKaddyDatabase
                                .userProfileDao().fetch().getId(), false);

                if (!adBoxEmailList.isEmpty()) {
                    CacheDiagnosticRepo.getInstance()
                            .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                    adBoxEmailList.size());

                    mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                    Logger2.log(ShippingMailFragment.TAG + " fetchMails() DB " + TAG + " " + adBoxEmailList.size() + " " + adBoxEmailList.toString());

                } else {
                    Logger2.log(ShippingMailFragment.TAG + " fetchMails() EMPTY DB THEN SERVER " + TAG);

                    // ++pageNo changes only the local copy, turning -1 into 0 for the server call;
                    // the catch does the same because the increment was never reached on that
                    // path.
                    return new ServerMailRepo().getAllGlobalShipping(requestTimed,
                            ++pageNo, pageSize);
                }
            }catch(NullPointerException e){
                e.printStackTrace();
                return new ServerMailRepo().getAllGlobalShipping(requestTimed,
                        ++pageNo, pageSize);
            }
        } else {

            Logger2.log(ShippingMailFragment.TAG + " fetchMails() SERVER " + TAG);
            return new ServerMailRepo().getAllGlobalShipping(requestTimed, pageNo, pageSize);
        }

        return mAllRecentMails;
    }

    /**
     * Loads only UNREAD TRACKING emails across all brands, database first for page -1. Unlike the
     * other cached loaders, a cache hit here is not reported to CacheDiagnosticRepo.
     */
    public MutableLiveData<MailHeaderWrapper> loadRecentGlobalShippingMails(double requestTimed,
                                                                            int pageNo, int pageSize, AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " loadRecentGlobalShippingMails() ");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        if (pageNo == -1) {

            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchRecentGlobalShippingMails("TRACKING", adKaddyDatabase
                            .userProfileDao().fetch().getId(), "UNREAD", false);

            if (!adBoxEmailList.isEmpty()) {

                // The cached list is published with page -1; an empty list instead gets page 0
                // from the server.
                mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                Logger2.log(GlobalShippingFragment2.TAG + " fetchMails() DB " + TAG + " " + adBoxEmailList.size() + " " + adBoxEmailList.toString());

            } else {
                Logger2.log(GlobalShippingFragment2.TAG + " fetchMails() EMPTY DB THEN SERVER " + TAG);

                return new ServerMailRepo().getRecentGlobalShipping(requestTimed,
                        pageNo + 1, pageSize);
            }
        } else {

            Logger2.log(GlobalShippingFragment2.TAG + " fetchMails() SERVER " + TAG);
            return new ServerMailRepo().getRecentGlobalShipping(requestTimed, pageNo, pageSize);
        }

        return mAllRecentMails;
    }

    /**
     * Returns the server's Observable of unread ORDER emails as is, with no database step and no
     * scheduler set; the caller subscribes and chooses the threads.
     */
    public Observable<MailHeaderWrapper> loadRecentGlobalTransactionMailsNew(double reqeustTimed, int pageNo, int pageSize,
                                                                      AdKaddyDatabase adKaddyDatabase) {
        Logger2.log(TAG + " loadRecentGlobalTransactionMailsNew() ");

        return ApiManager.getInstance().getApiService().getUnreadOrderEmailsRx
                (reqeustTimed, pageNo, pageSize);
    }

    /**
     * Runs after getAllMailsByCategoryNew has decided that mails may exist. Page -1 reads the
     * cached rows for the brand, the current user and the upper-cased category, publishing them
     * with a cache-hit count; an empty result or any other page delegates to ServerMailRepo.
     */
    private MutableLiveData<MailHeaderWrapper> retrieveAllEmails(long brandId, String category, double lastRequestTimed,
                                                                 int pageNo, int pageSize,
                                                                 AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " retrieveAllEmails()");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        // Page -1 serves the cached emails first and falls back to the server
        if (pageNo == -1) {

            // The profile row is dereferenced directly, so a missing profile throws out of this
            // method and out of getAllMailsByCategoryNew.
            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchAllEmails(brandId, adKaddyDatabase.userProfileDao().fetch().getId(),
                            category.toUpperCase(), false);

            Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() " + adBoxEmailList.size());

            if (!adBoxEmailList.isEmpty()) {
                Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() LOCAL DB ");

                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                adBoxEmailList.size());

                mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                return mAllRecentMails;
            } else {
                Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() EMPTY DB THEN SERVER ");
                // The empty cache moves to server page 0 (-1 + 1), matching the page the
                // empty-count path in getAllMailsByCategoryNew reports.
                return new ServerMailRepo().getAllMailsByCategory(brandId, category, lastRequestTimed, pageNo + 1, pageSize);
            }
        } else {

            Logger2.log(MailViewActivityDetail.TAG + " getAllMailsByCategory() SERVER ");
            return new ServerMailRepo().getAllMailsByCategory(brandId, category, lastRequestTimed, pageNo, pageSize);
        }
    }

    // Skips the lookup when the cached brand counts show no unread emails in the category
    public MutableLiveData<MailHeaderWrapperMagazine>
    getUnreadMailListNew(long brandId, String categoryId, double lastRequestTimed, int pageNo, int pageSize,
                         AdKaddyDatabase adKaddyDatabase, boolean isLoadFromDb,
                         boolean isLoadFromServer, boolean isGlobal) {

        // isLoadFromDb and isLoadFromServer are not examined here; they are passed unchanged into
        // the published MailHeaderWrapperMagazine or on to retrieveNewEmails and ServerMailRepo.
        Logger2.log(TAG + " getUnreadMailListNew() " + categoryId);

        MutableLiveData<MailHeaderWrapperMagazine> mUnreadMails = new MutableLiveData<>();

        boolean hasMails = false;

        AdBoxBrands adKaddySubscriptionBrands = adKaddyDatabase.brandDao().fetchBrandById(brandId);

        if(adKaddySubscriptionBrands != null){

            Logger2.log(TAG +" getUnreadMailListNew() HAS BRAND");

            // Uses the unread count, not the total that getAllMailsByCategoryNew checks. Example:
            // ORDER with 3 unread goes on to retrieveNewEmails, while MARKETING with 0 unread
            // publishes an empty page at once.
            switch (categoryId.toUpperCase()) {
                case "TRACKING":
                    int total = adKaddySubscriptionBrands.getTracking().getUnread();
                    if (total > 0) {
                        hasMails = true;
                    }

                    Logger2.log(TAG +" getUnreadMailListNew() HAS MAILS TRACKING " +  hasMails);
                    break;
                case "ORDER":
                    int orderTotal = adKaddySubscriptionBrands.getOrder().getUnread();
                    if (orderTotal > 0) {
                        hasMails = true;
                    }

                    Logger2.log(TAG +" getUnreadMailListNew() HAS MAILS ORDER " +  hasMails);
                    break;
                case "MARKETING":
                    int marketingTotal = adKaddySubscriptionBrands.getMarketing().getUnread();
                    if (marketingTotal > 0) {
                        hasMails = true;
                    }

                    Logger2.log(TAG +" getUnreadMailListNew() HAS MAILS MARKETING " +  hasMails + " No: " + adKaddySubscriptionBrands.getMarketing().getUnread());
                    break;
            }

            if (hasMails)
               return retrieveNewEmails(brandId, categoryId, lastRequestTimed, pageNo, pageSize, adKaddyDatabase, isLoadFromDb, isLoadFromServer, isGlobal);
            else{
                Logger2.log(TAG +" getUnreadMailListNew() HAS NO MAILS");
                // The empty page carries pageNo + 1, e.g. 0 for a first call with -1, wrapped
                // together with the two unchanged load flags.
                mUnreadMails.setValue(new MailHeaderWrapperMagazine(new MailHeaderWrapper(new ArrayList<>(0), false, pageNo + 1),
                        isLoadFromDb, isLoadFromServer));
            }
        } else {
            return retrieveNewEmails(brandId, categoryId, lastRequestTimed, pageNo, pageSize, adKaddyDatabase, isLoadFromDb, isLoadFromServer, isGlobal);
        }

        return mUnreadMails;
    }

    /**
     * Page -1 reads the cached UNREAD rows for the brand, the current user and the upper-cased
     * category; a hit is published with true as the wrapper's second argument, where the other
     * loaders pass false. Other pages, an empty cache and any exception go to
     * ServerMailRepo.getNewMailsByCategory.
     */
    private MutableLiveData<MailHeaderWrapperMagazine> retrieveNewEmails(long brandId, String categoryId, double lastRequestTimed, int pageNo, int pageSize,
                                                                        AdKaddyDatabase adKaddyDatabase, boolean isLoadFromDb,
                                                                        boolean isLoadFromServer, boolean isGlobal) {

        Logger2.log(TAG +" retrieveNewEmails() " + pageNo);

        MutableLiveData<MailHeaderWrapperMagazine> mNewEmails = new MutableLiveData<>();

        if (pageNo == -1) {
            // If the exception comes from the cache read, the catch calls the server with pageNo
            // still -1, because the increment happens only on the empty-cache path.
            try {
                List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                        fetchEmailsNew(brandId, adKaddyDatabase.userProfileDao().fetch().getId(),
                                categoryId.toUpperCase(), "UNREAD");

                if (!adBoxEmailList.isEmpty()) {
                    Logger2.log(TAG +" getUnreadMailListNew() FROM DB " + TAG + " " + adBoxEmailList.size());

                    CacheDiagnosticRepo.getInstance()
                            .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                    adBoxEmailList.size());

                    mNewEmails.setValue(new MailHeaderWrapperMagazine(
                            new MailHeaderWrapper(adBoxEmailList, true, pageNo), isLoadFromDb,
                            isLoadFromServer));
                    return mNewEmails;
                } else {
                    Logger2.log(TAG +" getUnreadMailListNew() FROM SERVER " + TAG );
                    // ++pageNo turns -1 into 0 for the first server page.
                    return new ServerMailRepo().getNewMailsByCategory(brandId, categoryId,
                            lastRequestTimed, ++pageNo, pageSize,
                            isLoadFromDb, isLoadFromServer, isGlobal);
                }
            } catch (Exception e) {
                return new ServerMailRepo().getNewMailsByCategory(brandId, categoryId,
                        lastRequestTimed, pageNo, pageSize,
                        isLoadFromDb, isLoadFromServer, isGlobal);
            }
        } else {
           // If creating or calling ServerMailRepo throws before a LiveData comes back, the catch
           // makes the same call once more; that second call is not guarded, so a repeated throw
           // reaches the caller.
           try {
               return new ServerMailRepo().getNewMailsByCategory(brandId, categoryId,
                       lastRequestTimed, pageNo, pageSize,
                       isLoadFromDb, isLoadFromServer, isGlobal);
           } catch (Exception e) {
               return new ServerMailRepo().getNewMailsByCategory(brandId, categoryId,
                       lastRequestTimed, pageNo, pageSize,
                       isLoadFromDb, isLoadFromServer, isGlobal);
           }
        }
    }

    /**
     * Page -1 serves the brand's bookmarked emails from the last 30 days out of the database and
     * falls back to the server at page 0 when there are none; other pages go straight to the
     * server.
     */
    public MutableLiveData<MailHeaderWrapper> getRecentBookmarkMails(long brandId, double lastRequestTimed,
                                                                     int pageNo, int pageSize,
                                                                     AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(MailListFragment3.TAG + " getRecentBookmarkMails() ");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        if (pageNo == -1) {
            // The cutoff is the current time minus 30 calendar days, in the device's default time
            // zone.
            Calendar c = Calendar.getInstance();
            c.setTime(Calendar.getInstance().getTime());
            c.add(Calendar.DATE, -30);

            long firstDateMilli = c.getTimeInMillis();

            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchRecentBookmarkedMails(brandId, true, ((firstDateMilli/1000)), "SAVED");

            Logger2.log(MailListFragment3.TAG + " getRecentBookmarkMails() " + adBoxEmailList.size());

            if (!adBoxEmailList.isEmpty()) {
                Logger2.log(MailListFragment3.TAG + " getRecentBookmarkMails() LOCAL DB ");

                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                adBoxEmailList.size());

                mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                return mAllRecentMails;
            } else {
                Logger2.log(MailViewActivityDetail.TAG + " getRecentBookmarkMails() EMPTY DB THEN SERVER ");
                // Nothing cached within the 30 days: the server is asked for page 0 (-1 + 1).
                return new ServerMailRepo().getRecentBookmarkMails(brandId, lastRequestTimed, pageNo + 1, pageSize);
            }
        } else {

            Logger2.log(MailListFragment3.TAG + " getAllMailsByCategory() SERVER ");
            return new ServerMailRepo().getRecentBookmarkMails(brandId, lastRequestTimed,
                    pageNo, pageSize);
        }
    }

    /**
     * Like getRecentBookmarkMails but with no date cutoff: page -1 reads every saved bookmark of
     * the brand from the database and falls back to server page 0 when there are none.
     */
    public MutableLiveData<MailHeaderWrapper> getOlderBookmarkMails(long brandId, double lastRequestTimed,
                                                                    int pageNo, int pageSize,
                                                                    AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " getOlderBookmarkMails() ");

        MutableLiveData<MailHeaderWrapper> mAllRecentMails = new MutableLiveData<>();

        if (pageNo == -1) {

            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchAllBookmarkedMails(brandId, true, "SAVED");

            Logger2.log(BrandMailFragment.TAG + " getOlderBookmarkMails() " + adBoxEmailList.size());

            if (!adBoxEmailList.isEmpty()) {
                Logger2.log(BrandMailFragment.TAG + " getOlderBookmarkMails() LOCAL DB ");

                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                adBoxEmailList.size());

                mAllRecentMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                return mAllRecentMails;
            } else {
                Logger2.log(BrandMailFragment.TAG + " getOlderBookmarkMails() EMPTY DB THEN SERVER ");
                return new ServerMailRepo().getOlderBookmarkMails(brandId, lastRequestTimed, pageNo + 1, pageSize);
            }
        } else {

            Logger2.log(BrandMailFragment.TAG + " getOlderBookmarkMails() SERVER ");
            return new ServerMailRepo().getOlderBookmarkMails(brandId, lastRequestTimed,
                    pageNo, pageSize);
        }
    }

    /**
     * Loads UNREAD emails of every category for one brand. The cached query receives only the
     * brand and "UNREAD", no user id, unlike the per-category loaders; page -1 with no rows and
     * any other page go to ServerMailRepo.
     */
    public MutableLiveData<MailHeaderWrapper> getUnreadMailListAllCategoryNew(long brandId, double lastRequestTimed, int pageNo, int pageSize,
                                                                              AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " getUnreadMailListAllCategoryNew()");

        MutableLiveData<MailHeaderWrapper> mUnreadMails = new MutableLiveData<>();

        if (pageNo == -1) {
            List<MailHeader> adBoxEmailList = adKaddyDatabase.emailDao().
                    fetchEmailsNewAllCategory(brandId, "UNREAD");

            if (!adBoxEmailList.isEmpty()) {
                CacheDiagnosticRepo.getInstance()
                        .collectLoadedFromCacheEmailCount("Loaded Emails from Cache",
                                adBoxEmailList.size());

                mUnreadMails.setValue(new MailHeaderWrapper(adBoxEmailList, false, pageNo));
                Logger2.log("MailViewActivityDetail loadRecentGlobalShippingMails() DB " + TAG + " " + adBoxEmailList.size() + " " + adBoxEmailList.toString());
            } else {

                Logger2.log("MailViewActivityDetail loadRecentGlobalShippingMails() EMPTY DB THEN SERVER " + TAG);

                // The empty cache asks the server for page 0, the same -1 + 1 step as the other
                // loaders.
                return new ServerMailRepo().getNewMailsAllCategory(brandId, lastRequestTimed, pageNo + 1, pageSize);
            }
        } else {

            Logger2.log("MailViewActivityDetail loadRecentGlobalShippingMails() SERVER " + TAG);

            return new ServerMailRepo().getNewMailsAllCategory(brandId, lastRequestTimed, pageNo, pageSize);
        }

        return mUnreadMails;
    }


    /**
     * Sends a brand action for the email and category through performEmailBrandAction. On success
     * the local row is set to READ before success is published, so a database read made on that
     * event already sees the change. Errors publish false with a message taken from the server or
     * the exception.
     */
    public MutableLiveData<CustomResponse> markMailAsRead(long emailId, String category, AdKaddyDatabase adKaddyDatabase) {
        Logger2.log(TAG + " markMailAsRead() " + emailId);

        MutableLiveData<CustomResponse> markAsReadData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    // The database write happens inside the response callback, on whatever thread
                    // that callback is delivered.
                    adKaddyDatabase.emailDao().markEmailAsRead(emailId, "READ");
                    markAsReadData.setValue(new CustomResponse(response.isSuccessful()));

                } else {

                    try {
                        // The error body is parsed as JSON and its "title", when present, becomes
                        // the message; otherwise the message is empty. Example: {"title":"Not
                        // found"} publishes (false, "Not found").
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = "";
                        if (jObjError.has("title"))
                            msg = jObjError.getString("title");

                        markAsReadData.setValue(new CustomResponse(false, msg));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        markAsReadData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                    }
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                markAsReadData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }
        };

        ApiManager.getInstance().getApiService().performEmailBrandAction(emailId, category)
                .enqueue(callback);
        return markAsReadData;
    }


    /**
     * Tells the server the email is unread and, on success, writes "UNREAD" into the local row
     * through the same DAO method markMailAsRead uses with "READ". Error and failure handling
     * match markMailAsRead.
     */
    public MutableLiveData<CustomResponse> markMailAsUnread(long emailId, AdKaddyDatabase adKaddyDatabase) {

        Logger2.log(TAG + " markMailAsUnread() " + emailId);

        MutableLiveData<CustomResponse> markAsUnreadData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                Logger2.log(getTag() + " onResponse() " + response.toString());
                if (response.isSuccessful()) {

                    adKaddyDatabase.emailDao().markEmailAsRead(emailId, "UNREAD");
                    markAsUnreadData.setValue(new CustomResponse(response.isSuccessful()));

                } else {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = "";
                        if (jObjError.has("title"))
                            msg = jObjError.getString("title");

                        markAsUnreadData.setValue(new CustomResponse(false, msg));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        markAsUnreadData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                    }
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(getTag() + " onFailure() " + t.getLocalizedMessage());
                markAsUnreadData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }
        };

        ApiManager.getInstance().getApiService().markEmailUnread(emailId)
                .enqueue(callback);

        return markAsUnreadData;
    }

    /**
     * Marks every stored email of the brand READ in one DAO call. Its only caller is
     * markAllEmailAsRead, after the server answered successfully.
     */
    private void updateEmailsAsReadInDb(long brandId, AdKaddyDatabase database) {

        database
                .emailDao()
                .markAllEmailsAsRead(brandId, "READ");
    }

    /**
     * Posts a multipart recommendation built from the email, with an optional attachment part. A
     * failure publishes the throwable's message, and any non-2xx answer publishes (false,
     * "banned") whatever the status code.
     */
    public MutableLiveData<CustomResponse> recommendEmail(String category, RequestBody bodyString,
                                                          RequestBody emailRequestBody,
                                                          RequestBody email,
                                                          RequestBody categoryId, MultipartBody.Part attachmentPart) {

        MutableLiveData<CustomResponse> recommendMailData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                // Logs the message, the localized message and the cause's message, or null when
                // there is no cause.
                Logger2.log(getTag() + " onFailure() " + t.getMessage() + " : "
                        + t.getLocalizedMessage() + " : "
                        + (t.getCause() != null ? t.getCause().getMessage() : null));
                recommendMailData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.log(getTag() + " onResponse() " + response.isSuccessful());

                if (response.isSuccessful()) {
                    recommendMailData.setValue(new CustomResponse(true));
                } else {
                    recommendMailData.setValue(new CustomResponse(false, "banned"));
                }
            }
        };


        if (category.equalsIgnoreCase("global")) {
            ApiManager.getInstance().getApiService().saveRecommendationFromEmail(bodyString, emailRequestBody, email, categoryId, attachmentPart)
                    .enqueue(callback);
        } else {
            ApiManager.getInstance().getApiService().saveRecommendationFromEmail(bodyString, emailRequestBody, email, categoryId, attachmentPart)
                    .enqueue(callback);
        }

        return recommendMailData;
    }

    /**
     * Sets a brand's favourite flag on the server. On success it publishes true first and then
     * records an analytics event with the brand id and name, named from string resources by
     * isFavorite; errors publish false with the server's title or the exception message.
     */
    public MutableLiveData<CustomResponse> addBrandToFavorites(long brandId, String brandName, boolean isFavorite) {

        Logger2.log(TAG + "addBrandToFavorites() " + isFavorite);
        MutableLiveData<CustomResponse> isFavoredSuccessful = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    isFavoredSuccessful.setValue(new CustomResponse(response.isSuccessful()));
                    trackFavoriteEvent(brandId, brandName, isFavorite);
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = "";
                        if (jObjError.has("title"))
                            msg = jObjError.getString("title");

                        isFavoredSuccessful.setValue(new CustomResponse(false, msg));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        isFavoredSuccessful.setValue(new CustomResponse(false,
                                e.getLocalizedMessage()));
                    }
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                isFavoredSuccessful.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            // Builds the analytics payload with keys read from string resources; if a
            // JSONException is thrown, it is printed and no event is sent.
            public final void trackFavoriteEvent(long brandId, String brandName, boolean isFavorite) {
                JSONObject content = new JSONObject();
                try {
                    content.put(AdkaddyApplication.getInstance().getString(R.string.brand_id), brandId);
                    content.put(AdkaddyApplication.getInstance().getString(R.string.brand_name), brandName);

                    AnalyticsTracker.getInstance().trackEvent(isFavorite ?
                                    AdkaddyApplication.getInstance().getString(R.string.added_to_magazine) :
                                    AdkaddyApplication.getInstance().getString(R.string.removed_from_magazine),
                            content);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        ApiManager.getInstance().getApiService().setBrandFavouriteStatus(brandId, isFavorite)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return isFavoredSuccessful;
    }

    /**
     * Sends the forward request with the map as its payload. Success records an analytics event
     * for the map's "adBoxEmailId" entry, then publishes true; errors publish false with the
     * server's title or the exception message.
     */
    public MutableLiveData<CustomResponse> forwardEmail(HashMap<String, Long> emailForwardInfo) {

        Logger2.log(TAG + " forwardEmail()");

        MutableLiveData<CustomResponse> markAsForwardedData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Logger2.log(TAG + " forwardEmail() onResponse() " + response.toString());

                    // HashMap.get returns null when the key is absent, so the event is then built
                    // with a null email id.
                    trackForwardEvent(emailForwardInfo.get("adBoxEmailId"));

                    markAsForwardedData.setValue(new CustomResponse(true));
                } else {

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = "";
                        if (jObjError.has("title"))
                            msg = jObjError.getString("title");

                        Logger2.log(TAG + " forwardEmail() onResponse() " + msg);
                        markAsForwardedData.setValue(new CustomResponse(false, msg));

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        markAsForwardedData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                        Logger2.log(TAG + " forwardEmail() onResponse() " + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                markAsForwardedData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            public final void trackForwardEvent(Long adBoxEmailId) {
                JSONObject content = new JSONObject();
                try {
                    content.put(AdkaddyApplication.getInstance().getString(R.string.email_id), adBoxEmailId);
                    AnalyticsTracker.getInstance().trackEvent(AdkaddyApplication.getInstance().getString(R.string.email_forwarded),
                            content);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        ApiManager.getInstance().getApiService().forwardAdBoxEmail(emailForwardInfo)
                .enqueue(callback);
        return markAsForwardedData;
    }

    /**
     * Fetches a brand's cropped image URL and publishes the raw response text as the URL. A failed
     * call or an unreadable body publishes null, while an error status sets nothing.
     */
    public MutableLiveData<String> fetchFeedImageUrl(long brandId) {

        MutableLiveData<String> feedImageUrlData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                feedImageUrlData.setValue(null);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful())
                        feedImageUrlData.setValue(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    feedImageUrlData.setValue(null);
                    Logger2.log(e.getLocalizedMessage());
                }
            }
        };

        ApiManager.getInstance().getApiService().getEmailCroppedImage(brandId)
                .enqueue(new ErrorHandlingCallback<>(callback));
        return feedImageUrlData;
    }

    /**
     * Asks the server to unsubscribe the given brands. Observers get true once a 2xx body has been
     * read, false on a failed call or read error, and no value for an error status.
     */
    public LiveData<Boolean> unsubscribeBrand(AdBoxUnsubscribe adBoxUnsubscribe) {
        Logger2.log("unsubscribeBrand() ");

        MutableLiveData<Boolean> isUnsubscribedData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                isUnsubscribedData.setValue(false);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read in full before true is set, so an IOException while
                        // reading turns a successful answer into false.
                        Logger2.log("onResponse() " + response.body().string());
                        isUnsubscribedData.setValue(true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    isUnsubscribedData.setValue(false);
                    Logger2.log(e.getLocalizedMessage());
                }
            }
        };

        ApiManager.getInstance().getApiService().unsubscribeBrands(adBoxUnsubscribe)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return isUnsubscribedData;
    }

    /**
     * Fetches the brand's settings as BrandStats. Success publishes the body, a failed call
     * publishes null, and an error status sets nothing.
     */
    public MutableLiveData<BrandStats> fetchBrandStats(long brandId) {

        Logger2.log("fetchBrandStats()");

        MutableLiveData<BrandStats> allBrandsData = new MutableLiveData<>();
        ResponseCallback<BrandStats> callback = new ResponseCallback<BrandStats>() {
            @Override
            public void onFailure2(Call<BrandStats> call, Throwable t) {
                allBrandsData.setValue(null);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<BrandStats> call, Response<BrandStats> response) {

                if (response.isSuccessful()) {
                    allBrandsData.setValue(response.body());
                }
            }
        };

        ApiManager.getInstance().getApiService().getBrandSettingInfo(brandId)
                .enqueue(new ErrorHandlingCallback<>(callback));
        return allBrandsData;
    }

    /**
     * Sends a reply email. True is published only after the 2xx body has been read; a read error
     * or failed call publishes false with the exception's message, and an error status sets
     * nothing.
     */
    public LiveData<CustomResponse> replyEmail(ReplyEmail replyEmail) {

        Logger2.log("replyEmail() ");

        MutableLiveData<CustomResponse> replyEmailData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                replyEmailData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        Logger2.log("onResponse() " + response.body().string());
                        replyEmailData.setValue(new CustomResponse(true));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Logger2.log(e.getLocalizedMessage());
                    replyEmailData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };

        ApiManager.getInstance().getApiService().replyToEmail(replyEmail)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return replyEmailData;
    }

    /**
     * Same flow as unsubscribeBrand, against the delete endpoint: true after a readable 2xx body,
     * false on failure or read error, nothing for an error status.
     */
    public LiveData<Boolean> deleteBrand(AdBoxUnsubscribe adBoxUnsubscribe) {
        Logger2.log("deleteBrand() ");

        MutableLiveData<Boolean> isDeletedData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                isDeletedData.setValue(false);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        Logger2.log("onResponse() " + response.body().string());
                        isDeletedData.setValue(true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    isDeletedData.setValue(false);
                    Logger2.log(e.getLocalizedMessage());
                }
            }
        };

        ApiManager.getInstance().getApiService().deleteBrands(adBoxUnsubscribe)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return isDeletedData;
    }

    /**
     * Sends a new classification for one email; on a 2xx answer it copies the same request text
     * into the local row before publishing true. Failures and read errors publish false, and an
     * error status sets nothing.
     */
    public LiveData<Boolean> changeMailClassification(RequestBody requestBody, long mailId,
                                                      AdKaddyDatabase database) {
        Logger2.log("changeMailClassification() ");

        MutableLiveData<Boolean> updateClassificationData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                updateClassificationData.setValue(false);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The local classification is written from the request's plain-text body
                        // before the answer is read. A later IOException then publishes false with
                        // the row already changed.
                        Buffer classification = new Buffer();
                        // The body is written a second time, after Retrofit has already sent it,
                        // so it must be a body that can be written more than once.
                        requestBody.writeTo(classification);
                        updateClassificationInDb(mailId, classification.readUtf8(), database);
                        Logger2.log("onResponse() " + response.body().string());
                        updateClassificationData.setValue(true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    updateClassificationData.setValue(false);
                    Logger2.log(e.getLocalizedMessage());
                }
            }

            // Stores the text as is in the email's classification column through the DAO, on the
            // callback's thread.
            public final void updateClassificationInDb(long mailId, String s, AdKaddyDatabase database) {

                database
                        .emailDao()
                        .updateEmailClassification(mailId, s);
            }
        };

        ApiManager.getInstance().getApiService().updateEmailClassification(requestBody, mailId)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return updateClassificationData;
    }

    // Loads the feed attachments first, then the content HTML with the attachment boxes inserted
    public MutableLiveData<String> getFeedContent(long contentFeedId) {
        Logger2.log("getMailContent() " + contentFeedId);

        // Only the inner content callback sets this value; if the attachment request fails or
        // answers with an error status, no content request is made and the LiveData never gets a
        // value.
        MutableLiveData<String> mailContentData = new MutableLiveData<>();
        ResponseCallback<List<MailAttachment>> callback = new ResponseCallback<List<MailAttachment>>() {
            @Override
            public void onFailure2(Call<List<MailAttachment>> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<List<MailAttachment>> call, Response<List<MailAttachment>> response) {
                if(response.isSuccessful()){

                    Logger2.log(getTag() + " onResponse() " + response.body());
                    List<MailAttachment> attachments = response.body();

                    // Reset before building, so markup from an earlier feed or shared load is
                    // never carried into this one.
                    attachmentsStr = "";

                    // With no attachments the field stays empty and the content callback leaves
                    // the HTML unchanged.
                    if (attachments.size() > 0) {

                        attachmentsStr += "<div style=\" + \"width: 100vw; clear: both;>";

                        for (MailAttachment info : attachments){

                            String fileName = info.getName();

                            // The URL and name are escaped before they go into the attribute and
                            // the text, e.g. a name containing & is written as &amp;.
                            attachmentsStr += "<a href=\""+escapeHtml(info.getContentUrl())+"\" class=\"box\">";
                            attachmentsStr += "<p class=\"name\">";
                            // Names of 14 or more characters are cut to their first 14, and "..."
                            // is appended in both branches: "invoice_march_2.pdf" shows as
                            // "invoice_march_...", "a.pdf" as "a.pdf...".
                            if (info.getName().length() >= 14)
                                attachmentsStr += escapeHtml(info.getName().substring(0, 14)) + "...";
                            else
                                attachmentsStr += escapeHtml(info.getName()) + "...";

                            attachmentsStr += "</p>";
                            attachmentsStr += "<p style=\"font-size: 20px;\">";
                            attachmentsStr += formatSize(info.getSize());
                            attachmentsStr += "</p>";
                            attachmentsStr += "<p style=\"color:blue;\">";
                            attachmentsStr += "Tap to download";
                            attachmentsStr += "</p></a>";
                        }

                        attachmentsStr += "</div>";

                        // A style block for the .box class is appended after the boxes rather than
                        // placed in the page head.
                        attachmentsStr +="<style>.box {margin: 20px 20px 20px 20px;display: grid;float: left;width:240px;height: 160px;max-width: 27%;min-height:100px;padding: 5px 15px;border: 1px solid #bdb6b6;border-radius: 5px;text-decoration: none;} .box p {margin: auto !Important;color: #827878;text-decoration: none;font-family: Verdana, Geneva, sans-serif;font-size: 25px;}</style>";

                    }

                    // The content request is enqueued only after the attachments arrive, so the
                    // markup is ready when this callback runs; it reads the shared field at that
                    // moment, not a local copy.
                    ResponseCallback<ResponseBody> callback1 = new ResponseCallback<ResponseBody>() {
                        @Override
                        public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                            Logger2.log(getTag() + " onResponse() ");
                            try {
                                // A missing body, as on an error status, throws the
                                // NullPointerException caught below, which publishes null.
                                String body = response.body().string();
                                StringBuilder bodyBuffer = new StringBuilder(body);

                                try {
                                    if (!attachmentsStr.isEmpty()) {
                                        // The boxes go right before the first "</body>", or at the
                                        // end when there is none. Example:
                                        // "<html><body>x</body></html>" finds it at index 13 and
                                        // becomes "<html><body>x", then the boxes, then
                                        // "</body></html>".
                                        int bodyIndex = body.indexOf("</body>");
                                        Logger2.log(getTag() + " BODY INDEX " + bodyIndex);

                                        if (bodyIndex >= 0) {
                                            bodyBuffer.insert(bodyIndex, attachmentsStr);
                                        } else
                                            bodyBuffer.append(attachmentsStr);
                                    }

                                } catch (Exception e) {
                                    Logger2.log(getTag() + " " + e.getLocalizedMessage());
                                    // Publishes the unchanged body; execution then continues to
                                    // the next setValue, which publishes the buffer as it stands.
                                    mailContentData.setValue(body);
                                    e.printStackTrace();
                                }

                                mailContentData.setValue(bodyBuffer.toString());

                            } catch (IOException | NullPointerException e) {
                                Logger2.log(getTag() + " " + e.getLocalizedMessage());
                                e.printStackTrace();
                                mailContentData.setValue(null);
                            }
                        }

                        @Override
                        public void onFailure2(Call<ResponseBody> call, Throwable t) {
                            Logger2.log("onFailure() " + t.getLocalizedMessage());
                            mailContentData.setValue(null);
                        }
                    };

                    ApiManager.getInstance().getApiService().getFeedEmailContent(contentFeedId)
                            .enqueue(new ErrorHandlingCallback<>(callback1));
                }
            }

            // Formats a byte count with SI units
            public String formatSize(long size) {
                // The sign comes from the original size, so negative counts of 1000 or more print
                // with a leading minus on the scaled value.
                String sign = size < 0 ? "-" : "";
                // Long.MIN_VALUE has no positive long, so Math.abs would return it unchanged as a
                // negative; mapping it to Long.MAX_VALUE keeps every comparison below positive.
                long absSize = size == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(size);
                String hrSize;

                // Below 1000 the signed size prints as is: 512 gives "512 B" and -5 gives "-5 B".
                if (absSize < 1000)
                    hrSize = size + " B";
                else if (absSize < 999_950)
                    hrSize = String.format(Locale.getDefault(), "%s%.1f kB", sign, absSize / 1000.0);
                else {
                    // From here each step drops three digits with integer division before
                    // comparing, e.g. 1,234,567 bytes gives k = 1234 and "1.2 MB".
                    long k = absSize / 1000;
                    if (k < 999_950)
                        hrSize = String.format(Locale.getDefault(), "%s%.1f MB", sign, k / 1000.0);
                    else {
                        long m = k / 1000;
                        if (m < 999_950)
                            hrSize = String.format(Locale.getDefault(), "%s%.1f GB", sign, m / 1000.0);
                        else {
                            long g = m / 1000;
                            if (g < 999_950)
                                hrSize = String.format(Locale.getDefault(), "%s%.1f TB", sign, g / 1000.0);
                            else {
                                long t = g / 1000;
                                // t holds trillions of bytes, so dividing by 1E06 gives exabytes;
                                // Long.MAX_VALUE gives t = 9,223,372 and "9.2 EB".
                                hrSize = t < 999_950
                                        ? String.format(Locale.getDefault(), "%s%.1f PB", sign, t / 1000.0)
                                        : String.format(Locale.getDefault(), "%s%.1f EB", sign, t / 1E06);
                            }
                        }
                    }
                }

                return hrSize;
            }
        };

         ApiManager.getInstance().getApiService().getEmailAttachments(contentFeedId)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return mailContentData;
    }

    /**
     * Loads all saved emails across brands from the server with no database step; the body is
     * published without a status check, so an error status, like a failed call, gives null.
     */
    public MutableLiveData<MailHeaderWrapper> getGlobalBookmars() {
        Logger2.log(TAG + " getGlobalBookmars() ");

        MutableLiveData<MailHeaderWrapper> globalBookmarks = new MutableLiveData<>();
        ResponseCallback<MailHeaderWrapper> callBack = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {

                Logger2.log("onFailure() " + t.getLocalizedMessage());
                globalBookmarks.setValue(null);
            }

            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {

                globalBookmarks.setValue(response.body());
            }
        };

        ApiManager.getInstance().getApiService().getSavedEmails()
                .enqueue(new ErrorHandlingCallback<>(callBack));

        return globalBookmarks;
    }

    /**
     * Removes the bookmark from an email.
     * @param emailId
     * @return
     */
    public LiveData<Boolean> unbookmarkMail(long emailId) {
        // Observers get true after a 2xx body has been read, false on a failed call or read error,
        // and no value for an error status.
        MutableLiveData<Boolean> isUnbookmarkedData = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                isUnbookmarkedData.setValue(false);
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        Logger2.log("onResponse() " + response.body().string());
                        isUnbookmarkedData.setValue(true);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    isUnbookmarkedData.setValue(false);
                    Logger2.log(e.getLocalizedMessage());
                }
            }
        };

        ApiManager.getInstance().getApiService().unsaveEmail(emailId)
                .enqueue(new ErrorHandlingCallback<>(callback));

        return isUnbookmarkedData;
    }

    /**
     * Uses an RxJava Single instead of a callback: the request runs on the io scheduler and the
     * results arrive on the main thread, where setValue may be called.
     */
    public MutableLiveData<CustomResponse> markAllEmailAsRead(long brandId, AdKaddyDatabase database) {


        MutableLiveData<CustomResponse> markAsReadData = new MutableLiveData<>();
        ApiManager
                .getInstance()
                .getApiService()
                .markBrandRead(brandId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only logs; the Disposable is not stored anywhere in this method.
                        Logger2.log(getTag() + " onSubscribe() " + d.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.log(getTag() + " onError() " + e.getLocalizedMessage());
                        markAsReadData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onSuccess(ResponseBody d) {
                        try {
                            String bodyText = d.string();
                            Logger2.log(getTag() + " onSuccess() " + bodyText);
                            // On success the response text becomes the message, so observers get
                            // (true, body text).
                            markAsReadData.setValue(new CustomResponse(true, bodyText));
                        } catch (IOException e) {
                            e.printStackTrace();
                            markAsReadData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                        }

                        // Runs after the try/catch, so the brand's rows are marked READ even when
                        // reading the body threw and false was published; being in onSuccess, it
                        // runs on the main thread.
                        updateEmailsAsReadInDb(brandId, database);
                    }
                });

        return markAsReadData;

    }

    // Loads the shared content's attachments first, then its HTML with the attachment boxes inserted
    public MutableLiveData<String> getSharedContent(long contentFeedId, long sharedId) {

        // Works like getFeedContent, except that the HTML comes from the shared-content endpoint
        // and gets a viewport tag; attachments are still fetched by contentFeedId alone.
        Logger2.log("getSharedContent() " + contentFeedId + " sharedId: " + sharedId);

        MutableLiveData<String> mailContentData = new MutableLiveData<>();
        ResponseCallback<List<MailAttachment>> callback = new ResponseCallback<List<MailAttachment>>() {
            @Override
            public void onFailure2(Call<List<MailAttachment>> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<List<MailAttachment>> call, Response<List<MailAttachment>> response) {
                if(response.isSuccessful()){

                    Logger2.log(getTag() + " onResponse() " + response.body());
                    List<MailAttachment> attachments = response.body();

                    // The same field getFeedContent fills, reset here so the boxes reflect only
                    // this load's attachments.
                    attachmentsStr = "";

                    if (attachments.size() > 0) {

                        attachmentsStr += "<div style=\" + \"width: 100vw; clear: both;>";

                        for (MailAttachment info : attachments){

                            String fileName = info.getName();

                            // Escapes the URL and the name the same way as the feed loader, so the
                            // two pages render identical boxes.
                            attachmentsStr += "<a href=\""+escapeHtml(info.getContentUrl())+"\" class=\"box\">";
                            attachmentsStr += "<p class=\"name\">";
                            if (info.getName().length() >= 14)
                                attachmentsStr += escapeHtml(info.getName().substring(0, 14)) + "...";
                            else
                                attachmentsStr += escapeHtml(info.getName()) + "...";

                            attachmentsStr += "</p>";
                            attachmentsStr += "<p style=\"font-size: 20px;\">";
                            attachmentsStr += formatSize(info.getSize());
                            attachmentsStr += "</p>";
                            attachmentsStr += "<p style=\"color:blue;\">";
                            attachmentsStr += "Tap to download";
                            attachmentsStr += "</p></a>";
                        }

                        attachmentsStr += "</div>";

                        attachmentsStr +="<style>.box {margin: 20px 20px 20px 20px;display: grid;float: left;width:240px;height: 160px;max-width: 27%;min-height:100px;padding: 5px 15px;border: 1px solid #bdb6b6;border-radius: 5px;text-decoration: none;} .box p {margin: auto !Important;color: #827878;text-decoration: none;font-family: Verdana, Geneva, sans-serif;font-size: 25px;}</style>";

                    }

                    // Enqueued from inside the attachment callback, so the shared HTML is
                    // requested only after the attachment list arrived; it then reads the shared
                    // field as it stands at that moment.
                    ResponseCallback<ResponseBody> callback1 = new ResponseCallback<ResponseBody>() {
                        @Override
                        public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                            Logger2.log(getTag() + " onResponse() ");
                            try {
                                String body = response.body().string();
                                StringBuilder bodyBuffer = new StringBuilder(body);

                                try {
                                    // Empty markup, from no attachments, skips the insertion and
                                    // keeps the HTML unchanged.
                                    if (!attachmentsStr.isEmpty()) {
                                        int bodyIndex = body.indexOf("</body>");
                                        Logger2.log(getTag() + " BODY INDEX " + bodyIndex);

                                        if (bodyIndex >= 0) {
                                            bodyBuffer.insert(bodyIndex, attachmentsStr);
                                        } else
                                            bodyBuffer.append(attachmentsStr);
                                    }

                                } catch (Exception e) {
                                    Logger2.log(getTag() + " " + e.getLocalizedMessage());
                                    mailContentData.setValue(body);
                                    e.printStackTrace();
                                }

                                // "</head>" is searched in the original body. Boxes inserted
                                // before "</body>" sit after the head, so the index still points
                                // at the right place: with "</head>" at 20 and "</body>" at 80,
                                // inserting at 80 leaves position 20 unchanged.
                                int headIndex = body.indexOf("</head>");

                                if (headIndex != -1) {
                                    Logger2.log(getTag() + " HEAD INDEX: " + headIndex);
                                    bodyBuffer.insert(headIndex, "<meta name='viewport' content='width=device-width';");
                                }

                                // Publishes the HTML with the boxes and the viewport tag; a
                                // missing body or read error goes to the catch and publishes null
                                // instead.
                                mailContentData.setValue(bodyBuffer.toString());

                            } catch (IOException | NullPointerException e) {
                                Logger2.log(getTag() + " " + e.getLocalizedMessage());
                                e.printStackTrace();
                                mailContentData.setValue(null);
                            }
                        }

                        @Override
                        public void onFailure2(Call<ResponseBody> call, Throwable t) {
                            Logger2.log("onFailure() " + t.getLocalizedMessage());
                            mailContentData.setValue(null);
                        }
                    };

                    // The content request uses both the feed id and the shared id, while the
                    // attachment list was fetched by contentFeedId only.
                    ApiManager.getInstance().getApiService().getSharedEmailContent(contentFeedId, sharedId)
                            .enqueue(new ErrorHandlingCallback<>(callback1));
                }
            }

            // Formats a byte count with SI units
            public String formatSize(long size) {
                String sign = size < 0 ? "-" : "";
                // Same arithmetic as the formatter in getFeedContent's callback, e.g. 2,500 bytes
                // gives "2.5 kB"; the two must change together to keep the sizes shown in both
                // places identical.
                long absSize = size == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(size);
                String hrSize;

                if (absSize < 1000)
                    hrSize = size + " B";
                else if (absSize < 999_950)
                    hrSize = String.format(Locale.getDefault(), "%s%.1f kB", sign, absSize / 1000.0);
                else {
                    long k = absSize / 1000;
                    if (k < 999_950)
                        hrSize = String.format(Locale.getDefault(), "%s%.1f MB", sign, k / 1000.0);
                    else {
                        long m = k / 1000;
                        if (m < 999_950)
                            hrSize = String.format(Locale.getDefault(), "%s%.1f GB", sign, m / 1000.0);
                        else {
                            long g = m / 1000;
                            if (g < 999_950)
                                hrSize = String.format(Locale.getDefault(), "%s%.1f TB", sign, g / 1000.0);
                            else {
                                long t = g / 1000;
                                hrSize = t < 999_950
                                        ? String.format(Locale.getDefault(), "%s%.1f PB", sign, t / 1000.0)
                                        : String.format(Locale.getDefault(), "%s%.1f EB", sign, t / 1E06);
                            }
                        }
                    }
                }

                return hrSize;
            }
        };

        ApiManager.getInstance().getApiService().getEmailAttachments(contentFeedId)
                .enqueue(new ErrorHandlingCallback<>(callback));

        // Returned empty; it gets its value only from the content callback, after both requests
        // have finished.
        return mailContentData;
    }
}
