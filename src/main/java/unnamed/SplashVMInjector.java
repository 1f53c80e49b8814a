/*
 * Writes each dependency directly into a SplashVM field, so those fields must stay reachable from
 * this package and keep their names; null values are stored unchecked.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.splash.SplashVM;

/**
 * Sets the splash view model's injected fields.
 */
public final class SplashVMInjector {

    private SplashVMInjector() {
    }

    /**
     * Named for the session manager, but it fills the appPreferences field.
     */
    public static void injectSessionManager(SplashVM instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectUserProfileDao(SplashVM instance, UserProfileDao userProfileDao) {
        instance.userProfileDao = userProfileDao;
    }

    public static void injectBrandDao(SplashVM instance, BrandDao brandDao) {
        instance.brandDao = brandDao;
    }
}
