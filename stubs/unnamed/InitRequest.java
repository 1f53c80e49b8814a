// Stand-in for the session-recording SDK's InitRequest, which RecognitionApi serializes and posts.
package unnamed;

public class InitRequest {
}
