/*
 * Fragment with no view logic of its own that sends app events to analytics, error-reporting and
 * messaging clients, or stores them in preferences. Each send method first writes a Logger2 line,
 * then runs the client call off the calling thread, either on a new Thread or on the shared
 * AppExecutors executor. The cache methods write to AppPreferences on the calling thread under the
 * fixed keys "eventName", "propertyName" and "propertyValue".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.data.cache.MyWorker;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;

import io.intercom.android.sdk.Intercom;

import org.json.JSONObject;

public class LogFragment extends Fragment {

    public static final String TAG = LogFragment.class.getSimpleName();
    /**
     * Overwritten on every logApiEvent2 call; the background work uses the method parameter, not
     * this field.
     */
    public CustomEventsForSentry sentryEvents;

    public void logApiEvent2(CustomEventsForSentry sentryEvents) {
        Logger2.log(TAG + " logApiEvent() " + sentryEvents.toString());
        this.sentryEvents = sentryEvents;
        // A new thread is started for each call, so events sent close together have no guaranteed
        // order.
        new Thread(
                () -> sendEventWithDeviceId(sentryEvents)
        ).start();
    }

    private void sendEventWithDeviceId(CustomEventsForSentry sentryEvents) {
        // Only NullPointerException is caught and printed; any other exception thrown here ends
        // the thread uncaught.
        try {
            sentryEvents.setDeviceId(AnalyticsTracker2.getInstance().getDeviceId());
            CustomEventsForSentry.sendEvent(sentryEvents);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void logEvent3(String eventName) {
        Logger2.log(TAG + " logEvent() " + eventName);
        // Runs on the shared executor rather than a new thread, unlike the other send methods.
        AppExecutors.getInstance().executor().execute(
                () -> Intercom.client().logEvent(eventName)
        );
    }

    public void logMixpanelEvent3(String eventName) {
        Logger2.log(TAG + " logMixpanelEvent() " + eventName);
        new Thread(
                () -> AnalyticsTracker.getInstance().trackEvent(eventName)
        ).start();
    }

    public void startMixpanelEventWorker() {
        // Uses the application instance as the context, so the worker does not depend on this
        // fragment being attached.
        new Thread(
                () -> MyWorker.startMixpanelEventWorker(AdkaddyApplication.getInstance())
        ).start();
    }

    public void logMixpanelEventWithJson(String eventName, JSONObject eventProps) {
        Logger2.log(TAG + " logMixpanelEvent() " + eventName);
        new Thread(
                () -> AnalyticsTracker.getInstance().trackEvent(eventName, eventProps)
        ).start();
    }

    public void writeToCacheMixpanelEventName3(String eventName) {
        Logger2.log(TAG + " writeToCacheMixpanelEventName() " + eventName);
        // Each key holds a single value, so a later call replaces the stored event name.
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("eventName", eventName);
    }

    public void writeToCacheMixpanelEventWithProperty3(String eventName, String propertyKey, String propertyValue) {
        Logger2.log(TAG + " writeToCacheMixpanelEventWithProperty() " + eventName + " " + propertyKey + " : " + propertyValue);
        // Writes the same keys as writeToCacheMixpanelEventName3 and
        // writeToCacheMixpanelProperty3, so for each key the value from whichever call ran last is
        // kept.
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("eventName", eventName);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyName", propertyKey);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyValue", propertyValue);
    }

    public void writeToCacheMixpanelProperty3(String propertyKey, String propertyValue) {
        Logger2.log(TAG + " writeToCacheMixpanelProperty() " + propertyKey + " : " + propertyValue);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyName", propertyKey);
        AppPreferences.getInstance(AdkaddyApplication.getInstance()).putString("propertyValue", propertyValue);
    }

    /**
     * These lifecycle overrides only call through to Fragment and add no behavior.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
