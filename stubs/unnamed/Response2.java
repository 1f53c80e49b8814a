// Stand-in for the session-recording SDK's HTTP reply: status code and body text.
package unnamed;

public final class Response2 {
    public final int code;
    public final String body;

    public Response2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
