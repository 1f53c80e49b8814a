/*
 * Holds one result row's child views. They are looked up once by id when the row is created, so
 * the binding code reaches them through the accessors without searching the view tree again. The
 * holder sets no text or listeners itself; whatever binds the row fills these views through the
 * accessors.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;

/**
 * One mail row of a result list: sender, subject, preview, date, a badge, the state icon and a
 * share button.
 */
public class MailRowHolder extends RecyclerView.ViewHolder {
    private final View contentView;
    private final TextView fromView;
    private final TextView subjectView;
    private final TextView previewView;
    private final TextView dateView;
    private final View badgeView;
    private final ImageView stateIcon;
    private final ImageButton shareButton;

    public MailRowHolder(@NonNull View itemView) {
        super(itemView);
        // The ids differ from the accessor names: the sender comes from brand_name_tv, the state
        // icon from right_iv and the share button from reply_btn.
        contentView = itemView.findViewById(R.id.main_view);
        fromView = itemView.findViewById(R.id.brand_name_tv);
        subjectView = itemView.findViewById(R.id.subject_tv);
        previewView = itemView.findViewById(R.id.preview_tv);
        dateView = itemView.findViewById(R.id.timestamp_tv);
        // badgeView is the icon_wrapper container, kept as a plain View.
        badgeView = itemView.findViewById(R.id.icon_wrapper);
        stateIcon = itemView.findViewById(R.id.right_iv);
        shareButton = itemView.findViewById(R.id.reply_btn);
    }

    public View contentView() {
        return contentView;
    }

    public TextView fromView() {
        return fromView;
    }

    public TextView subjectView() {
        return subjectView;
    }

    public TextView previewView() {
        return previewView;
    }

    public TextView dateView() {
        return dateView;
    }

    public View badgeView() {
        return badgeView;
    }

    public ImageView stateIcon() {
        return stateIcon;
    }

    public ImageButton shareButton() {
        return shareButton;
    }
}
