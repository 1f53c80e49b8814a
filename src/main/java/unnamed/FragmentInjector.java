package unnamed;

/**
 * Injects the fields of an injectable fragment.
 */
public interface FragmentInjector {

    void injectFragment(BrandSettingsFragment fragment);
}
