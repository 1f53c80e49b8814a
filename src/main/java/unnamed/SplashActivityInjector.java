/*
 * Each static method writes one dependency straight into a SplashActivity field, so those fields
 * must stay reachable from here and keep their names. Nothing is checked, so a null is stored as
 * given.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.splash.SplashActivity;

/**
 * Sets the splash screen's injected fields.
 */
public final class SplashActivityInjector {

    private SplashActivityInjector() {
    }

    /**
     * Named for the session manager, but it fills appPreferences.
     */
    public static void injectSessionManager(SplashActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectUserProfileDao(SplashActivity instance, UserProfileDao userProfileDao) {
        instance.userProfileDao = userProfileDao;
    }

    public static void injectBrandDao(SplashActivity instance, BrandDao brandDao) {
        instance.brandDao = brandDao;
    }
}
