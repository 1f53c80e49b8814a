package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * A stand-in for the link-sharing service's share sheet: it builds the link from the properties it
 * is given and opens the system's share chooser with the sheet's message and that link.
 */
public final class BranchShareDialog {
    public static final String LINK_BASE = "https://links.invalid/share";

    public String show(FragmentActivity activity, AnalyticsParams params, ShareSheetBuilder sheet,
                       BranchShareManager.Callback callback) {
        Uri.Builder link = Uri.parse(LINK_BASE).buildUpon();
        for (Map.Entry<String, String> param : params.params.entrySet()) {
            link.appendQueryParameter(param.getKey(), param.getValue());
        }
        String url = link.build().toString();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, sheet.getTitle())
                .putExtra(Intent.EXTRA_TEXT, sheet.getMessage() + "\n" + url);
        activity.startActivity(Intent.createChooser(send, sheet.getTitle()));
        callback.onShareLinkDialogLaunched();
        callback.onLinkShareResponse(url, null, null);
        return url;
    }
}
