/*
 * An error value that adds the server's code, timestamp and message to the recoverable code and
 * hint that BaseError holds.
 */
package unnamed;

public final class ServerError extends BaseError {
    public final long timestamp;
    public final int code;
    public final String message;

    public ServerError(int recoverableErrorCode, String recoverableHint,
                       int code, long timestamp, String message) {
        super(recoverableErrorCode, recoverableHint);
        this.code = code;
        this.timestamp = timestamp;
        this.message = message;
    }
}
