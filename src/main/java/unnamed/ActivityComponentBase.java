/*
 * Declares, as abstract methods, what an activity's component must supply: field injection for the
 * splash, detail and dashboard activities and a builder for fragment components, with the
 * implemented interfaces adding the rest.
 */
package unnamed;

import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.detail.DetailActivity;
import com.melremex.admenotapp.splash.SplashActivity;

/**
 * The component of one activity instance: injects the screens that read injected fields, makes
 * their view model factories and builds the components of their fragments.
 */
public abstract class ActivityComponentBase implements ComponentHolder, DashboardComponent, ViewModelFactoryComponent {

    /**
     * Each fragment's component is built from this activity-level builder.
     */
    public abstract FragmentComponentBuilderApi fragmentComponentBuilder();

    public abstract void injectSplash(SplashActivity splashActivity);

    public abstract void injectDetail(DetailActivity detailActivity);

    public abstract void injectDashboard(DashboardActivity dashboardActivity);
}
