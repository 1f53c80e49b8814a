// Stand-in for the session-recording SDK's reply to identify, update and event uploads.
package unnamed;

public class IdentifyResponse {
    public static final ResponseDeserializer<IdentifyResponse> DESERIALIZER = ResponseDeserializer.of(IdentifyResponse.class);

    public boolean ok;
}
