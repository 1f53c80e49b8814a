// Stand-in for the session-recording SDK's API handler base: the check and init replies it keeps
// for each session and recording, and the listener told of upload outcomes.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ApiHandler {
    public final ConcurrentHashMap<String, CheckResponse> checkResponses = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, InitResponse> initResponses = new ConcurrentHashMap<>();
    public volatile String currentSessionName;
    public volatile Listener listener;

    /** Keeps a session's check reply; the session becomes the current one. */
    public void putCheckResponse(String sessionName, CheckResponse response) {
        checkResponses.put(sessionName, response);
        currentSessionName = sessionName;
    }

    public void putInitResponse(String sessionName, String recordingOrder, InitResponse response) {
        initResponses.put(sessionName + "/" + recordingOrder, response);
    }

    public CheckResponse getSessionCheckResponse(boolean isLive, String sessionName) {
        return sessionName == null ? null : checkResponses.get(sessionName);
    }

    public InitResponse getRecordingInitResponse(boolean isLive, String recordingOrder, String sessionName) {
        return initResponses.get(sessionName + "/" + recordingOrder);
    }

    /** The current session's check reply. */
    public CheckResponse getCheckResponse(boolean isLive) {
        return getSessionCheckResponse(isLive, currentSessionName);
    }

    public InitResponse getInitResponse(boolean isLive, String recordingOrder) {
        return getRecordingInitResponse(isLive, recordingOrder, currentSessionName);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEventsBatchFinished();

        void onUploadFailed();

        void onRecordingFinished(boolean failed);

        void onRecordingUploaded();
    }
}
