// Stand-in for the session-recording SDK's event tracker: tracked events are kept in memory per
// session, and handed to the snapshot of the record they belong to.
package unnamed;

import com.cyvazo.sdk.smartlook.analytics.event.annotations.EventTrackingMode;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewType;

import java.util.ArrayList;
import java.util.List;

public final class RecordEventTracker {
    private List<Object> events = new ArrayList<>();
    public volatile boolean tracking = true;

    public void stopTracking() {
        tracking = false;
    }

    /** Whether events of that kind are tracked: not when the device's modes leave them out. */
    public boolean shouldTrack(EventTrackingMode mode) {
        return tracking && !DeviceInfoProvider.getTrackingModes().contains(mode);
    }

    public void trackActiveView(String id, String name, long duration, ViewType type, ViewState state, boolean rewriteOldest) {
        add(name, "view " + state + " " + type.getCode() + " " + duration);
    }

    public void trackSelector(String type, SelectorEvent event) {
        add(event.selector, type);
    }

    public void trackRageClick(RageClickEvent event) {
        add(event.selector, "rage click x" + event.count);
    }

    private synchronized void add(String name, String what) {
        if (tracking) {
            events.add(what + " " + name);
        }
    }

    /** The events tracked since the last record was taken; taking them starts a new list. */
    public synchronized List<Object> getRecordEvents(String sessionName, int recordIndex) {
        List<Object> taken = events;
        events = new ArrayList<>();
        return taken;
    }
}
