/*
 * Overrides classification() to return "tracking"; everything else comes from
 * GlobalShippingPageFragment.
 */
package unnamed;

/**
 * The tab of all global shipping mails, read or not.
 */
public class ShippingMailFragment extends GlobalShippingPageFragment {
    public static final String TAG = ShippingMailFragment.class.getSimpleName();

    @Override
    protected String classification() {
        return "tracking";
    }
}
