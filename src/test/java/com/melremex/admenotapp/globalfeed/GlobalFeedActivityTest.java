/*
 * Exercises the screen shown to logged-out users, built in setUp as the launcher starts it: a
 * DeepLinkAppFlow carrying OPEN_NONE is passed under the "params" extra. Each test gets a fresh
 * StubServer and a fresh activity. Sign-up is checked through the server's user list and the
 * stored preferences. The feed is checked through its RecyclerView and the click that leads to
 * brand selection. The sign-in link is checked through the flow object passed on to log-in.
 */
package com.melremex.admenotapp.globalfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.WelcomeActivity;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.login.LoginActivity;
import com.melremex.admenotapp.selection.BrandSelectionActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.OpenTarget;

/** The logged-out screen shows the global feed, signs a new user up on the server, or leads to log-in. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFeedActivityTest {

    private StubServer server;
    /**
     * Built fresh in setUp for every test, so taps made in one test never carry over to the next.
     */
    private GlobalFeedActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        // As the launcher opens it for a logged-out user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalFeedActivity.class)
                .putExtra("params", new DeepLinkAppFlow(OpenTarget.OPEN_NONE));
        activity = Robolectric.buildActivity(GlobalFeedActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    @Test
    public void signUpRegistersOnTheServerLogsInAndOpensTheWelcomeScreen() throws Exception {
        ((TextView) activity.findViewById(R.id.username_et)).setText("carla");
        ((TextView) activity.findViewById(R.id.password_et)).setText("carla-pass-3");
        activity.findViewById(R.id.signup_btn).performClick();
        // Finishing marks the end of the sign-up round trip; asserting earlier could find no user
        // or no token yet.
        ScreenTestSupport.waitFor(activity::isFinishing);

        // Matches the serialized JSON text instead of looking up a field, so the new user's
        // position in the list does not matter.
        assertTrue(server.snapshot().getAsJsonArray("users").toString().contains("\"login\":\"carla\""));
        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertTrue(prefs.getBoolean("USER_LOGGED_IN", false));
        assertTrue(!prefs.getString("USER_JWT_TOKEN", "").isEmpty());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersGlobalPostsAndAPostLeadsToBrandSelection() throws Exception {
        RecyclerView posts = activity.findViewById(R.id.container_global_feed).findViewById(R.id.mails_rv);
        // The adapter fills from the server in the background, so the count is polled until both
        // global posts are bound.
        ScreenTestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 2);
        // the sign-up form stays on the screen above the feed
        assertTrue(activity.findViewById(R.id.signup_btn).isShown() && posts.isShown());

        // Robolectric runs no real layout pass for the list, so it is measured and laid out by
        // hand at 1080 by 4000 pixels. Without this, findViewByPosition(0) would have no bound row
        // to return.
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        posts.layout(0, 0, 1080, 4000);
        posts.getLayoutManager().findViewByPosition(0).findViewById(R.id.main_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandSelectionActivity.class.getName(), next.getComponent().getClassName());
        // A default of true is passed so the assertion fails if the extra is missing; false
        // selects the generic brand list, not the user's own.
        assertFalse(next.getBooleanExtra("IS_USER_SPECIFIC_BRANDS", true));
    }

    @Test
    public void signInLinkOpensTheLogInScreenWithTheLinkFlow() {
        activity.findViewById(R.id.signin_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The same OPEN_NONE flow given to this screen must be handed on, so a link target
        // survives the detour through log-in.
        assertEquals(OpenTarget.OPEN_NONE, ((DeepLinkAppFlow) next.getParcelableExtra("params")).getOpenSection());
    }
}
