/*
 * Opens three rows of the profile tab (notifications, diagnostic mode and legal information), each
 * as a fragment under its own tag, and checks what each screen shows or sends. setUp logs in
 * against the test server, selects the profile tab and waits for the ROOT_PRF fragment's view.
 * open taps a row on that view and waits for a fresh fragment with a view under the given tag. The
 * notifications test makes a round trip through the server, the diagnostic test compares the
 * screen's counts with the event the server stored, and the legal test reads the asset that the
 * web view loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.dashboard.DashboardVM;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile tab's notifications, diagnostic and legal rows, each opening its screen over the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsScreensTest {

    private LoggedInServer server;
    private DashboardActivity dashboard;
    private FragmentManager manager;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
        dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        manager = dashboard.getSupportFragmentManager();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        LoggedInServer.await(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the profile row and waits for a new screen under the tag. */
    private View open(int row, String tag) throws Exception {
        // The fragment found before the tap is kept, so on a reopen the wait holds out for a new
        // instance instead of accepting one still under the tag from an earlier visit.
        Fragment before = manager.findFragmentByTag(tag);
        manager.findFragmentByTag("ROOT_PRF").requireView().findViewById(row).performClick();
        LoggedInServer.await(() -> manager.findFragmentByTag(tag) != before && manager.findFragmentByTag(tag).getView() != null);
        return manager.findFragmentByTag(tag).requireView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aSwitchedFlagAndNewAutoReadDaysReachTheServerAndShowWhenReopened() throws Exception {
        View screen = open(R.id.notifications_tv, "NOTIFICATIONS");
        CompoundButton marketing = screen.findViewById(R.id.marketing_switch);
        // Waits for the starting state that the test then changes: the marketing switch on and the
        // auto-read days at 0.
        LoggedInServer.await(() -> marketing.isChecked() && text(screen, R.id.no_of_day_tv).equals("0"));
        // One click turns marketing off and one tap raises the days from 0 to 1, and the next wait
        // polls the server until both changes are stored.
        marketing.performClick();
        screen.findViewById(R.id.inc_day_tv).performClick();
        AdBoxApi api = ApiManager.getInstance().getApi();
        LoggedInServer.await(() -> api.getPushNotificationFlagMarketing().execute().body().string().equals("false")
                && api.getGlobalAutoReadDatePicker().execute().body().getGlobalAutoReadDays() == 1);
        // The shipping flag is still true, which shows that switching marketing changed only its
        // own flag.
        assertEquals("true", api.getPushNotificationFlagShipping().execute().body().string());

        // The old fragment must be gone before the row is tapped again, so the values read
        // afterwards come from a newly loaded screen and not from the view the test changed.
        screen.findViewById(R.id.back_btn).performClick();
        LoggedInServer.await(() -> manager.findFragmentByTag("NOTIFICATIONS") == null);
        View reopened = open(R.id.notifications_tv, "NOTIFICATIONS");
        LoggedInServer.await(() -> text(reopened, R.id.no_of_day_tv).equals("1"));
        assertFalse(((CompoundButton) reopened.findViewById(R.id.marketing_switch)).isChecked());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.receipt_switch)).isChecked());
    }

    @Test
    public void theDiagnosticScreenShowsTheCountsItsButtonSends() throws Exception {
        // A mail moved to the trash counts as deleted by the user.
        LoggedInServer.await(new ViewModelProvider(dashboard).get(DashboardVM.class)
                .deleteEmail2(103, DatabaseProvider.getInstance(dashboard).getDatabase(dashboard)));
        // The screen opens only after the deletion has been awaited, so its count of mails deleted
        // by the user reads 1.
        View screen = open(R.id.diagnostic_mode_tv, "DIAGNOSTIC");
        assertEquals("1", text(screen, R.id.delete_emails_by_user_tv));
        screen.findViewById(R.id.deep_diagnostic_btn).performClick();
        // The report the button sends is looked up among the server's recorded events, and the
        // screen's cache count must match totalEmailsStoredInDevice as text.
        LoggedInServer.await(() -> diagnosticOnServer() != null);
        assertEquals(1, diagnosticOnServer().get("deletedEmailsByUser").getAsInt());
        assertEquals(text(screen, R.id.emails_count_in_cache_tv), diagnosticOnServer().get("totalEmailsStoredInDevice").getAsString());
    }

    /**
     * Scans the server's snapshot for the first event with a diagnostic member and returns that
     * object, or null while none has arrived, which is what the wait above polls for.
     */
    private JsonObject diagnosticOnServer() {
        for (JsonElement e : server.server.snapshot().getAsJsonArray("events")) {
            if (e.getAsJsonObject().has("diagnostic")) return e.getAsJsonObject().getAsJsonObject("diagnostic");
        }
        return null;
    }

    @Test
    public void theLegalRowShowsTheLegalText() throws Exception {
        View screen = open(R.id.legal_info_tv, "LEGAL");
        String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream page = dashboard.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Terms and Conditions"));
        }
    }
}
