/*
 * Contract a mail list screen implements so other code can toggle a loading state, react to
 * opening, deleting, moving or previewing a MailHeader with a callback, refresh the list, apply a
 * date-range filter, and set star or flag icons.
 */
package unnamed;

import android.widget.ImageButton;

import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.mail.MailHeader;

public interface MailListView {
    void showLoading();

    void hideLoading();

    void onMailOpened(MailHeader header, EmailActionCallback callback);

    void onMailDeleted(MailHeader header, EmailActionCallback callback);

    void showPreview(MailHeader header, CustomTextView textView, EmailActionCallback callback);

    void refresh();

    void onDateRangeChanged(long fromDate, long toDate, String datePeriod, int daysAfterCreation);

    void setStarIcon(int id, ImageButton iconView);

    void onMailMoved(MailHeader header, EmailActionCallback callback);

    void setFlagIcon(int id, ImageButton iconView);
}
