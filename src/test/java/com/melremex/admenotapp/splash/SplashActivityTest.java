/*
 * Checks where the launcher sends the user depending on network state, stored log-in and the link
 * it was opened with, against a StubServer started for each test. route builds SplashActivity with
 * the given intent and polls until it has started another screen. It keeps the splash in a field
 * so tests can inspect it afterwards. The links carry a code and username_hash as query
 * parameters. The tests assert the target screen along with its extras or side effects, such as
 * the stored username and the toast.
 */
package com.melremex.admenotapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.forgotpassword.ResetPasswordActivity;
import com.melremex.admenotapp.globalfeed.GlobalFeedActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiManager;
import unnamed.AppPreferences;

/** The launcher routes by connection, log-in state and link data. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;
    /**
     * Set by route and read afterwards by the reset test to confirm no later start happened.
     */
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /** Starts the launcher as Android does and returns the screen it opens next. */
    private Intent route(Intent launch) throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent it returns, so it must be captured on the very call that finds it.
        Intent[] next = new Intent[1];
        ScreenTestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void offlineGoesToTheNoInternetScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launcher treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent next = route(launcher());
        assertEquals(NoInternetActivity.class.getName(), screenOf(next));

        // The screen closes with RESULT_OK once a network comes up, so the splash retries.
        NoInternetActivity noInternet = Robolectric.buildActivity(NoInternetActivity.class, next).setup().get();
        // Fires onAvailable on every registered callback, including the one the no-internet screen
        // registered, so the screen's network handling runs.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        ScreenTestSupport.waitFor(noInternet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(noInternet).getResultCode());
    }

    @Test
    public void loggedOutGoesToTheGlobalFeedAndLoggedInToTheDashboard() throws Exception {
        // Before any log-in, the launcher opens the global feed.
        assertEquals(GlobalFeedActivity.class.getName(), screenOf(route(launcher())));

        ScreenTestSupport.logIn("anna", "anna-pass-1");
        // Only the started screen is checked: a dashboard built here would start the app's image
        // proxy on its fixed port for the rest of the run (the dashboard has its own test).
        assertEquals(DashboardActivity.class.getName(), screenOf(route(launcher())));
    }

    @Test
    public void resetPasswordLinkOpensTheResetScreen() throws Exception {
        ApiManager.getInstance().getService().requestPasswordForget("anna@home.test").execute();
        // The code is taken from the server's record, as the link in the mail would carry it.
        String code = server.snapshot().getAsJsonArray("users").get(0).getAsJsonObject().get("resetCode").getAsString();
        Intent link = launcher().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://adkaddy.test/reset?reset_code=" + code + "&username_hash=hash-anna"));

        Intent next = route(link);
        assertEquals(ResetPasswordActivity.class.getName(), screenOf(next));
        assertEquals(code, next.getStringExtra("resetCode"));
        // The username passed on is resolved from the hash in the link, not from the link itself.
        assertEquals("anna", next.getStringExtra("username"));
        assertEquals("hash-anna", next.getStringExtra("usernameHash"));
        // the link answered, so the 5 s fallback opens nothing over the reset screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emailVerificationLinkLogsTheUserInThenOpensTheDashboard() throws Exception {
        Intent link = launcher().setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://adkaddy.test/verify?confirm_code=424242&username_hash=hash-anna"));

        // The verification link both confirms the mail and logs the user in, so the dashboard
        // opens and not the global feed.
        assertEquals(DashboardActivity.class.getName(), screenOf(route(link)));
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("anna", prefs.getString("username", ""));
        assertEquals("Your personal email has been verified", ShadowToast.getTextOfLatestToast());
    }
}
