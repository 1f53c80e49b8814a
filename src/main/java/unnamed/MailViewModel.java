/*
 * Pairs repository calls with LiveData channels shared by a brand screen, its tab lists and the
 * mail screen. Fetch methods return the repository's LiveData directly and remember the database
 * they were given, which deleteMail reuses later. Events are MutableLiveData fields written with
 * setValue and handed out as LiveData, so an observer receives the latest value, even one set
 * before it subscribed. Many methods are second names that delegate to one another, so callers
 * using different names still share one field.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melremex.admenotapp.data.AutoRead;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxUnsubscribe;
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.emailchain.ReplyEmail;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.MailHeaderWrapperMagazine;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.data.wrapper.AdBoxBrandMailWrapper;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The view model of one brand's screen and of a mail's screen: it fetches their mails through the
 * repositories and carries the events their fragments send each other (a mail opened, read,
 * removed from a collection) to the activity and to the other lists.
 */
public class MailViewModel extends ViewModel {
    /**
     * MailRepo comes from a shared instance, while a ServerMailRepo is created for each view
     * model.
     */
    private final MailRepo mailRepo = MailRepo.getInstance();
    private final ServerMailRepo serverMailRepo = new ServerMailRepo();
    /** The database the lists fetch with, kept for the actions that are given none. */
    private AdKaddyDatabase database;

    private final MutableLiveData<String> navigationTarget = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeSettingsEvent = new MutableLiveData<>();
    private final MutableLiveData<Bundle> mailBundleEvent = new MutableLiveData<>();
    private final MutableLiveData<Bundle> mailListEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> brandSettingsEvent = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> replyEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> autoReadDaysEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> goToBrandsEvent = new MutableLiveData<>();
    /**
     * mailRead, mailStateChanges and the removal fields each carry the MailHeader that changed, so
     * every list can find and update its own copy of that mail.
     */
    private final MutableLiveData<MailHeader> mailRead = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> mailStateChanges = new MutableLiveData<>();
    /**
     * Three getters hand out this one field, so observers under any of those names see the same
     * removals.
     */
    private final MutableLiveData<MailHeader> collectionRemovals = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> recentBookmarkRemovals = new MutableLiveData<>();
    private final MutableLiveData<MailHeader> olderBookmarkRemovals = new MutableLiveData<>();
    /** The brand's auto-read cutoff (an epoch second), for its lists. */
    private final MutableLiveData<Double> timestamp = new MutableLiveData<>();
    private final MutableLiveData<Float> timestampLiveData = new MutableLiveData<>();
    /** The recent saved list is empty: its container shows the older tab. */
    private final MutableLiveData<Boolean> showOlderTab = new MutableLiveData<>();
    /** Back to a brand's mail list, from a mail or another screen: its tabs load their mails again. */
    private final MutableLiveData<Boolean> reloadMailList = new MutableLiveData<>();

    // Mail lists ------------------------------------------------------------------------------

    /** A brand's tracking mails. */
    public LiveData<MailHeaderWrapper> fetchBrandMails(long brandId, double timestamp, int page, int size, AdKaddyDatabase db) {
        // db is stored before the fetch, so a later deleteMail uses the database of the most
        // recent list fetch.
        database = db;
        return mailRepo.getAllMailsByCategoryNew(brandId, "tracking", timestamp, page, size, db);
    }

    /** A brand's marketing mails. */
    public LiveData<MailHeaderWrapper> fetchMails(long brandId, double timestamp, int page, int size, AdKaddyDatabase db) {
        database = db;
        // Marketing and tracking mails go through the same repository call; only the category
        // string differs.
        return mailRepo.getAllMailsByCategoryNew(brandId, "marketing", timestamp, page, size, db);
    }

    /** A brand's new mails of one category. */
    public LiveData<MailHeaderWrapperMagazine> fetchMails(long brandId, String category, double timestamp, int page, int size, AdKaddyDatabase db) {
        database = db;
        // Unlike the other fetches, this goes to ServerMailRepo and returns a magazine wrapper.
        // page == -1 is passed as the repository's first flag, and the other two flags are always
        // false here.
        return serverMailRepo.getNewMailsByCategory(brandId, category, timestamp, page, size, page == -1, false, false);
    }

    /**
     * Takes neither a timestamp nor a database, and leaves the stored database unchanged. Its
     * parameters arrive as size then page, but they are passed on as page then size.
     */
    public LiveData<MailHeaderWrapper> fetchMailsPage(String category, long brandId, int size, int page) {
        return mailRepo.getAllMailsByCategory(brandId, category, page, size);
    }

    public LiveData<MailHeaderWrapper> fetchUnreadMails(long brandId, double timestamp, int page, int size, AdKaddyDatabase db) {
        database = db;
        return mailRepo.getUnreadMailListAllCategoryNew(brandId, timestamp, page, size, db);
    }

    /** A brand's recently saved mails. */
    public LiveData<MailHeaderWrapper> getMails(long brandId, double timestamp, int page, int size, AdKaddyDatabase db) {
        database = db;
        return mailRepo.getRecentBookmarkMails(brandId, timestamp, page, size, db);
    }

    /** A brand's mails saved earlier. */
    public LiveData<MailHeaderWrapper> getBrandMails(long brandId, double timestamp, int page, int size, AdKaddyDatabase db) {
        database = db;
        return mailRepo.getOlderBookmarkMails(brandId, timestamp, page, size, db);
    }

    /**
     * Builds a new CollectionRepo on every call and passes fetch through to it unchanged.
     */
    public LiveData<List<SavedCollection>> getSavedCollections(boolean fetch) {
        return CollectionRepo.newInstance().getUserSavedCollection(fetch);
    }

    public LiveData<List<EmailChain>> fetchEmailChains(long mailId, boolean isRecent, String oldestDate) {
        return serverMailRepo.fetchEmailChains(mailId, isRecent, oldestDate);
    }

    // Mail actions ----------------------------------------------------------------------------

    public LiveData<ShareResponse> shareMail(long mailId) {
        return mailRepo.getEmailIdToShare(mailId);
    }

    /**
     * A second name that delegates unchanged, so any edit to shareMail applies to both.
     */
    public LiveData<ShareResponse> shareEmail(long mailId) {
        return shareMail(mailId);
    }

    public LiveData<CustomResponse> markMailAsRead(long mailId, String from, AdKaddyDatabase db) {
        return mailRepo.markMailAsRead(mailId, from, db);
    }

    /**
     * Both alias names end in markMailAsRead, so from and db reach the repository unchanged.
     */
    public LiveData<CustomResponse> markEmailRead(long mailId, String from, AdKaddyDatabase db) {
        return markMailAsRead(mailId, from, db);
    }

    public LiveData<CustomResponse> markEmailAsRead(long mailId, String from, AdKaddyDatabase db) {
        return markMailAsRead(mailId, from, db);
    }

    public LiveData<CustomResponse> markMailAsUnread(long mailId, AdKaddyDatabase db) {
        return mailRepo.markMailAsUnread(mailId, db);
    }

    public LiveData<CustomResponse> markEmailUnread(long mailId, AdKaddyDatabase db) {
        return markMailAsUnread(mailId, db);
    }

    public LiveData<CustomResponse> deleteEmail(long mailId, AdKaddyDatabase db) {
        return serverMailRepo.deleteEmail(mailId, db);
    }

    /**
     * Uses the database stored by the latest fetch. Before any fetch that field is still null, and
     * null is passed on as it is.
     */
    public LiveData<CustomResponse> deleteMail(MailHeader mail) {
        return deleteEmail(mail.getId(), database);
    }

    /**
     * Classification answers with a Boolean rather than a CustomResponse, unlike the read and
     * delete actions.
     */
    public LiveData<Boolean> classifyEmail(RequestBody body, long mailId, AdKaddyDatabase db) {
        return mailRepo.changeMailClassification(body, mailId, db);
    }

    public LiveData<CustomResponse> forwardEmail(HashMap<String, Long> forwardInfo) {
        return mailRepo.forwardEmail(forwardInfo);
    }

    public LiveData<CustomResponse> postReply(ReplyEmail email) {
        return mailRepo.replyEmail(email);
    }

    public LiveData<List<MailRecommendCategory>> getRecommendationCategories() {
        return mailRepo.getEmailRecommendationCategories();
    }

    public LiveData<CustomResponse> sendRecommendation(String category, RequestBody body, RequestBody emailBody,
                                                       RequestBody email, RequestBody categoryId, MultipartBody.Part attachment) {
        // The four request bodies and the one multipart part are passed on in the order given.
        return mailRepo.recommendEmail(category, body, emailBody, email, categoryId, attachment);
    }

    // Brand actions ---------------------------------------------------------------------------

    public LiveData<CustomResponse> updateFavouriteBrand(long brandId, String name, boolean favourite) {
        // The favourite flag is passed as given, so a single repository call covers both values.
        return mailRepo.addBrandToFavorites(brandId, name, favourite);
    }

    /**
     * A second name for updateFavouriteBrand.
     */
    public LiveData<CustomResponse> setFavoriteBrand(long brandId, String name, boolean favourite) {
        return updateFavouriteBrand(brandId, name, favourite);
    }

    /**
     * Unsubscribing and deleting take the same AdBoxUnsubscribe value; only the repository method
     * differs.
     */
    public LiveData<Boolean> unsubscribeBrand(AdBoxUnsubscribe unsubscribe) {
        return mailRepo.unsubscribeBrand(unsubscribe);
    }

    public LiveData<Boolean> deleteBrand(AdBoxUnsubscribe unsubscribe) {
        return mailRepo.deleteBrand(unsubscribe);
    }

    public LiveData<AutoRead> fetchAutoReadDays(long brandId) {
        // Reads a brand's days from the server repository. The result is not stored here;
        // setAutoReadDays publishes the days afterwards.
        return serverMailRepo.getAutoMarketingAsRead(brandId);
    }

    public LiveData<CustomResponse> updateAutoReadDays(long brandId, int days) {
        return serverMailRepo.updateAutoMarketingAsRead(brandId, days);
    }

    public LiveData<NotificationSettings> fetchNotificationSettings(long brandId) {
        return serverMailRepo.getBrandNotificationSetting(brandId);
    }

    public LiveData<CustomResponse> updateNotificationSettings(NotificationSettings settings) {
        return serverMailRepo.updateBrandNotificationSetting(settings);
    }

    /** The brand's auto-read days once the server took them; the brand screen keeps them. */
    public void setAutoReadDays(int days) {
        autoReadDaysEvent.setValue(days);
    }

    /**
     * Publishes to timestamp, which the lists read as their auto-read cutoff. The value is stored
     * exactly as given, with no conversion from days.
     */
    public void setAutoReadDuration(double duration) {
        timestamp.setValue(duration);
    }

    // Events between the screen and its lists ------------------------------------------------

    public void openMail(Bundle mail) {
        // setValue must run on the main thread. Mail screens observe getMailBundleEvent to open
        // the mail described by this Bundle.
        mailBundleEvent.setValue(mail);
    }

    /**
     * openEmail and openMailDetail both end in openMail, so all three names feed the same event.
     */
    public void openEmail(Bundle mail) {
        openMail(mail);
    }

    public void openMailDetail(Bundle mail) {
        openMail(mail);
    }

    public LiveData<Bundle> getMailBundleEvent() {
        return mailBundleEvent;
    }

    public LiveData<Bundle> getMailListEvent() {
        return mailListEvent;
    }

    public void setNavigationTarget(String target) {
        navigationTarget.setValue(target);
    }

    public LiveData<String> getNavigationTarget() {
        return navigationTarget;
    }

    /** The settings button of the brand's list asks the screen to show the brand's settings. */
    public void setBrandSettingsVisible(boolean visible) {
        brandSettingsEvent.setValue(visible);
    }

    /**
     * Returns the field setBrandSettingsVisible writes, so an observer receives every value passed
     * there, true or false.
     */
    public LiveData<Boolean> getBrandSettingsClosedEvent() {
        return brandSettingsEvent;
    }

    /** The settings close with the brand's id and its new auto-read days. */
    public void closeSettings(Pair<Long, Integer> brandDays) {
        // The days are published before the close event, so an observer reacting to the close can
        // already read the new days.
        autoReadDaysEvent.setValue(brandDays.second);
        closeSettingsEvent.setValue(true);
    }

    public LiveData<Boolean> getCloseSettingsEvent() {
        return closeSettingsEvent;
    }

    public LiveData<Integer> getAutoReadDaysEvent() {
        return autoReadDaysEvent;
    }

    public LiveData<MailHeader> getReplyEvent() {
        return replyEvent;
    }

    public LiveData<Boolean> getGoToBrandsEvent() {
        return goToBrandsEvent;
    }

    /**
     * Both this setter and setReturnedFromMail write reloadMailList, so to the tabs a return from
     * a mail looks the same as an explicit reload.
     */
    public void setReloadMailList(boolean reload) {
        reloadMailList.setValue(reload);
    }

    public void setReturnedFromMail(boolean returned) {
        reloadMailList.setValue(returned);
    }

    public LiveData<Boolean> getReloadMailList() {
        return reloadMailList;
    }

    /** A mail read in one list is shown read in the others. */
    public void setMailRead(MailHeader mail) {
        mailRead.setValue(mail);
    }

    public LiveData<MailHeader> getMailRead() {
        return mailRead;
    }

    /**
     * A second getter over mailRead, so observers under either name see the same reads.
     */
    public LiveData<MailHeader> getReadMailLiveData() {
        return mailRead;
    }

    /** A mail whose read state or classification changed, for the list of new mails. */
    public void notifyMailUpdated(MailHeader mail) {
        mailStateChanges.setValue(mail);
    }

    /**
     * Updating and moving only publish the mail. No list is changed here; the observers of
     * getMailStateChanges make the change.
     */
    public void updateMailLocally(MailHeader mail) {
        notifyMailUpdated(mail);
    }

    public void moveMailToCorrectTab(MailHeader mail) {
        notifyMailUpdated(mail);
    }

    public LiveData<MailHeader> getMailStateChanges() {
        return mailStateChanges;
    }

    public void removeFromCollection(MailHeader mail) {
        // Published on collectionRemovals, unlike the two bookmark channels below, each of which
        // targets one saved list.
        collectionRemovals.setValue(mail);
    }

    public LiveData<MailHeader> getCollectionRemovals() {
        return collectionRemovals;
    }

    public LiveData<MailHeader> getMailRemovedFromCollection() {
        return collectionRemovals;
    }

    public LiveData<MailHeader> getRefreshMailLiveData() {
        return collectionRemovals;
    }

    /** The older saved list took a mail off its collection: the recent list drops it too. */
    public void notifyMailRemovedFromCollection(MailHeader mail) {
        recentBookmarkRemovals.setValue(mail);
    }

    public LiveData<MailHeader> getMailToRemove() {
        // The recent saved list observes this to drop mails that the older list took off a
        // collection.
        return recentBookmarkRemovals;
    }

    /** The recent saved list took a mail off its collection: the older list drops it too. */
    public void onMailRemovedFromCollection(MailHeader mail) {
        olderBookmarkRemovals.setValue(mail);
    }

    public LiveData<MailHeader> getToRemoveMailFromOlderBookmark() {
        return olderBookmarkRemovals;
    }

    public LiveData<Double> getTimestamp() {
        return timestamp;
    }

    public LiveData<Float> getTimestampLiveData() {
        return timestampLiveData;
    }

    public LiveData<Boolean> getShowOlderTab() {
        return showOlderTab;
    }

    /**
     * The flag is published as given, so a false after a true withdraws the request to show the
     * older tab.
     */
    public void setMailsEmpty(boolean empty) {
        showOlderTab.setValue(empty);
    }

    // Nothing observes these values: their setters keep nothing.
    public void setMailsEmptyState(Pair<Boolean, Integer> emptyState) {
    }

    public void setUnreadChanged(boolean changed) {
    }

    public void setUnreadMarked(boolean marked) {
        setUnreadChanged(marked);
    }

    public void updateBrandMail(AdBoxBrandMailWrapper wrapper) {
    }

    public void updateBrandMailCount(AdBoxBrandMailWrapper wrapper) {
        updateBrandMail(wrapper);
    }
}
