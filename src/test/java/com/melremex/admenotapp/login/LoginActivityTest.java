/*
 * Covers the log-in screen against a StubServer. Each test gets a new server, a LoginActivity
 * started with an explicit intent, and the AppPreferences the screen writes to. Input goes through
 * logIn, which fills both fields and taps the button as a user would. The success case waits for
 * the logged-in flag, then checks the token, the stored username and the dashboard start. The
 * failure cases check what the screen shows and logs, and that no log-in was recorded or, for an
 * empty name, that no request was made.
 */
package com.melremex.admenotapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppPreferences;

/** Logging in with the stand-in server's users; the field and password errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // Read only after the screen has acted, so each assertion sees the values the screen
        // stored.
        prefs = AppPreferences.getInstance(activity);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /** Types the fields and taps the log-in button, as a user does. */
    private static void logIn(LoginActivity activity, String username, String password) {
        ((TextView) activity.findViewById(R.id.username_et)).setText(username);
        ((TextView) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPasswordStoresTheTokenAndOpensTheDashboard() throws Exception {
        logIn(activity, "anna", "anna-pass-1");
        ScreenTestSupport.waitFor(() -> prefs.getBoolean("USER_LOGGED_IN", false));

        assertFalse(prefs.getString("USER_JWT_TOKEN", "").isEmpty());
        assertEquals("anna", prefs.getString("username", ""));
        // The screen may finish after the flag is stored, so finishing is awaited on its own
        // before the next started activity is read.
        ScreenTestSupport.waitFor(activity::isFinishing);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorWithTheServersMessage() throws Exception {
        logIn(activity, "anna", "not-her-password");
        View error = activity.findViewById(R.id.error_tv);
        ScreenTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The shown text is the server's message.
        assertEquals("Wrong username or password", ((TextView) error).getText().toString());

        // ShadowLog collects Log output during the test, so this confirms the failure callback ran
        // with the server's reason.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onLoginFailure() Bad credentials")));
        assertFalse(prefs.getBoolean("USER_LOGGED_IN", false));
        // The password layout gets a single space as its error, so the field is flagged while the
        // message itself appears only in error_tv.
        assertEquals(" ", ((CustomTextInputLayout) activity.findViewById(R.id.password_tl)).getError().toString());
    }

    @Test
    public void emptyEmailShowsItsErrorWithoutAskingTheServer() {
        // Two spaces count as an empty name, so the input is trimmed before the check.
        logIn(activity, "  ", "anna-pass-1");

        CustomTextInputLayout username = activity.findViewById(R.id.username_tl);
        // The username error is the string resource with a leading space.
        assertEquals(" " + activity.getString(R.string.error_empty_username), username.getError().toString());
        assertEquals(null, ((CustomTextInputLayout) activity.findViewById(R.id.password_tl)).getError());
        // server.requests() records each request line; the missing authenticate POST shows
        // validation stopped before any call was made.
        assertFalse(server.requests().contains("POST /api/authenticate"));
    }
}
