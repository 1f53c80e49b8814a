package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Builds the component of one fragment instance.
 */
public interface FragmentComponentBuilderApi {

    FragmentComponentBuilderApi setFragment(Fragment fragment);

    FragmentComponentBase build();
}
