package unnamed;

/**
 * Supplies the fully qualified class name of the splash view model as a fixed string.
 */
public final class SplashViewModelName {

  public static String getViewModelName() {
    return "com.melremex.admenotapp.splash.SplashVM";
  }
}
