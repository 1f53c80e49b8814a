/*
 * Injects a BrandSettingsFragment: injectFragment, the FragmentInjector entry point, forwards to
 * the abstract injectBrandSettings that a subclass implements.
 */
package unnamed;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment instance.
 */
public abstract class FragmentComponentBase implements GeneratedComponent, FragmentInjector, ViewModelFactoryComponent {

    public abstract void injectBrandSettings(BrandSettingsFragment brandSettingsFragment);

    @Override
    public void injectFragment(BrandSettingsFragment fragment) {
        injectBrandSettings(fragment);
    }
}
