// Stand-in for the session-recording SDK's IdentifyRequest, which RecognitionApi serializes and posts.
package unnamed;

public class IdentifyRequest {
}
