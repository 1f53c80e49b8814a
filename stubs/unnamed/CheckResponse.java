// Stand-in for the session-recording SDK's reply to the check call: where recordings and event
// batches are uploaded, the session's group and the upload settings.
package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckResponse {
    public static final ResponseDeserializer<CheckResponse> DESERIALIZER = ResponseDeserializer.of(CheckResponse.class);

    public RecordingUpload recordingUpload;
    public EventsUpload eventsUpload;
    public SessionInfo sessionInfo;
    public UploadSettings uploadSettings;

    public RecordingUpload getRecordingUpload() {
        return recordingUpload;
    }

    public EventsUpload getEventsUpload() {
        return eventsUpload;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public static class RecordingUpload {
        public String endpoint;

        public String getEndpoint() {
            return endpoint;
        }
    }

    public static class EventsUpload {
        public String endpoint;

        public String getEndpoint() {
            return endpoint;
        }
    }

    public static class SessionInfo {
        public String group;

        public String getGroup() {
            return group;
        }
    }

    public static class UploadSettings {
        public boolean mobileDataAllowed;

        public boolean isMobileDataAllowed() {
            return mobileDataAllowed;
        }
    }

    public boolean recordingAllowed = true;
    public boolean videoAllowed = true;

    public boolean isRecordingAllowed() {
        return recordingAllowed;
    }

    public boolean isVideoAllowed() {
        return videoAllowed;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
