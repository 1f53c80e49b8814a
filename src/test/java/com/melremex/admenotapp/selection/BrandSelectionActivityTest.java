package com.melremex.admenotapp.selection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiManager;
import unnamed.BubbleView;

/** Brand selection as the dashboard opens it for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectionActivityTest {

    private LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean subscribed(long brandId) throws Exception {
        for (AdBoxBrands b : ApiManager.getInstance().getApi().getAdBoxBrands().execute().body()) {
            if (b.getId() == brandId) return true;
        }
        return false;
    }

    private static BubbleView bubbleOf(BrandSelectionActivity selection, long brandId) {
        for (int i = 0; i < selection.bubbleView.getChildCount(); i++) {
            BubbleView bubble = (BubbleView) selection.bubbleView.getChildAt(i);
            if (bubble.getSelectionBrands().getBrandId() == brandId) return bubble;
        }
        return null;
    }

    @Test
    public void aTappedBrandSubscribedInTheSelectionIsStoredOnTheServer() throws Exception {
        assertFalse(subscribed(4));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        dashboard.findViewById(R.id.select_brand_button).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("IS_USER_SPECIFIC_BRANDS", false));
        BrandSelectionActivity selection = Robolectric.buildActivity(BrandSelectionActivity.class, intent).setup().get();
        LoggedInServer.await(() -> selection.bubbleView != null && selection.bubbleView.getChildCount() == 4
                && !selection.bubbleView.bubbleViews.isEmpty());

        bubbleOf(selection, 4).performClick();
        LoggedInServer.await(() -> selection.selectedBubble == bubbleOf(selection, 4));
        selection.findViewById(R.id.subscribe_btn).performClick();

        LoggedInServer.await(() -> subscribed(4));
        LoggedInServer.await(() -> "PENDING".equals(bubbleOf(selection, 4).getSelectionBrands().getSubscriptionState()));
    }
}
