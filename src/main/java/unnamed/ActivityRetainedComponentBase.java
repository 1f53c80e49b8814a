/*
 * Abstract retained component whose componentBuilder meets the manager's entry point by delegating
 * to viewModelComponentBuilder.
 */
package unnamed;

/**
 * An activity's retained component. Its activity-component builder is what
 * {@link ActivityComponentManager} asks for.
 */
public abstract class ActivityRetainedComponentBase
        implements RetainedComponent, ActivityComponentManager.ComponentBuilderEntryPoint {

    public abstract ActivityRetainedComponentApi activityComponent();

    public abstract ActivityBinder viewModelComponentBuilder();

    @Override
    public ActivityBinder componentBuilder() {
        // Both names therefore hand out the same builder.
        return viewModelComponentBuilder();
    }
}
