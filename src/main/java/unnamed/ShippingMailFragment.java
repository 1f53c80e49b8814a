package unnamed;

/**
 * The tab of all global shipping mails, read or not.
 */
public class ShippingMailFragment extends GlobalShippingPageFragment {
    @Override
    protected String classification() {
        return "tracking";
    }
}
