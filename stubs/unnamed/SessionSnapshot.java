// Stand-in for the session-recording SDK's snapshot of one record: its events and timings, written
// as JSON.
package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SessionSnapshot {
    public final List<MultitouchEvent> multitouches;
    public final List<SelectorEvent> selectors;
    public final List<RageClickEvent> rageClicks;
    public final List<ActiveView> activeViews;
    public final List<OrientationEvent> orientations;
    public final List<KeyboardEvent> keyboardEvents;
    public final List<InterceptedRequest> interceptedRequests;
    public final List<ConnectivityEvent> connectivity;
    public final List<DeviceStateEvent> deviceStates;
    public final List<InteractionModeEvent> interactionModes;
    public final List<GestureEvent> gestures;
    public final List<Object> events;
    public final long start;
    public final long duration;
    public final long videoStart;
    public final float videoXScale;
    public final float videoYScale;
    public final int totalFrames;
    public final int slowFrames;
    public final String appVersionName;
    public final int appVersionCode;

    public SessionSnapshot(List<MultitouchEvent> multitouches, List<SelectorEvent> selectors,
                           List<RageClickEvent> rageClicks, List<ActiveView> activeViews,
                           List<OrientationEvent> orientations, List<KeyboardEvent> keyboardEvents,
                           List<InterceptedRequest> interceptedRequests, List<ConnectivityEvent> connectivity,
                           List<DeviceStateEvent> deviceStates, List<InteractionModeEvent> interactionModes,
                           List<GestureEvent> gestures, List<Object> events, long start, long duration,
                           long videoStart, float videoXScale, float videoYScale, int totalFrames,
                           int slowFrames, String appVersionName, int appVersionCode) {
        this.multitouches = multitouches;
        this.selectors = selectors;
        this.rageClicks = rageClicks;
        this.activeViews = activeViews;
        this.orientations = orientations;
        this.keyboardEvents = keyboardEvents;
        this.interceptedRequests = interceptedRequests;
        this.connectivity = connectivity;
        this.deviceStates = deviceStates;
        this.interactionModes = interactionModes;
        this.gestures = gestures;
        this.events = events;
        this.start = start;
        this.duration = duration;
        this.videoStart = videoStart;
        this.videoXScale = videoXScale;
        this.videoYScale = videoYScale;
        this.totalFrames = totalFrames;
        this.slowFrames = slowFrames;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
