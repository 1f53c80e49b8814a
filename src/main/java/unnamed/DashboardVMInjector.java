/*
 * Writes the user profile repository straight into the view model's userProfileRepo field,
 * completing the object that DashboardVMFactory.newInstance returns.
 */
package unnamed;

import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.profile.UserProfileRepo;

/**
 * Sets the dashboard view model's injected repository.
 */
public final class DashboardVMInjector {

    private DashboardVMInjector() {
    }

    public static void injectUserProfile(DashboardVM instance, UserProfileRepo userProfileRepo) {
        instance.userProfileRepo = userProfileRepo;
    }
}
