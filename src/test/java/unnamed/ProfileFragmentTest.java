package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile tab (J16) of the dashboard for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private LoggedInServer server;
    private DashboardActivity dashboard;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
        dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        LoggedInServer.await(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
        profile = (ProfileFragment) manager.findFragmentByTag("ROOT_PRF");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signingOutForgetsTheUserAndOpensTheLogInScreen() throws Exception {
        profile.requireView().findViewById(R.id.signout_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();

        AppPreferences prefs = AppPreferences.getInstance(dashboard);
        assertFalse(prefs.getBoolean("USER_LOGGED_IN", true));
        assertEquals("", prefs.getString("USER_JWT_TOKEN", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
