/*
 * Static entry points that produce a ViewModelProvider.Factory for an activity or a fragment. Each
 * fetches the ViewModelFactoryComponent entry point from the host through Hilt's EntryPoints,
 * takes its Builder and hands the host to it. createInternal constructs that Builder from the key
 * set, the view-model component builder and the two sets of default factories.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.EntryPoints;

/**
 * The default view model factories of injectable activities and fragments.
 */
public final class ViewModelFactories {

    private ViewModelFactories() {
    }

    public static ViewModelFactoryComponent.Builder createInternal(Context context, Set<String> keys,
            ViewModelComponentBuilderApi componentBuilder, Set<ViewModelProvider.Factory> activityFactories,
            Set<ViewModelProvider.Factory> fragmentFactories) {
        return new ViewModelFactoryComponent.Builder(context, keys, componentBuilder, activityFactories,
                fragmentFactories);
    }

    /**
     * The activity must belong to a component that implements ViewModelFactoryComponent, or the
     * EntryPoints lookup cannot succeed.
     */
    public static ViewModelProvider.Factory forActivity(ComponentActivity activity) {
        return EntryPoints.get(activity, ViewModelFactoryComponent.class).getViewModelFactoryBuilder()
                .fromActivity(activity);
    }

    /**
     * Works as forActivity does, but the fragment's own arguments and the fragment set of default
     * factories are used instead of the activity's.
     */
    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment) {
        return EntryPoints.get(fragment, ViewModelFactoryComponent.class).getViewModelFactoryBuilder()
                .fromFragment(fragment);
    }
}
