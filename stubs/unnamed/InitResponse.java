// Stand-in for the session-recording SDK's reply to the init call of one recording.
package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResponse {
    public static final ResponseDeserializer<InitResponse> DESERIALIZER = ResponseDeserializer.of(InitResponse.class);

    public String recordingId;
    public String sessionId;

    public String getRecordingId() {
        return recordingId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The response is known by the recording it opened. */
    public String getId() {
        return recordingId;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
