package unnamed;

import com.melremex.admenotapp.R;

/**
 * The view ids that screens look up by these names.
 */
public final class ViewIds {

    public static final int pbar = R.id.pbar;
    public static final int settingsButton = R.id.connect_btn;

    private ViewIds() {
    }
}
