/*
 * Collects one analytics session's events in memory, cuts them into numbered records, and writes
 * each record as a JSON snapshot. Event lists fill through the add methods, and each of those
 * except addActiveView is gated by the shared disabled flag. closeSession turns the lists into a
 * snapshot file, then advances recordCounter. A check response is fetched first, then one init
 * response per record index. Each init response that arrives triggers the request for the next
 * missing one and uploads records already closed.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.cyvazo.sdk.smartlook.analytics.event.annotations.EventTrackingMode;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewType;
import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionInstance {

    /**
     * Each event list belongs to the current record; closeSession hands these lists to the
     * snapshot and, for foreground sessions, replaces them with new lists rather than clearing
     * them.
     */
    public ArrayList<ActiveView> activeViews;
    public ArrayList<SelectorEvent> selectors;
    public ArrayList<RageClickEvent> rageClicks;
    public ArrayList<KeyboardEvent> keyboardEvents;
    public ArrayList<MultitouchEvent> multitouches;
    public ArrayList<OrientationEvent> orientationEvents;
    public ArrayList<InterceptedRequest> interceptedRequests;
    public ArrayList<ConnectivityEvent> connectivityEvents;
    public ArrayList<DeviceStateEvent> deviceStates;
    public ArrayList<InteractionModeEvent> interactionModes;
    public ArrayList<GestureEvent> gestures;
    /**
     * Held weakly so the session does not keep a finished activity in memory; getActivity returns
     * null once it is collected.
     */
    public WeakReference<Activity> weakActivity;

    public String sessionName;
    /**
     * Zero means the session has not started; initializeStart uses that value to detect the first
     * start.
     */
    public long start;
    public long videoStart;
    public long lastFocusTime;

    public CheckResponse checkResponse;
    /**
     * Keyed by the decimal string of a record index, so record 2 is stored under "2".
     */
    public HashMap<String, InitResponse> initResponses;
    public String lastInitResponseId;

    public boolean isClosing;
    public boolean isBackgroundSession;
    /**
     * Index of the record currently being collected; it grows by one each time closeSession writes
     * a snapshot.
     */
    public int recordCounter;

    /**
     * Maps a view name to the timestamp of its most recent START, used to compute durations of
     * later states.
     */
    public HashMap<String, Long> activeViewStarts;

    /**
     * While true, the gated add methods drop incoming events; closeSession sets it during snapshot
     * creation.
     */
    public AtomicBoolean disabled;

    public SessionInstance(boolean isBackgroundSession) {
        this.activeViews = new ArrayList<>();
        this.selectors = new ArrayList<>();
        this.rageClicks = new ArrayList<>();
        this.keyboardEvents = new ArrayList<>();
        this.multitouches = new ArrayList<>();
        this.orientationEvents = new ArrayList<>();
        this.interceptedRequests = new ArrayList<>();
        this.connectivityEvents = new ArrayList<>();
        this.deviceStates = new ArrayList<>();
        this.interactionModes = new ArrayList<>();
        this.gestures = new ArrayList<>();

        this.weakActivity = null;

        this.start = 0;
        this.videoStart = 0;
        this.lastFocusTime = 0;

        this.sessionName = SessionNames.generate();
        this.initResponses = new HashMap<>();
        this.lastInitResponseId = null;
        this.isClosing = false;
        this.recordCounter = 0;
        this.isBackgroundSession = isBackgroundSession;

        this.activeViewStarts = new HashMap<>();

        this.disabled = new AtomicBoolean(false);
    }

    /**
     * Without a check response yet, only the check is requested; once one exists, the missing init
     * response for the lowest record index is requested instead.
     */
    public void refreshSession(String checkResponse) {
        if (this.checkResponse == null) {
            ServiceHub.getRequestHandler().requestCheck(false, sessionName);
        } else {
            requestMissingInitResponse();
        }
    }

    public CheckResponse getCheckResponse() {
        return checkResponse;
    }

    public InitResponse getInitResponse(String recordName) {
        return this.initResponses.get(recordName);
    }

    /**
     * True only when both the check response and the init response for the current record index
     * exist.
     */
    public boolean hasCurrentInitResponse() {
        String rcStr = String.valueOf(this.recordCounter);
        return this.checkResponse != null && this.initResponses.get(rcStr) != null;
    }

    public boolean hasInitResponseAt(int recordIndex) {
        String recordName = String.valueOf(recordIndex);
        return this.checkResponse != null && this.initResponses.get(recordName) != null;
    }

    public boolean hasInitResponseNamed(String recordName) {
        return this.checkResponse != null && this.initResponses.get(recordName) != null;
    }

    public boolean hasInitResponseWithVideo(int recordIndex) {
        return hasInitResponseAt(recordIndex) && isVideoAvailable();
    }

    public boolean hasInitResponseWithoutVideo(int recordIndex) {
        return hasInitResponseAt(recordIndex) && !isVideoAvailable();
    }

    public boolean isReadyToRecord() {
        // A missing check response does not block recording; only a received response that forbids
        // recording does, and storage must also be ready.
        boolean checkPassed = (this.checkResponse == null) || (this.checkResponse.isRecordingAllowed());
        return checkPassed && SessionStorage.isReady();
    }

    public boolean isVideoAvailable() {
        boolean checkPassed = (this.checkResponse == null) || (this.checkResponse.isVideoAllowed());
        // Besides the check-response rule, video needs API level 18 or higher, ready storage and
        // at least one available frame from VideoCapture.
        return checkPassed
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && SessionStorage.isReady()
                && VideoCapture.getFrames(1) != null;
    }

    public int getRecordCounter() {
        return recordCounter;
    }

    public String getSessionName() {
        return sessionName;
    }

    public long getStart() {
        return start;
    }

    public long getVideoStart() {
        return videoStart;
    }

    /**
     * Returns the id of the last received init response, may be null.
     */
    public String getLastInitResponseId() {
        return lastInitResponseId;
    }

    public Activity getActivity() {
        if (weakActivity == null) {
            return null;
        }
        return weakActivity.get();
    }

    public boolean isBackgroundSession() {
        return isBackgroundSession;
    }

    public boolean isClosing() {
        return isClosing;
    }

    /**
     * The timestamp is taken before the start-up calls, and start is set only after them. Any call
     * made while start is still 0 repeats the session-started notice and the check request.
     */
    public void initializeStart() {
        long startTimeStamp = System.currentTimeMillis();

        if (start == 0) {
            Logger3.log(LogAspect.PRIVATE,"d", "First start setup");
            ServiceHub.getSessionHandler().onSessionStarted(this.sessionName);
            ServiceHub.getRequestHandler().requestCheck(false, this.sessionName);
            // Drops view starts recorded before the session began, so durations cannot reach back
            // before the session.
            activeViewStarts = new HashMap<>();
            start = startTimeStamp;
        }
    }

    public final void requestMissingInitResponse() {
        String currentName;
        // The loop scans indexes 0 through recordCounter inclusive and requests only the first
        // missing one, so at most one init request is sent per call. For example, with
        // recordCounter 2 and only "0" present, it requests "1". When "1" arrives, putInitResponse
        // calls this again and "2" is requested.
        for (int recordIdx = 0; recordIdx <= recordCounter; recordIdx++) {
            currentName = String.valueOf(recordIdx);
            if (this.initResponses.get(currentName) == null) {
                ServiceHub.getRequestHandler().requestInit(false, this.sessionName, currentName);
                break;
            }
        }
    }

    public final void addCurrentConnectivityEvent() {
        if (!disabled.get()) {
            ListUtils.addIfChanged(connectivityEvents, new ConnectivityEvent(
                    NetworkInfoProvider.getConnectionType(),
                    System.currentTimeMillis()
            ));
        }
    }

    public final void addCurrentInteractionMode() {
        if (!disabled.get()) {
            ListUtils.addIfChanged(interactionModes, new InteractionModeEvent(
                    EventTrackingMode.toModesListFrom(DeviceInfoProvider.getTrackingModes()),
                    System.currentTimeMillis()
            ));
        }
    }

    public final void addCurrentDeviceState() {
        if (!disabled.get()) {
            ListUtils.addIfChanged(deviceStates, new DeviceStateEvent(
                    DeviceInfoProvider.getDeviceState(),
                    System.currentTimeMillis()
            ));
        }
    }

    public final void flushPendingData() {
        boolean sessionReady = this.isReadyToRecord();

        if (!sessionReady) {
            ServiceHub.getEventTracker().stopTracking();
        }
    }

    /**
     * A START always yields -1. Any other state subtracts the view's last START stamp from
     * viewStamp. For example, a START at 1000 and an END at 3500 give 2500.
     */
    public final long computeViewDuration(Long viewStamp, String viewName, ViewState viewState) {
        long viewDuration;
        long activeViewStart;
        if (viewState == ViewState.START) {
            viewDuration = -1;
        } else {
            activeViewStart = 0;
            try {
                // Unboxing a missing map entry throws the NullPointerException caught below, so
                // activeViewStart keeps 0.
                activeViewStart = activeViewStarts.get(viewName);
            } catch (NullPointerException e) {
                // no recorded start for this view, duration stays -1
            }

            // Start entries are never removed, so a repeated non-START state measures from the
            // same last START.
            if (activeViewStart != 0) {
                viewDuration = viewStamp - activeViewStart;
            } else {
                viewDuration = -1;
            }
        }

        return viewDuration;
    }

    public void setVideoStart(long videoStart) {
        // Only the first video start of a record is kept; closeSession resets it to 0 for the next
        // record.
        if (this.videoStart == 0) {
            this.videoStart = videoStart;
        }
    }

    /**
     * Stores the response and writes it to the session's check-response file. flushPendingData
     * then stops event tracking if recording is now disallowed or storage is not ready.
     */
    public void setCheckResponse(@NonNull CheckResponse checkResponse) {
        this.checkResponse = checkResponse;
        SessionStorage.writeJson(checkResponse.toJson(), SessionStorage.getCheckResponseFile(true, this.sessionName));
        flushPendingData();
    }

    /**
     * The response is stored and written to its file before any upload. This lets the upload and
     * the next init request see it.
     */
    public void putInitResponse(@NonNull InitResponse initResponse, String recordName) {
        initResponses.put(recordName, initResponse);
        lastInitResponseId = initResponse.getId();
        SessionStorage.writeString(initResponse.toJson().toString(), SessionStorage.getInitResponseFile(true, this.sessionName, recordName));
        // Record names must parse as integers, or Integer.valueOf throws NumberFormatException.
        // Only records already closed (index below recordCounter) whose record file can be read
        // are uploaded. For example, with recordCounter 3, a response for "1" uploads record 1. A
        // response for "3" uploads nothing yet.
        if (Integer.valueOf(recordName) < recordCounter) {
            if (SessionStorage.readFile(SessionStorage.getRecordFile(false, this.sessionName, recordName)) != null) {
                ServiceHub.getUploadHandler().uploadRecord(this.sessionName, false, recordName);
            }
        }
        requestMissingInitResponse();
    }

    /**
     * Unlike the other add methods, this one ignores the disabled flag, so views are recorded even
     * while a snapshot is being built.
     */
    public void addActiveView(String viewName, ViewType viewType, ViewState viewState, boolean rewriteOldest) {
        long viewStamp = System.currentTimeMillis();
        // The duration is computed before a START stores its own stamp, so a START never measures
        // against itself.
        long viewDuration = computeViewDuration(viewStamp, viewName, viewState);
        if (viewState == ViewState.START) {
            activeViewStarts.put(viewName, viewStamp);
        }
        ActiveView activeView = new ActiveView(viewStamp, viewName, viewType, viewState, viewDuration);

        activeViews.add(activeView);
        ServiceHub.getEventTracker().trackActiveView(activeView.getId(), viewName, viewDuration, viewType, viewState, rewriteOldest);
    }

    public void addClickSelector(SelectorEvent selectorEvent) {
        if (!disabled.get()) {
            selectors.add(selectorEvent);
            // Tracker failures are logged and swallowed; the selector stays in the list either
            // way.
            try {
                ServiceHub.getEventTracker().trackSelector("click", selectorEvent);
            } catch (Exception e) {
                ErrorLogger.logException(LogAspect.PRIVATE,"d",e);
            }
        }
    }

    public void addFocusSelector(SelectorEvent selectorEvent) {
        if (!disabled.get()) {
            // Sets the reference time that addTimedFocusSelector measures from.
            lastFocusTime = System.currentTimeMillis();
            selectors.add(selectorEvent);
            ServiceHub.getEventTracker().trackSelector("focus", selectorEvent);
        }
    }

    /**
     * Adds a focus selector with the time elapsed since the last focus selector.
     */
    public void addTimedFocusSelector(SelectorEvent selectorEvent) {
        if (!disabled.get()) {
            // lastFocusTime is not updated here, so consecutive timed selectors all measure from
            // the same plain focus selector.
            long sinceWrite = System.currentTimeMillis() - lastFocusTime;

            selectorEvent.setDuration(sinceWrite);
            selectors.add(selectorEvent);
            ServiceHub.getEventTracker().trackSelector("focus", selectorEvent);
        }
    }

    public void addRageClick(RageClickEvent rageClickEvent) {
        if (!disabled.get()) {
            rageClicks.add(rageClickEvent);
            try {
                ServiceHub.getEventTracker().trackRageClick(rageClickEvent);
            } catch (Exception e) {
                ErrorLogger.logException(LogAspect.PRIVATE,"d",e);
            }
        }
    }

    public void addKeyboardEvent(KeyboardEvent keyboardEvent) {
        if (!disabled.get()) {
            keyboardEvents.add(keyboardEvent);
        }
    }

    public void addMultitouch(MultitouchEvent multitouchEvent) {
        if (!disabled.get()) {
            multitouches.add(multitouchEvent);
        }
    }

    public void addGesture(GestureEvent gestureEvent) {
        if (!disabled.get()) {
            gestures.add(gestureEvent);
        }
    }

    public void addConnectivityEvent(ConnectivityEvent connectivityEvent) {
        if (!disabled.get()) {
            connectivityEvents.add(connectivityEvent);
        }
    }

    public void addInterceptedRequest(InterceptedRequest interceptedRequest) {
        if (!disabled.get()) {
            interceptedRequests.add(interceptedRequest);
        }
    }

    public void addDeviceState(DeviceStateEvent deviceStateEvent) {
        if (!disabled.get()) {
            deviceStates.add(deviceStateEvent);
        }
    }

    public void addInteractionMode(InteractionModeEvent interactionModeEvent) {
        if (!disabled.get()) {
            interactionModes.add(interactionModeEvent);
        }
    }

    /**
     * The activity's START view is added only when the tracker reports it should track
     * IGNORE_NAVIGATION_INTERACTION. After that, the current connectivity, device state,
     * interaction mode and orientation are recorded so each record begins with the present state.
     */
    public void onActivityAttached(Activity activity) {
        if (ServiceHub.getEventTracker().shouldTrack(EventTrackingMode.IGNORE_NAVIGATION_INTERACTION)) {
            ViewState viewState = ViewState.START;
            addActiveView(ActivityNames.getName(activity), ViewType.ACTIVITY,
                    viewState, false);
        }
        this.weakActivity = new WeakReference<>(activity);
        addCurrentConnectivityEvent();
        addCurrentDeviceState();
        addCurrentInteractionMode();
        addOrientationEvent(activity, System.currentTimeMillis());

    }

    /**
     * Records the given orientation only when the activity lets the display follow the sensor
     * (unspecified, sensor or full sensor). A fixed requested orientation adds nothing. The
     * activity must be non-null.
     */
    public void addLockedOrientationEvent(Activity activity, int orientation, long timeStamp) {
        boolean activityExist = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ||
                activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR ||
                activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;

        if (activityExist && !disabled.get()) {
            ListUtils.addIfChanged(orientationEvents, new OrientationEvent(
                    timeStamp, orientation
            ));
        }
    }

    public void addOrientationEvent(Activity activity, long timeStamp) {
        // The display rotation is mapped to codes 0, 1 or 3, and unknown values fall back to 0.
        // For example, ROTATION_270 becomes code 3, which getOrientationDegrees turns back into
        // 270.
        final int degree = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation;
        // rotation 180 is recorded the same as rotation 0
        switch (degree) {
            case Surface.ROTATION_0:
                orientation = 0;
                break;
            case Surface.ROTATION_90:
                orientation = 1;
                break;
            case Surface.ROTATION_180:
                orientation = 0;
                break;
            case Surface.ROTATION_270:
                orientation = 3;
                break;
            default:
                orientation = 0;
                break;
        }

        if (!disabled.get()) {
            ListUtils.addIfChanged(orientationEvents, new OrientationEvent(
                    timeStamp, orientation
            ));
        }
    }

    /**
     * The parameter, not the field, decides whether this is a background session. A background
     * session keeps its lists and is marked closing. A foreground session starts a new record at
     * once.
     */
    public void closeSession(boolean isBackgroundSession, float videoXScaleFactor, float videoYScaleFactor) {
        // Gated adds are dropped while the lists are handed to the snapshot, and the flag is
        // cleared right after construction.
        this.disabled.set(true);
        FrameMetrics frameMetrics = DeviceInfoProvider.getFrameMetrics();

        if (frameMetrics == null) {
            frameMetrics = new FrameMetrics();
        }
        // The record's duration is the time elapsed since start. Frame counts come from the
        // default FrameMetrics when the device provides none.
        SessionSnapshot sessionSnapshot = new SessionSnapshot(
                this.multitouches,
                this.selectors,
                this.rageClicks,
                this.activeViews,
                this.orientationEvents,
                this.keyboardEvents,
                this.interceptedRequests,
                this.connectivityEvents,
                this.deviceStates,
                this.interactionModes,
                this.gestures,
                ServiceHub.getEventTracker().getRecordEvents(sessionName, recordCounter),
                this.start,
                System.currentTimeMillis() - this.start,
                this.videoStart,
                videoXScaleFactor,
                videoYScaleFactor,
                frameMetrics.getTotalFrames(),
                frameMetrics.getSlowFrames(),
                AppInfo.versionName,
                AppInfo.versionCode
                );
        this.disabled.set(false);

        Logger3.log(LogAspect.PRIVATE, "SessionFrameMetrics", MetricsCollector.getCurrentMetrics().toString());

        // The file is chosen by recordCounter before the increment below. For example, the first
        // close writes record 0 and leaves the counter at 1.
        File recordFile = SessionStorage.getSnapshotFile(true, this.sessionName, this.recordCounter);

        String serializedSnapshot = sessionSnapshot.toJson().toString();

        SessionStorage.writeString(serializedSnapshot, recordFile);

        Logger3.log(LogAspect.PRIVATE, "d", String.format("Saving session to path=[%s]", recordFile.getPath()));
        Logger3.log(LogAspect.PRIVATE, "d", "Serialized data:\n" + serializedSnapshot);


        this.recordCounter++;

        if (isBackgroundSession) {
            this.isClosing = true;
        } else {
            if (this.checkResponse != null) {
                // The init request is skipped while no check response exists, because init
                // responses are requested only after the check succeeds.
                requestMissingInitResponse();
            }

            // The new record starts now; videoStart is reset so setVideoStart accepts the next
            // record's first frame time.
            start = System.currentTimeMillis();
            videoStart = 0;

            this.activeViews = new ArrayList<>();
            this.selectors = new ArrayList<>();
            this.rageClicks = new ArrayList<>();
            this.keyboardEvents = new ArrayList<>();
            this.multitouches = new ArrayList<>();
            this.interceptedRequests = new ArrayList<>();
            this.gestures = new ArrayList<>();
            // State lists are passed through ListUtils.retainLatest with the new start time,
            // rather than replaced with empty lists like the event lists above.
            this.orientationEvents = ListUtils.retainLatest(this.orientationEvents, this.start);
            this.connectivityEvents = ListUtils.retainLatest(this.connectivityEvents, this.start);
            this.deviceStates = ListUtils.retainLatest(this.deviceStates, this.start);
            this.interactionModes = ListUtils.retainLatest(this.interactionModes, this.start);
        }
    }

    /**
     * Reads the latest orientation event and maps codes 1, 2 and 3 to 90, 180 and 270 degrees. An
     * empty list or any other code gives 0.
     */
    public int getOrientationDegrees() {
        int degrees = 0;
        if (orientationEvents.size() > 0) {
            switch (orientationEvents.get(orientationEvents.size() - 1).getOrientation()) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                case 0:
                    degrees = 0;
                    break;
            }
        }

        return degrees;
    }

    @Override
    public String toString() {
        // Connectivity events, device states and interaction modes are not included in this text.
        final StringBuilder sb = new StringBuilder("SessionInstance{");
        sb.append("activeViews=").append(activeViews);
        sb.append(", selectors=").append(selectors);
        sb.append(", rage_clicks=").append(rageClicks);
        sb.append(", keyboard_events").append(keyboardEvents);
        sb.append(", multitouches=").append(multitouches);
        sb.append(", orientation_events=").append(orientationEvents);
        sb.append(", intercepted_Requests=").append(interceptedRequests);
        sb.append(", gestures=").append(gestures);
        sb.append(", weakActivity=").append(weakActivity);
        sb.append(", sessionName='").append(sessionName).append('\'');
        sb.append(", start=").append(start);
        sb.append(", videoStart=").append(videoStart);
        sb.append(", checkResponse=").append(checkResponse);
        sb.append(", initResponses=").append(initResponses);
        sb.append(", isClosing=").append(isClosing);
        sb.append(", recordCounter=").append(recordCounter);
        sb.append(", isBackgroundSession=").append(isBackgroundSession);
        sb.append('}');
        return sb.toString();
    }
}
