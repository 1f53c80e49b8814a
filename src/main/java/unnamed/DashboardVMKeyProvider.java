/*
 * Returns DashboardVM's fully qualified class name as a fixed string, which has to follow any
 * rename or move of that class.
 */
package unnamed;

/**
 * The key under which the component provides DashboardVM: its class name.
 */
public final class DashboardVMKeyProvider {

    private DashboardVMKeyProvider() {
    }

    public static String provide() {
        return "com.melremex.admenotapp.dashboard.DashboardVM";
    }
}
