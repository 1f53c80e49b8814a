/*
 * Static helpers that hand background jobs to WorkManager, each under a fixed or derived unique
 * name so repeat calls cannot stack copies of the same job. The one-time auto-read jobs receive
 * their arguments as strings in input Data, which the worker classes must parse back.
 * startEmailCacheWorker sets up the recurring cache jobs and also calls startImageDeleteWorker, so
 * one call schedules all three periodic jobs. KEEP is used where a pending job should win over a
 * new request, and REPLACE where the newest request should win.
 */
package com.melremex.admenotapp.data.cache;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.melremex.admenotapp.MixpanelEventWorker;
import com.melremex.admenotapp.cacheserver.CacheServerWorker;
import com.melremex.admenotapp.data.cache.image.DeleteImageWorker;
import com.melremex.admenotapp.data.cache.maillist.EmailPullWorker;
import com.melremex.admenotapp.data.cache.maillist.EmailRemoveWorker;
import com.melremex.admenotapp.data.cache.maillist.MarkEmailAsReadWorker;
import com.melremex.admenotapp.data.mail.worker.BrandSpecificEmailAutoReadWorker;
import com.melremex.admenotapp.data.mail.worker.GlobalMarketingEmailAutoReadWorker;

import java.util.concurrent.TimeUnit;

import unnamed.Logger2;

public class MyWorker {

    private static final String TAG = "MyWorker";

    /**
     * Queues a single auto-read run for one brand, passing the brand id and timestamp as strings
     * to BrandSpecificEmailAutoReadWorker.
     */
    public static void startBrandSpecificAutoMarkReadWorker(Context context, long brandId, double epochTimestamp) {

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BrandSpecificEmailAutoReadWorker.class);

        Data.Builder builder1 = new Data.Builder();
        builder1.putString("BRAND_ID", String.valueOf(brandId));
        // String.valueOf on a double switches to exponent form for large values, so a timestamp of
        // 1700000000.0 is sent as "1.7E9". The unique name below uses the same text, giving
        // "autoRead_5_1.7E9" for brand 5.
        builder1.putString("TIMESTAMP", String.valueOf(epochTimestamp));

        builder.setInputData(builder1.build());
        OneTimeWorkRequest request = builder.build();

        // The unique name holds the brand and the timestamp, so only a repeat request for the same
        // brand and timestamp shares a name, and REPLACE cancels the earlier one.
        WorkManager
                .getInstance(context)
                .enqueueUniqueWork("autoRead_" + brandId + "_" + epochTimestamp, ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Call order matters little here: the mark-as-read job uses KEEP, so a call while one is still
     * pending adds nothing. The periodic jobs use REPLACE, so each call swaps in a fresh request
     * and restarts its 12-hour period.
     */
    public static void startEmailCacheWorker(Context context) {

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(MarkEmailAsReadWorker.class)
                .build();
        WorkManager
                .getInstance(context)
                .enqueueUniqueWork("markEmailsAsRead", ExistingWorkPolicy.KEEP, oneTimeWorkRequest);

        //Emails pull worker every half day
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest
                .Builder(EmailPullWorker.class, 12, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("cacheData", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);

        //Email remove worker, runs every 12 hours
        PeriodicWorkRequest periodicWorkRequest1 = new PeriodicWorkRequest
                .Builder(EmailRemoveWorker.class, 12, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("removeData", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest1);

        // Because this call is last, the image cleanup is scheduled whenever the email cache jobs
        // are, and it also restarts its own two-day period.
        startImageDeleteWorker(context);

    }

    /**
     * Works like the brand-specific starter but without a brand id. The name is just "autoRead_"
     * plus the timestamp, so it never equals a brand name, which also carries the id.
     */
    public static void startGlobalAutoMarkReadWorker(Context context, double epochTimestamp) {

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(GlobalMarketingEmailAutoReadWorker.class);

        Data.Builder builder1 = new Data.Builder();
        builder1.putString("TIMESTAMP", String.valueOf(epochTimestamp));

        builder.setInputData(builder1.build());

        OneTimeWorkRequest request = builder.build();
        WorkManager
                .getInstance(context)
                .enqueueUniqueWork(("autoRead_" + epochTimestamp), ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Runs DeleteImageWorker every two days. With REPLACE, each call starts the period over, so
     * frequent calls can keep pushing the next run back.
     */
    public static void startImageDeleteWorker(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest
                .Builder(DeleteImageWorker.class, 2, TimeUnit.DAYS)
                .build();
        WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork("deleteImage", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    /**
     * With REPLACE, a send request still waiting in the queue is cancelled and superseded by this
     * newer one.
     */
    public static void startMixpanelEventWorker(Context context) {
        Logger2.log(TAG + " startMixpanelEventWorker()");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MixpanelEventWorker.class).build();
        WorkManager.getInstance(context).enqueueUniqueWork("sendMixpanelEventWorker", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * With KEEP, calling again while an earlier request is still queued or running does nothing,
     * so at most one of these jobs is pending at a time.
     */
    public static void startProxyServer(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CacheServerWorker.class).build();
        WorkManager.getInstance(context).enqueueUniqueWork("startProxyServer", ExistingWorkPolicy.KEEP, request);
    }
}
