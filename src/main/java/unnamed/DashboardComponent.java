/*
 * Declares the injection entry point that fills a DashboardActivity's fields and returns it.
 */
package unnamed;

import com.melremex.admenotapp.dashboard.DashboardActivity;

/**
 * Injects the dashboard's fields.
 */
public interface DashboardComponent {

    DashboardActivity injectDashboardActivity(DashboardActivity dashboardActivity);
}
