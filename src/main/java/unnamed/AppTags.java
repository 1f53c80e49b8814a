/*
 * Holds the single log tag string that the collection calls log under.
 */
package unnamed;

/**
 * Log tag of the collection calls.
 */
public final class AppTags {
    public static final String TAG = "AdKaddy";

    private AppTags() {
    }
}
