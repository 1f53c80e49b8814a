// Stand-in for the session-recording SDK's record of a network request the app made.
package unnamed;

public class InterceptedRequest {
    public String url;
    public int status;
    public long time;

    public InterceptedRequest(String url, int status, long time) {
        this.url = url;
        this.status = status;
        this.time = time;
    }
}
