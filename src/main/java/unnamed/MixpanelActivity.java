/*
 * Activity base with analytics helpers that share no state of their own. The writeToCache methods
 * store an event name and one property name and value in app preferences under the fixed keys
 * "eventName", "propertyName" and "propertyValue". Each write therefore replaces whatever was
 * stored before, and the worker started by startEventWorkerInBackground is handed only the
 * application context. The log methods send events to AnalyticsTracker on a new thread per call.
 * trackEvent and trackEventByName send them on the caller's thread, and logIntercomEvent sends to
 * Intercom on a shared background executor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melremex.admenotapp.data.cache.MyWorker;

import io.intercom.android.sdk.Intercom;

import org.json.JSONObject;

@SuppressLint("Registered")
public class MixpanelActivity extends AppCompatActivity {

    public static final String TAG = MixpanelActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void writeToCacheMixpanelEventName(final String eventName) {
        Logger2.debug(TAG + " writeToCacheMixpanelEventName() " + eventName);
        // Uses the same key as writeToCacheMixpanelEventWithProperty2, so whichever runs last
        // decides the stored event name.
        AppPreferences.getInstance(getApplicationContext()).putString("eventName", eventName);
    }

    public void writeToCacheMixpanelPropertyNameAndValue(final String propertyName, final String propertyValue) {
        Logger2.debug(TAG + " writeToCacheMixpanelProperty() " + propertyName + " : " + propertyValue);
        AppPreferences.getInstance(getApplicationContext()).putString("propertyName", propertyName);
        AppPreferences.getInstance(getApplicationContext()).putString("propertyValue", propertyValue);
    }

    /**
     * Writes all three keys at once and leaves the same preference state as calling the two
     * single-purpose writers in turn.
     */
    public void writeToCacheMixpanelEventWithProperty2(final String eventName, final String propertyName, final String propertyValue) {
        Logger2.debug(TAG + " writeToCacheMixpanelEventWithProperty() " + eventName + " " + propertyName + " : " + propertyValue);
        AppPreferences.getInstance(getApplicationContext()).putString("eventName", eventName);
        AppPreferences.getInstance(getApplicationContext()).putString("propertyName", propertyName);
        AppPreferences.getInstance(getApplicationContext()).putString("propertyValue", propertyValue);
    }

    private void startEventWorker() {
        MyWorker.startMixpanelEventWorker(getApplicationContext());
    }

    public void startEventWorkerInBackground() {
        // A new thread is started on every call, so two quick calls can start the worker twice, in
        // either order.
        new Thread(this::startEventWorker).start();
    }

    public void logMixpanelEvent2(String eventName) {

        Logger2.debug(TAG + " logMixpanelEvent() " + eventName);

        // Each call gets its own thread, so events logged in quick succession may reach the
        // tracker in a different order.
        new Thread(() -> {
            AnalyticsTracker.getInstance().trackEvent(eventName);
        }).start();
    }

    public void logMixpanelEventWithProperties(String eventName, JSONObject properties) {
        Logger2.debug(TAG + " logMixpanelEvent() " + eventName);

        new Thread(() -> {
            AnalyticsTracker.getInstance().trackEvent(eventName, properties);
        }).start();
    }

    /**
     * Runs on the calling thread, unlike logMixpanelEvent2, and does the same thing as
     * trackEventByName.
     */
    public void trackEvent(final String eventName) {
        AnalyticsTracker.getInstance().trackEvent(eventName);
    }

    public void trackEventByName(final String eventName) {
        AnalyticsTracker.getInstance().trackEvent(eventName);
    }

    public void logIntercomEvent(String eventName) {
        // The shared background executor keeps the Intercom call off the calling thread.
        AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Intercom.client().logEvent(eventName);
            }
        });
    }

}
