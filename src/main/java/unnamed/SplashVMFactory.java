/*
 * Calls SplashVM's no-argument constructor; SplashVMInjector fills its fields afterwards.
 */
package unnamed;

import com.melremex.admenotapp.splash.SplashVM;

/**
 * Creates the splash view model before injection.
 */
public final class SplashVMFactory {

    private SplashVMFactory() {
    }

    public static SplashVM newInstance() {
        return new SplashVM();
    }
}
