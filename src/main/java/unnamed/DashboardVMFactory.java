/*
 * Builds the dashboard view model with its no-argument constructor; its repository is set
 * afterwards by DashboardVMInjector.
 */
package unnamed;

import com.melremex.admenotapp.dashboard.DashboardVM;

/**
 * Creates the dashboard view model before injection.
 */
public final class DashboardVMFactory {

    private DashboardVMFactory() {
    }

    public static DashboardVM newInstance() {
        return new DashboardVM();
    }
}
