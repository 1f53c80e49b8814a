/*
 * Drives BrandSelectionActivity against a StubServer in two ways. In one it is started from the
 * dashboard's intent for a logged-in user. In the other it is started with IS_USER_SPECIFIC_BRANDS
 * false for a user who signs up on the screen. subscribed reads the user's brands through the API,
 * and bubbleOf finds a brand's bubble among the bubble view's children. The tests wait on the
 * screen's public fields (bubbleView, selectedBubble, the container views) and on the server. A
 * subscribe must reach the server, and an empty brand list must still leave the screen usable.
 */
package com.melremex.admenotapp.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.register.RegFinalStepActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiManager;
import unnamed.BubbleView;

/** Brand selection against the stand-in server: as the dashboard opens it, and as the global feed opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectionActivityTest {

    /**
     * The second test swaps this for a server started with a different seed, so tearDown stops
     * whichever one is current.
     */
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
     * True when the brand is among those the API returns for the current user.
     */
    private static boolean subscribed(long brandId) throws Exception {
        for (AdBoxBrands b : ApiManager.getInstance().getApi().getAdBoxBrands().execute().body()) {
            if (b.getId() == brandId) return true;
        }
        return false;
    }

    /**
     * Casts every child to BubbleView, so a child of any other type would throw. It returns null
     * when no bubble has the brand id.
     */
    private static BubbleView bubbleOf(BrandSelectionActivity selection, long brandId) {
        for (int i = 0; i < selection.bubbleView.getChildCount(); i++) {
            BubbleView bubble = (BubbleView) selection.bubbleView.getChildAt(i);
            if (bubble.getSelectionBrands().getBrandId() == brandId) return bubble;
        }
        return null;
    }

    @Test
    public void aTappedBrandSubscribedInTheSelectionIsStoredOnTheServer() throws Exception {
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        // Brand 4 starts unsubscribed, so the later check shows a change.
        assertFalse(subscribed(4));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        dashboard.findViewById(R.id.select_brand_button).performClick();
        // The selection is built from the exact intent the dashboard started, which carries the
        // flag for user-specific brands.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("IS_USER_SPECIFIC_BRANDS", false));
        BrandSelectionActivity selection = Robolectric.buildActivity(BrandSelectionActivity.class, intent).setup().get();
        // Waits until all four bubbles are added and bubbleViews is filled, since the clicks below
        // depend on both.
        LoggedInServer.await(() -> selection.bubbleView != null && selection.bubbleView.getChildCount() == 4
                && !selection.bubbleView.bubbleViews.isEmpty());

        bubbleOf(selection, 4).performClick();
        // The tap selects the bubble asynchronously, so the test waits for selectedBubble before
        // subscribing.
        LoggedInServer.await(() -> selection.selectedBubble == bubbleOf(selection, 4));
        selection.findViewById(R.id.subscribe_btn).performClick();

        LoggedInServer.await(() -> subscribed(4));
        // Locally the bubble's brand moves to PENDING after the server records the subscription.
        LoggedInServer.await(() -> "PENDING".equals(bubbleOf(selection, 4).getSelectionBrands().getSubscriptionState()));
    }

    @Test
    public void withNoBrandsOnTheServerTheSelectionStillOpensEmpty() throws Exception {
        // The default server is stopped and replaced by one whose seed has an empty brands array.
        ScreenTestSupport.stopServer(server);
        JsonObject seed = StubServer.loadSeed("stubs/seed.json");
        seed.add("brands", new JsonArray());
        server = ScreenTestSupport.startServer(seed);
        BrandSelectionActivity selection = Robolectric.buildActivity(BrandSelectionActivity.class,
                new Intent().putExtra("IS_USER_SPECIFIC_BRANDS", false)).setup().get();
        // With no brands, loading must still end: the content is shown and the progress view is
        // gone.
        LoggedInServer.await(() -> selection.contentView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, selection.loadProgress.getVisibility());
        assertEquals(0, selection.bubbleView.getChildCount());
    }

    @Test
    public void aLoggedOutUserSignsUpSubscribesAndGoesOnToTheLastRegistrationStep() throws Exception {
        // As the global feed opens it.
        Intent intent = new Intent().putExtra("IS_USER_SPECIFIC_BRANDS", false);
        // No one is logged in here; the user signs up on this screen.
        BrandSelectionActivity selection = Robolectric.buildActivity(BrandSelectionActivity.class, intent).setup().get();
        LoggedInServer.await(() -> selection.bubbleView != null && selection.bubbleView.getChildCount() == 4);
        ((TextView) selection.findViewById(R.id.username_et)).setText("dora");
        ((TextView) selection.findViewById(R.id.password_et)).setText("dora-pass-4");
        ((CheckBox) selection.findViewById(R.id.terms_cb)).setChecked(true);
        // Signs up as dora with the terms accepted.
        selection.findViewById(R.id.signup_btn).performClick();
        // Once sign-up succeeds, the deals view appears and the bubbles are still in place.
        LoggedInServer.await(() -> selection.dealsContainer.getVisibility() == View.VISIBLE
                && !selection.bubbleView.bubbleViews.isEmpty());
        // the form's views sit in signup_container, so the sign-up hides them all
        assertFalse(selection.findViewById(R.id.username_et).isShown() || selection.findViewById(R.id.signup_btn).isShown()
                || selection.findViewById(R.id.terms_cb).isShown());
        // Dismisses the deals view before a brand is chosen.
        selection.findViewById(R.id.got_it_from_deals_btn).performClick();

        bubbleOf(selection, 4).performClick();
        LoggedInServer.await(() -> selection.selectedBubble == bubbleOf(selection, 4));
        // The congrats view stays hidden until a subscribe succeeds.
        assertEquals(View.GONE, selection.congratsView.getVisibility());
        selection.findViewById(R.id.subscribe_btn).performClick();
        LoggedInServer.await(() -> selection.congratsView.getVisibility() == View.VISIBLE);
        assertTrue(subscribed(4));
        // Tapping through the congrats view finishes the screen and starts RegFinalStepActivity.
        selection.findViewById(R.id.got_it_btn_from_congrats).performClick();

        assertTrue(selection.isFinishing());
        assertEquals(RegFinalStepActivity.class.getName(),
                shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
    }
}
