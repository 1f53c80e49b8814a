/*
 * Builds a three-choice dialog from a shared layout, using its top, bottom and cancel text views
 * for open, copy and cancel. The link travels in the fragment arguments under "url", so it is kept
 * when the fragment is re-created, and it is read back in onCreateView. All three views share one
 * click handler, which acts only on a non-empty link and then always ends the dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melremex.admenotapp.R;

/**
 * Offers the link open in a mail to another app (a browser), or copies it. Without a link only
 * cancel does anything. Every choice ends with the {@link DismissCallback}, which removes the
 * dialog.
 */
public class OpenWithDialog extends DialogFragment implements View.OnClickListener {

    /** Screens override onDismissed or onDismiss, its other name. */
    public interface DismissCallback {
        default void onDismissed() {
            onDismiss();
        }

        /**
         * Both defaults together do nothing, and onClick calls dismiss() only when no callback is
         * set, so a callback must dismiss the dialog itself.
         */
        default void onDismiss() {
        }
    }

    /**
     * Not kept in the arguments, so it is lost when the dialog is re-created and has to be set
     * again.
     */
    private DismissCallback dismissCallback;
    private String url;

    public static OpenWithDialog newInstance(String url) {
        OpenWithDialog dialog = new OpenWithDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        url = requireArguments().getString("url");
        View view = inflater.inflate(R.layout.fragment_open_email_with, container, false);
        TextView top = view.findViewById(R.id.top_tv);
        top.setText("Open in browser");
        top.setOnClickListener(this);
        TextView bottom = view.findViewById(R.id.bottom_tv);
        bottom.setText("Copy link");
        bottom.setOnClickListener(this);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        cancel.setText(R.string.label_cancel);
        cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (url != null && !url.isEmpty()) {
            if (v.getId() == R.id.top_tv) {
                // A chooser with no title is always shown, so the user picks the app every time.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
            } else if (v.getId() == R.id.bottom_tv) {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the link as plain text under the label "link".
                clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
            }
        }
        // Reached on every click, including cancel and clicks made when there is no link.
        if (dismissCallback != null) dismissCallback.onDismissed();
        else dismiss();
    }
}
