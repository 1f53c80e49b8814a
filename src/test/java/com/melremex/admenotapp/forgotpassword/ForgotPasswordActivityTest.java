/*
 * Drives the forgot-password flow end to end against a StubServer started before each test and
 * stopped after it. The forgot screen asks the server to mail a reset code, and the test reads
 * that code straight from the server's state. It then opens the reset screen with the extras a
 * link would give it. The assertions check that the server stored the new password and dropped the
 * code, that the app recorded a logged-in state, and that the dashboard was started next.
 */
package com.melremex.admenotapp.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** The reset mail is requested from the server, then the password is reset with its code. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /**
     * Reads the first user from a fresh server snapshot on every call, so lambdas polled by
     * waitFor see changes made after the click and not a copy taken earlier.
     */
    private JsonObject anna() {
        return server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void requestTheResetMailThenResetWithItsCode() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((TextView) forgot.findViewById(R.id.email_et)).setText("anna@home.test");
        forgot.findViewById(R.id.reset_btn).performClick();
        // The reset code must exist before it is read below; waiting for the toast as well
        // confirms the screen handled the server's answer, not only that the request arrived.
        ScreenTestSupport.waitFor(() -> anna().has("resetCode"));
        ScreenTestSupport.waitFor(() -> forgot.getString(R.string.msg_password_reset_mail_sent).equals(ShadowToast.getTextOfLatestToast()));

        // The link in the mail carries the code; the launcher opens the reset screen with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("resetCode", anna().get("resetCode").getAsString())
                .putExtra("username", "anna")
                .putExtra("usernameHash", "hash-anna");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((TextView) reset.findViewById(R.id.password_et)).setText("new-secret-7");
        ((TextView) reset.findViewById(R.id.password_repeat_et)).setText("new-secret-7");
        reset.findViewById(R.id.reset_btn).performClick();
        // Waiting on the stored log-in flag, not on the server, lets the assertions below run only
        // after the screen has gone through its success path.
        ScreenTestSupport.waitFor(() -> AppPreferences.getInstance(reset).getBoolean("USER_LOGGED_IN", false));

        assertEquals("new-secret-7", anna().get("password").getAsString());
        // The code's absence shows the server consumed it when the password was reset.
        assertTrue(!anna().has("resetCode"));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }
}
