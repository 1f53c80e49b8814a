/*
 * An immutable pair of code and hint, set once in the constructor and read through public final
 * fields.
 */
package unnamed;

/**
 * An error that tells how it may be recovered from: a recoverable error code and a hint. ServerError
 * adds the server's code, timestamp and message.
 */
public class BaseError {
    public final int recoverableErrorCode;
    public final String recoverableHint;

    public BaseError(int recoverableErrorCode, String recoverableHint) {
        this.recoverableErrorCode = recoverableErrorCode;
        this.recoverableHint = recoverableHint;
    }
}
