// Stand-in for the session-recording SDK's CheckRequest, which RecognitionApi serializes and posts.
package unnamed;

public class CheckRequest {
}
