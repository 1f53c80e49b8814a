package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The component an {@link ActivityBinder} builds for one activity instance.
 */
public interface ComponentHolder extends GeneratedComponent {
}
