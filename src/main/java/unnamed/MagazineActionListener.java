/*
 * Three outcomes; only adding to a magazine carries the chosen mail.
 */
package unnamed;

import com.melremex.admenotapp.data.mail.MailHeader;

/**
 * The choices of {@link AddToMagazineDialog}.
 */
public interface MagazineActionListener {
    void onAddToMagazine(MailHeader mail);

    void onForward();

    void onCancel();
}
