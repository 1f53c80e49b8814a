/*
 * Returns a fixed literal rather than SplashVM.class.getName(), so renaming or moving SplashVM
 * means changing this string too.
 */
package unnamed;

/**
 * The key under which the component provides SplashVM: its class name.
 */
public final class SplashVMKeyProvider {

    private SplashVMKeyProvider() {
    }

    public static String provide() {
        return "com.melremex.admenotapp.splash.SplashVM";
    }
}
