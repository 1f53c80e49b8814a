/*
 * Injects each screen's fields once through the activity component, choosing the injection method
 * by the screen's runtime type.
 */
package unnamed;

import com.melremex.admenotapp.detail.DetailActivity;
import com.melremex.admenotapp.splash.SplashActivity;

/**
 * The base of the screens whose fields the activity component injects when their context becomes
 * available (before onCreate's body runs); screens with nothing to inject get nothing.
 */
public abstract class BaseActivity extends InjectableActivity {

    @Override
    public void injectOnce() {
        // The flag turns repeat calls into no-ops, so fields are never injected twice.
        if (!injected) {
            injected = true;
            ActivityComponentBase component = (ActivityComponentBase) generatedComponent();
            // Only splash and detail screens are matched; any other subclass just sets the flag
            // and is left alone.
            if (this instanceof SplashActivity) {
                component.injectSplash((SplashActivity) this);
            } else if (this instanceof DetailActivity) {
                component.injectDetail((DetailActivity) this);
            }
        }
    }
}
