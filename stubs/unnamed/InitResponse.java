// Stand-in for the session-recording SDK's reply to the init call of one recording.
package unnamed;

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
}
