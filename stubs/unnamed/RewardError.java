package unnamed;

/** A stand-in for the link-sharing and rewards service's error: a message and a code. */
public final class RewardError {
    private final String message;
    private final int errorCode;

    public RewardError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return message;
    }
}
