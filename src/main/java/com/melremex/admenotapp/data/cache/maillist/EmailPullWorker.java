/*
 * Pulls mail headers from the server page by page into the email table, then downloads the bodies
 * of headers whose content is not yet fetched, in batches of 50, all within one work run. doWork
 * picks a start time stamp, sends the first header request and then blocks on a latch while the
 * chain continues in the request callbacks. Each header page triggers the next request, and the
 * window widens from 10 to 30 to 60 days when a page comes back short. The end of the 60-day
 * window, or any header error, moves the run on to content. Content batches chain the same way
 * until the id list is used up or a request fails, and only then is the latch released. The start
 * and end time stamps of the fetched range are kept both in the pointer table and in preferences.
 */
package com.melremex.admenotapp.data.cache.maillist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.data.cache.TimeStampPointer;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.mail.MailContentCache;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderCache;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import retrofit2.Call;
import unnamed.DatabaseProvider;
import unnamed.EmailContentStore;
import unnamed.Logger2;
import retrofit2.Response;
import unnamed.ResponseCallback;
import unnamed.ServerHostStore;

public class EmailPullWorker extends Worker {

    private static final String TAG = EmailPullWorker.class.getSimpleName();
    private final Context mContext;
    private final AdKaddyDatabase db;
    /**
     * Ids whose content is still missing, read once by fetchEmailContent; prepareUrl walks this
     * array by index, one batch per request.
     */
    private long[] emailIds;

    /**
     * isStartPointerSet lets only the first non-empty header page of a run fix startTimeStamp,
     * while endTimeStamp follows the last mail of every page after it.
     */
    private boolean isStartPointerSet = false;
    private double startTimeStamp = 0, endTimeStamp = 0;
    /**
     * Running counters for this run of headers stored and content bodies saved, each increased
     * once per item.
     */
    private int emailFetchedCount, emailContentFetchedCount;
    private final AppPreferences sharedPrefUtil;
    /**
     * Most ids per bulk content request; 120 ids go out as 50, 50 and 20.
     */
    private static final int BULK_CONTENT_SIZE = 50;
    /**
     * Counted down where the chain of requests ends, so doWork returns only once it has. A network
     * failure or a 5xx answer on the way makes the run a retry; another refusal fails it.
     */
    private final CountDownLatch finished = new CountDownLatch(1);
    /**
     * Written by fail from a callback thread and read by doWork after the latch opens; it stays
     * success unless some request is refused or gets no answer.
     */
    private volatile Result outcome = Result.success();
    public EmailPullWorker(@NonNull Context context,
                           @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        db = DatabaseProvider.getContainer(mContext).getDatabase(mContext);
        sharedPrefUtil = AppPreferences.getInstance(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        //Check if Mail Headers exist in the database
        boolean hasEmails = checkIfEmailsEmptyInDatabase() > 0;
        //If Mail Headers exist, start from the time stamp of the start pointer
        double lastDataTimeStamp = hasEmails ? db.timeStampPointerDao().fetchStartPointer() : 0;
        // For a new user lastDataTimeStamp stays 0 even if preferences still hold a start value.
        if (hasEmails) {
            //Check if existing user has last time stamp in sharedPreferences
            String lastTimeStamp = sharedPrefUtil.getString("start", "");
            //If yes, start from the time stamp from sharedPreferences instead
            if (!lastTimeStamp.isEmpty()) {
                // setPointer stores this preference with String.valueOf(double), so it parses back
                // to the same number.
                lastDataTimeStamp = Double.parseDouble(lastTimeStamp);
            }
        }
        //If TimeStamp Pointer Table is empty, insert a pointer row with all time stamps at 0
        if (db.timeStampPointerDao().checkIfEmpty() <= 0) {
            // Makes sure a pointer row exists before setPointer updates its start and end columns
            // later in this run.
            db.timeStampPointerDao().insert(new TimeStampPointer(0, 0, 0, 0));
        }

        //Fetch the first 100 mail headers of the last 10 days from the last time stamp if it is an existing User
        //Else fetch the first 100 mail headers by providing 0 as last time stamp
        //Step 1
        fetchMails(hasEmails, 10, lastDataTimeStamp);
        // Paging and content fetching go on in the callbacks, on the main thread; this waits for
        // them to end.
        try {
            // Blocks the worker thread until the first countDown, which comes either at the end of
            // the content phase or when a content request fails.
            finished.await();
        } catch (InterruptedException e) {
            // An interrupted wait reports retry, whatever the callbacks later write to outcome.
            return Result.retry();
        }
        return outcome;
    }

    /** code is the refusing answer's status, or 0 when no answer came (a network failure). */
    private void fail(int code) {
        // Example: 503 or no answer gives retry, while 401 or 404 gives failure. Successful
        // requests never reset outcome, so one refusal during header paging decides the result
        // even when content then succeeds.
        outcome = code == 0 || code >= 500 ? Result.retry() : Result.failure();
    }

    /**
     * Requests one page of up to 100 headers for a window of noDays days and the given time stamp.
     * The callback either chains the next page or moves on to content, using the hasEmails, noDays
     * and lastDataTimeStamp it captured for this page only.
     */
    private void fetchMails(final boolean hasEmails, int noDays, double lastDataTimeStamp) {
        Logger2.log("WORKER " + TAG + " fetchMails() hasEmails: " + hasEmails + " noOfDays: " + noDays + " lastdatatimestamp: " + lastDataTimeStamp + " " + Thread.currentThread());
        ResponseCallback<MailHeaderCache> responseCallback = new ResponseCallback<MailHeaderCache>() {
            @Override
            public void onResponse2(Call<MailHeaderCache> call, Response<MailHeaderCache> response) {
                Logger2.log("WORKER " + TAG + " fetchMails() " + response.isSuccessful());
                if (response.isSuccessful()) {
                    //Store Headers in the Database and prepare to fetch next 100, if available
                    handleMailHeaders(response.body());
                } else {
                    // An error status ends header paging. Content is then fetched for the headers
                    // stored so far, and the run reports the refusal.
                    fail(response.code());
                    prepareForEmailContent();
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderCache> call, Throwable t) {
                // A new user keeps the end pointer at the last mail stored before the failure;
                // endTimeStamp is still 0 if no page had arrived.
                if (!hasEmails) {
                    setPointer(false, endTimeStamp);
                }
                fail(0);
                // Continue with the contents of the headers stored so far
                prepareForEmailContent();
                Logger2.log("WORKER " + TAG + "GET https://preprod.mailbox.example/api/ad-box/allemailsforuserwithbookmark onFailure() " + t.getLocalizedMessage());
            }

            private void handleMailHeaders(MailHeaderCache mailHeaderCache) {
                // An empty or null page widens the window like a short page. In the 60-day window
                // it ends paging through completeMailFetch.
                if (mailHeaderCache == null || mailHeaderCache.getContent().isEmpty()) {
                    Logger2.log("WORKER " + TAG + " MailHeaderCache is null");
                    if (noDays == 60) {
                        completeMailFetch();
                    } else {
                        // Passes the same time stamp and size 0, so the wider window starts again
                        // from where this one did.
                        prepareNextFetchEmailCall(hasEmails, true, noDays, lastDataTimeStamp, 0);
                    }
                } else {
                    List<MailHeader> mailHeaderList = mailHeaderCache.getContent();
                    Logger2.log("WORKER " + TAG + " handleMails() OkHttp: --> GET https://preprod.mailbox.example/api/ad-box/allemailsforuserwithbookmark MAIL SIZE " + mailHeaderList.size());
                    Logger2.logJson("WORKER " + TAG + "\n", new Gson().toJson(mailHeaderCache));
                    // A page with fewer than 100 headers, the page size requested, marks this
                    // window as exhausted: 100 keeps paging in it, while 37 widens it.
                    processMails(mailHeaderList, mailHeaderCache.getContent().isEmpty() || mailHeaderCache.getContent().size() < 100);
                }
            }

            // mails is non-empty here, so the first and last elements exist. The page is stored
            // and the pointers moved before deciding whether paging ends or goes on from the last
            // mail's time stamp.
            private void processMails(List<MailHeader> mails, boolean isLastHeader) {
                Logger2.log("WORKER " + TAG + " processMails() isMailsEmpty: " + mails.isEmpty() + " (noOfDays: " + noDays + " isLast: " + isLastHeader
                        + " last timestamp: " + mails.get(mails.size() - 1).getEpochTimestamp());
                setFlags(hasEmails, mails);
                manageFlagsForNewUser(mails);
                emailFetchedCount += mails.size();

                if (noDays == 60 && isLastHeader) {
                    completeMailFetch();
                } else {
                    // Example: a short page in the 10-day window continues with 30 days from its
                    // last time stamp, and a full page stays at 10 days.
                    prepareNextFetchEmailCall(hasEmails, isLastHeader, noDays, mails.get(mails.size() - 1).getEpochTimestamp(), mails.size());
                }
            }

            private void prepareForEmailContent() {
                Logger2.log("WORKER " + TAG + " prepareForEmailContent() " + Thread.currentThread().getName());
                //Step 2
                fetchEmailContent();
            }

            // Reached only when the 60-day window runs out; header error paths go straight to
            // content and skip updateEmail(false) and the existing-user pointer writes.
            private void completeMailFetch() {
                //Step 3
                updateFlags();
                manageFlagsForExistingUser();
                logEmailCacheInfo("New Emails in Cache", db.emailDao().getEmailCount());
                prepareForEmailContent();
            }

            // New users get the pointers written on every page, so a failure during paging leaves
            // them at the last stored mail; existing users wait for completeMailFetch.
            private void manageFlagsForNewUser(List<MailHeader> mails) {
                Logger2.log("WORKER " + TAG + " manageFlagsForNewUser() " + mails.size());
                if (!isStartPointerSet) {
                    //Assuming first Call is always get the latest mail and contains time stamp nearer to current time
                    //it will store that First Time stamp to StartTimeStamp
                    startTimeStamp = mails.get(0).getEpochTimestamp();
                    isStartPointerSet = true;
                    if (!hasEmails) {
                        //Once Start and End Time Stamp are known, store it to respective columns in TimeStampPointer Table
                        setPointer(true, startTimeStamp);
                    }
                }

                // Overwritten on each page, so once paging ends it holds the last mail of the last
                // non-empty page.
                endTimeStamp = mails.get(mails.size() - 1).getEpochTimestamp();

                if (!hasEmails) {
                    setPointer(false, endTimeStamp);
                }
            }

            private void manageFlagsForExistingUser() {
                Logger2.log("WORKER " + TAG + " manageFlagsForExistingUser() hasEmails: " + hasEmails + " start time stamp: " + startTimeStamp);
                //Run This only If Existing User
                //Step 1
                if (hasEmails && startTimeStamp != 0) {
                    setPointer(true, startTimeStamp);
                    setPointer(false, endTimeStamp);
                }
            }
        };
        int noOfRowsAtOnce = 100;
        ApiManager.getInstance().getService().getAllEmailsWithBookmark(noDays, noOfRowsAtOnce, lastDataTimeStamp, hasEmails).enqueue(responseCallback);
    }

    /**
     * Widens the window only after a last page: 10 becomes 30, and 30 or 60 become 60, while a
     * full page keeps the same window. size is only logged.
     */
    private void prepareNextFetchEmailCall(boolean hasEmails, boolean isLastHeadersFetched, int noOfDays, double lastDataTimeStamp, int size) {
        Logger2.log("WORKER " + TAG + " prepareNextFetchEmailCall() isLast: " + isLastHeadersFetched + " noOfDays: " + noOfDays + "  size: " + size + " lastdatatimestamp: " + lastDataTimeStamp + " " + Thread.currentThread().getName());
        // Set number of days as Header field can fetch mails only from
        // last 10, past 30 or past 60 days
        if (isLastHeadersFetched) {
            switch (noOfDays) {
                case 10:
                    noOfDays = 30;
                    break;
                default:
                    noOfDays = 60;
            }
        }
        fetchMails(hasEmails, noOfDays, lastDataTimeStamp);
    }

    private void fetchEmailContent() {
        // Reads the ids whose content flag is false; with none, the run ends here after reporting
        // the content count.
        emailIds = db.emailDao().fetchEmailIds(false);
        Logger2.log("WORKER " + TAG + " fetchEmailContent() " + emailIds.length + " " + Thread.currentThread().getName());
        if (emailIds.length > 0) {
            prepareUrl(0);
        } else {
            logEmailContentCacheInfo("New Email Contents in Cache", EmailContentStore.getContentCount());
            finished.countDown();
        }
    }

    private void updateFlags() {
        Logger2.log("WORKER " + TAG + " updateFlags() " + Thread.currentThread());
        db.emailDao().updateEmail(false);
    }

    /**
     * Headers of a new user are marked temp before the insert; those of an existing user go in as
     * the server sent them.
     */
    private void setFlags(boolean hasEmails, List<MailHeader> emailList) {
        Logger2.log("WORKER " + TAG + " setFlags() " + hasEmails + " " + Thread.currentThread());
        if (!hasEmails) {
            for (MailHeader mail : emailList) {
                mail.setTemp(true);
            }
        }
        storeMailsToDb(emailList);
    }

    private int checkIfEmailsEmptyInDatabase() {
        return db.emailDao().getEmailCount();
    }

    /**
     * Writes the same value to preferences and to the pointer table, so the "start" preference
     * that doWork reads matches the table after a run.
     */
    private void setPointer(boolean isStart, double timeStamp) {
        Logger2.log("WORKER " + TAG + " setPointer() " + isStart + " " + timeStamp);
        if (isStart) {
            sharedPrefUtil.saveString("start", String.valueOf(timeStamp));
            db.timeStampPointerDao().updateStartPointer(timeStamp);
        } else {
            sharedPrefUtil.saveString("end", String.valueOf(timeStamp));
            db.timeStampPointerDao().updateEndPointer(timeStamp);
        }
    }

    private void storeMailsToDb(List<MailHeader> emailLists) {
        Logger2.log("WORKER " + TAG + " storeMailsToDb() size: " + emailLists.size() + " " + Thread.currentThread().getName());
        db.emailDao().insertAll(emailLists);
    }

    /**
     * Saving a body and marking it fetched go together per item. An IOException leaves that item's
     * flag unset and its count unchanged, and the loop goes on with the rest.
     */
    private void storeMailContentToFile(List<MailContentCache> content) {
        Logger2.log("WORKER " + TAG + " storeMailContentToFile() " + content.size());
        for (MailContentCache mailContent : content) {
            try {
                EmailContentStore.saveContent(mailContent.getEmailId(), mailContent.getEmailContent());
                DatabaseProvider.getContainer(mContext).getDatabase(mContext).emailDao().setEmailContentFetched(mailContent.getEmailId(), true);
                emailContentFetchedCount++;
            } catch (IOException e) {
                Logger2.log("WORKER " + TAG + " storeMailContentToFile() " + mailContent.getEmailId() + " " + Thread.currentThread().getName());
                e.printStackTrace();
            }
        }
    }

    private void logEmailCacheInfo(String cacheType, int count) {
        Logger2.log(TAG + " logEmailCacheInfo() " + cacheType + " : " + count);
        HashMap<String, Long> countMap = new HashMap<>();
        countMap.put("totalEmailCount", (long) count);
        CacheDiagnosticRepo.getInstance().sendCacheEmailCount(cacheType, countMap);
    }

    private void logEmailContentCacheInfo(String cacheType, int count) {
        Logger2.log(TAG + " logEmailContentCacheInfo() " + cacheType + " : " + count);
        CacheDiagnosticRepo.getInstance().sendCacheEmailContentCount(cacheType, count);
    }

    private void callBulkEmailContentApi(List<Long> bulkRequestEmailIds, int i) {
        Logger2.log("WORKER " + TAG + " callBulkEmailContentApi() " + i);
        // Builds one GET URL that carries every id of the batch as a repeated ids parameter, with
        // "&&" between them.
        StringBuilder url = new StringBuilder(new ServerHostStore().getHost() + "api/ad-box-emails-bulk-content-with-attachments?");
        for (int k = 0; k < bulkRequestEmailIds.size(); k++) {
            url.append("ids=").append(bulkRequestEmailIds.get(k));
            if (k < bulkRequestEmailIds.size() - 1)
                url.append("&&");
        }
        Logger2.log("WORKER " + TAG + " callBulkEmailContentApi() " + url.toString() + " " + Thread.currentThread().getName());
        // Success continues with the batch starting at i, the end index of this one; any refusal
        // or network failure stops content fetching and releases doWork.
        ResponseCallback<List<MailContentCache>> callback = new ResponseCallback<List<MailContentCache>>() {
            @Override
            public void onResponse2(Call<List<MailContentCache>> call, Response<List<MailContentCache>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (!response.body().isEmpty()) {
                        try {
                            storeMailContentToFile(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    prepareUrl(i);
                } else {
                    fail(response.code());
                    finished.countDown();
                }
            }

            @Override
            public void onFailure2(Call<List<MailContentCache>> call, Throwable t) {
                Logger2.log("WORKER " + TAG + " fetchMails() " + t.getLocalizedMessage());
                fail(0);
                finished.countDown();
            }
        };
        ApiManager.getInstance().getService().getContentCacheByUrl(url.toString()).enqueue(callback);
    }

    /**
     * i is the next unprocessed index, and k leaves the loop as min(length, i + 50), the start of
     * the next batch. Example: 120 ids give requests for 0..49, 50..99 and 100..119, then
     * prepareUrl(120) ends the run.
     */
    private void prepareUrl(int i) {
        Logger2.log("WORKER " + TAG + " prepareUrl() index: " + i + " length: " + emailIds.length);
        if (i >= emailIds.length) {
            Logger2.log("WORKER " + TAG + " prepareUrl() ALL CONTENTS FETCHED");
            logEmailContentCacheInfo("New Email Contents in Cache", EmailContentStore.getContentCount());
            finished.countDown();
            return;
        }
        List<Long> bulkRequestEmailIds = new ArrayList<>();
        int k;
        for (k = i; k < Math.min(emailIds.length, i + BULK_CONTENT_SIZE); k++) {
            bulkRequestEmailIds.add(emailIds[k]);
        }
        callBulkEmailContentApi(bulkRequestEmailIds, k);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static methods forward to the private state and steps of the given worker without
     * adding logic; each setter returns the value it stored.
     */
    public static AdKaddyDatabase getDb(EmailPullWorker emailPullWorker) {
        return emailPullWorker.db;
    }

    public static void storeMailContent(EmailPullWorker emailPullWorker, List allMailContent) {
        emailPullWorker.storeMailContentToFile(allMailContent);
    }

    public static void  prepareUrlAt(EmailPullWorker emailPullWorker, int index) {
        emailPullWorker.prepareUrl(index);
    }

    public static void logCacheInfo(EmailPullWorker emailPullWorker, String newEmailsInCache, int emailCount) {
        emailPullWorker.logEmailCacheInfo(newEmailsInCache, emailCount);
    }

    public static void callUpdateFlags(EmailPullWorker emailPullWorker) {
        emailPullWorker.updateFlags();
    }

    public static void callFetchEmailContent(EmailPullWorker emailPullWorker) {
        emailPullWorker.fetchEmailContent();
    }

    public static void callSetPointer(EmailPullWorker emailPullWorker, boolean isStart, double timeStamp) {
        emailPullWorker.setPointer(isStart, timeStamp);
    }

    public static void callSetFlags(EmailPullWorker emailPullWorker, boolean hasEmails, List<MailHeader> emails) {
        emailPullWorker.setFlags(hasEmails, emails);
    }

    public static void prepareNextFetchEmail(EmailPullWorker emailPullWorker, boolean hasEmails, boolean isLastHeadersFetched, int noOfDays, double lastDataTimeStamp, int size) {
        emailPullWorker.prepareNextFetchEmailCall(hasEmails, isLastHeadersFetched, noOfDays, lastDataTimeStamp, size);
    }

    public static boolean getStartPointerSet(EmailPullWorker emailPullWorker) {
        return emailPullWorker.isStartPointerSet;
    }

    public static boolean setStartPointerSet(EmailPullWorker emailPullWorker, boolean startPointerSet) {
        emailPullWorker.isStartPointerSet = startPointerSet;
        return startPointerSet;
    }

    public static double getStartTimeStamp(EmailPullWorker emailPullWorker) {
        return emailPullWorker.startTimeStamp;
    }

    public static double getEndTimeStamp(EmailPullWorker emailPullWorker) {
        return emailPullWorker.endTimeStamp;
    }

    public static double setStartTimeStamp(EmailPullWorker emailPullWorker, double extractDataTimeStamp) {
        emailPullWorker.startTimeStamp = extractDataTimeStamp;
        return extractDataTimeStamp;
    }

    public static double setEndTimeStamp(EmailPullWorker emailPullWorker, double extractDataTimeStamp) {
        emailPullWorker.endTimeStamp = extractDataTimeStamp;
        return extractDataTimeStamp;
    }

    public static int getEmailFetchedCount(EmailPullWorker emailPullWorker) {
        return emailPullWorker.emailFetchedCount;
    }

    public static int setEmailFetchedCount(EmailPullWorker emailPullWorker, int emailFetchedCount) {
        return emailPullWorker.emailFetchedCount = emailFetchedCount;
    }
}
