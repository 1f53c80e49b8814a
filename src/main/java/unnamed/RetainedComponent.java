package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/**
 * A component that outlives configuration changes of its activity.
 */
public interface RetainedComponent extends GeneratedComponent {
}
