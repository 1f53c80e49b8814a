package unnamed;

/** Null checks for the providers. */
public final class rb0 {
    private rb0() {
    }

    public static <T> T c(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
