package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Adds the activity's long-lived fragments under fixed tags, so the activity can find them again
 * and switch between them with hide and show.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Adds the fragment shown. */
    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag, int containerId) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /** Adds the fragment hidden, ready to be shown later. */
    public static void attachFragment(FragmentActivity activity, Fragment fragment, String tag, int containerId) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .hide(fragment)
                .commit();
    }
}
