/*
 * Base of the application-wide component. initialize runs once with the application and fills its
 * fields through injectApplication. Each activity's retained component is then started from
 * activityRetainedComponentBuilder.
 */
package unnamed;

import com.melremex.admenotapp.AdkaddyApplication;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The application-wide component: injects the application at start and builds each activity's
 * retained component.
 */
public abstract class ApplicationComponentBase implements GeneratedComponent, ApplicationInitializer {

    public abstract void injectApplication(AdkaddyApplication application);

    public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

    @Override
    public void initialize(AdkaddyApplication application) {
        injectApplication(application);
    }
}
