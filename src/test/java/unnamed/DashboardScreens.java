/*
 * Shared helpers for the dashboard screen tests. open logs a user in and then builds a
 * DashboardActivity taken through its full setup, so the session exists before the activity's
 * lifecycle runs. find searches fragment managers and their nested child managers for a fragment
 * of a given class. row forces a RecyclerView through measure and layout so the view at a position
 * can be fetched.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The dashboard as the app opens it for a user logged in through the log-in screen. */
final class DashboardScreens {

    private DashboardScreens() {
    }

    static DashboardActivity open() throws InterruptedException {
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        return Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is tested before its children and the first match wins; null
        // means no fragment of that class exists at any depth.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Lays a list out at a fixed size so its rows exist to be tapped. */
    static View row(RecyclerView list, int position) {
        // A list that was never measured and laid out has no child views, so findViewByPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Still null for a position outside the 1080 by 4000 area just laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
