/*
 * Lazily creates an activity's retained component and caches it in a field, using a volatile read
 * before a lock and a second check inside it. On the first call it asks a ViewModelProvider scoped
 * to the activity for a RetainedHolder. Only when the activity's ViewModel store has none does the
 * factory look up the application component through EntryPoints and build a new retained
 * component. A recreated activity's new manager finds the stored holder and returns the same
 * component.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Keeps an activity's retained component in a ViewModel of the activity, so a recreated activity
 * gets the same one. The component is built from the application's component on first use.
 */
public final class ActivityRetainedComponentManager implements GeneratedComponentManager<RetainedComponent> {

    /** The ViewModel that holds the retained component. */
    public static final class RetainedHolder extends ViewModel {
        final RetainedComponent component;

        RetainedHolder(RetainedComponent component) {
            this.component = component;
        }
    }

    private final ComponentActivity activity;
    private final Object lock = new Object();
    /**
     * Volatile, so a thread that sees it non-null without the lock also sees the fully built
     * component.
     */
    private volatile RetainedComponent component;

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public RetainedComponent generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // The provider needs the activity's ViewModel store, which the activity can
                    // give only once it is attached to its application, so do not call this
                    // earlier.
                    component = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
                        @NonNull
                        @Override
                        @SuppressWarnings("unchecked")
                        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                            // Runs only when the store holds no RetainedHolder yet, so it builds
                            // at most one component per activity across recreations.
                            ApplicationComponentBase app =
                                    EntryPoints.get(activity.getApplication(), ApplicationComponentBase.class);
                            return (T) new RetainedHolder(app.activityRetainedComponentBuilder().build());
                        }
                    }).get(RetainedHolder.class).component;
                }
            }
        }
        return component;
    }
}
