// Stand-in for the session-recording SDK's UpdateRequest, which RecognitionApi serializes and posts.
package unnamed;

public class UpdateRequest {
}
