/*
 * A fluent builder: set a SavedStateHandle, then build. The injecting factory calls both every
 * time it creates a view model.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component of one view model over its saved state.
 */
public interface ViewModelComponentBuilderApi {

    ViewModelComponentBuilderApi setSavedStateHandle(SavedStateHandle handle);

    ViewModelComponentBase build();
}
