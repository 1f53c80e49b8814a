/*
 * Gathers R.id constants under the names that screens look them up by, so each lookup goes through
 * one place. The names need not match the ids: settingsButton points at connect_btn. ROW_INDEX_KEY
 * reuses an id from the Material library rather than one of the app's own.
 */
package unnamed;

import com.melremex.admenotapp.R;

/**
 * The view ids that screens look up by these names.
 */
public final class ViewIds {

    public static final int pbar = R.id.pbar;
    public static final int settingsButton = R.id.connect_btn;
    public static final int title_tv = R.id.title_tv;
    public static final int yes_tv = R.id.yes_tv;
    public static final int cancel_tv = R.id.cancel_tv;
    /** The tag key under which FlowLayout keeps each child's row: Material's own. */
    public static final int ROW_INDEX_KEY = com.google.android.material.R.id.row_index_key;

    /**
     * The private constructor keeps the class to its constants, with no instances.
     */
    private ViewIds() {
    }
}
