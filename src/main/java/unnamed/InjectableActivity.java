/*
 * Activity base that lazily creates one component manager per instance and injects dependencies
 * the first time a context becomes available. The constructor registers the listener, and the
 * listener calls injectOnce. injectOnce fetches the generated component through the manager and
 * hands it this activity only when the activity is a DashboardActivity. View models are created
 * through the factory that ViewModelFactories supplies for the activity.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.dashboard.DashboardActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends MixpanelActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile is needed by the double-checked locking in getComponentManager, so another thread
     * never sees a partly published manager.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registering in the constructor ensures the listener exists before the activity's context
        // becomes available during creation.
        init();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this);
    }

    public final void init() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The first null check avoids taking the lock once the manager exists. The second check
        // inside the lock stops two threads from each creating a manager.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = createComponentManager();
                }
            }
        }
        return activityComponent;
    }

    /**
     * Subclasses can override this to supply a different manager; it is called at most once per
     * activity because getComponentManager caches the result.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectOnce() {
        // The flag makes any further context-available callback a no-op, so injection happens at
        // most once per instance.
        if (!injected) {
            injected = true;
            // This cast throws ClassCastException if the generated component is not a
            // DashboardComponent.
            DashboardComponent component = ((DashboardComponent) generatedComponent());
            UnsafeCasts.unsafeCast(this);
            // Only DashboardActivity has fields to inject here; BaseActivity injects its screens.
            if (this instanceof DashboardActivity) {
                component.injectDashboardActivity((DashboardActivity) this);
            }
        }
    }
}
