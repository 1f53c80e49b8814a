/*
 * Runs as a WorkManager job. It reads one cached analytics event from the preferences, sends it
 * through the tracker and then blanks the three keys. The keys form a single slot that is read and
 * cleared together. Because of this, a second event cached before the job runs replaces the first.
 */
package com.melremex.admenotapp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.Logger2;

/**
 * Sends the analytics event that MixpanelActivity cached ("eventName", with "propertyName" and
 * "propertyValue" when one was cached) and clears the cache, so an event goes out once.
 */
public class MixpanelEventWorker extends Worker {

    private static final String TAG = MixpanelEventWorker.class.getSimpleName();

    public MixpanelEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
        String eventName = prefs.getString("eventName", "");
        String propertyName = prefs.getString("propertyName", "");
        String propertyValue = prefs.getString("propertyValue", "");
        Logger2.log("WORKER " + TAG + " doWork() " + eventName);
        // An empty name means nothing is cached, or it was already sent, so the job succeeds
        // without tracking anything.
        if (eventName.isEmpty()) {
            return Result.success();
        }
        // With no property name the event goes out bare. Otherwise its one property is sent as a
        // one-entry JSON object, for example {"source": "feed"}.
        if (propertyName.isEmpty()) {
            AnalyticsTracker.getInstance().trackEvent(eventName);
        } else {
            try {
                AnalyticsTracker.getInstance().trackEvent(eventName, new JSONObject().put(propertyName, propertyValue));
            } catch (JSONException e) {
                // On a JSONException the cache is left as it was and the job reports failure,
                // which WorkManager does not retry.
                return Result.failure();
            }
        }
        // The keys are cleared only after tracking, so a job stopped before this point leaves the
        // event cached for the next run.
        prefs.putString("eventName", "");
        prefs.putString("propertyName", "");
        prefs.putString("propertyValue", "");
        return Result.success();
    }
}
