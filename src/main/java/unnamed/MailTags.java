/*
 * Holds one shared log tag constant; the private constructor prevents any instance.
 */
package unnamed;

/**
 * Log tag of the mail list calls.
 */
public final class MailTags {
    public static final String TAG = "AdKaddyMails";

    private MailTags() {
    }
}
