/*
 * Receives the picked value (MARKETING, ORDER or TRACKING) and the mail it applies to.
 */
package unnamed;

import com.melremex.admenotapp.data.mail.MailHeader;

/**
 * Told which classification the user picked for a mail in {@link MailClassificationDialog}.
 */
public interface MailClassifyListener {
    void onMailClassified(String classification, MailHeader header);
}
