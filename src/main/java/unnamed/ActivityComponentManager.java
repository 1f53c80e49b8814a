/*
 * Creates an Activity's dependency component on first request and keeps it for later calls. The
 * constructor wraps the activity in an ActivityRetainedComponentManager. generatedComponent guards
 * createComponent with double-checked locking on lock. createComponent first checks the
 * Application type, then gets an ActivityBinder through a Hilt entry point on that retained
 * manager, attaches the activity and returns the built component.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An Activity's implementation of a {@link GeneratedComponentManager} that manages an
 * {@link ActivityBinder} instance to construct the Activity component.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {

  public interface ComponentBuilderEntryPoint {
    ActivityBinder componentBuilder();
  }

  public final Activity activity;
  public final GeneratedComponentManager<RetainedComponent> componentManagerFactory;

  public ActivityComponentManager(Activity activity) {
    this.activity = activity;
    // The cast throws ClassCastException when the activity is not a ComponentActivity, so only
    // such activities can use this manager.
    this.componentManagerFactory =
        new ActivityRetainedComponentManager((ComponentActivity) activity);
  }

  // Component is lazy so, if possible, we query the Application for the component when lazily
  // initialized rather than at construction time.
  public volatile Object component;

  public final Object lock = new Object();

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (lock) {
        // Re-checked under the lock because another thread may have stored a component while this
        // one waited; if createComponent throws, component stays null and the next call tries
        // again.
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public Object createComponent() {
    if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
      // A bare Application class means the manifest names no custom application, so that case gets
      // its own message, separate from a custom class that is not a component manager.
      if (Application.class.equals(activity.getApplication().getClass())) {
        throw new IllegalStateException(
            "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                + "Did you forget to specify your Application's class name in your manifest's "
                + "<application />'s android:name attribute?");
      }
      throw new IllegalStateException(
          "Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: "
              + activity.getApplication().getClass());
    }

    // attach must come before getComponent, because the builder's getComponent rejects a missing
    // activity.
    ActivityBinder builder = EntryPoints.get(componentManagerFactory, ComponentBuilderEntryPoint.class)
        .componentBuilder();
    builder.attach(activity);
    return builder.getComponent();
  }
}
