/*
 * Opens one brand's settings sheet from DetailActivity for a logged-in user and checks that its
 * controls change that brand's settings on the server. showSheet first waits for the profile, then
 * builds the brand screen, taps its settings button and waits for the sheet tagged BRAND SETTINGS.
 * It returns the controller so a test can recreate the screen. sheet and openSheet give back the
 * sheet's view. The tests cover the notification switches, a rotation, and the auto-read day count
 * after the sheet is reopened.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings;
import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.detail.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** One brand's settings sheet for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrandSettingsFragmentTest {

    /**
     * Kept so that tearDown can stop the server that setUp started.
     */
    private LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the brand's notification flags fresh from the server on each call.
     */
    private static NotificationSettings onServer(long brandId) throws Exception {
        return ApiManager.getInstance().getApi().getBrandNotificationSettings(brandId).execute().body();
    }

    /** The dashboard has stored the profile; it opens the brand's screen, whose settings button shows the sheet. */
    private static ActivityController<DetailActivity> showSheet(AdBoxBrands brand) throws Exception {
        // Blocks until the profile call with true has finished, before the brand screen is built.
        LoggedInServer.await(UserProfileRepo.getInstance().getProfile(
                DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).getDatabase(RuntimeEnvironment.getApplication()), true));
        // The brand is passed as the "brand" extra, and the controller is kept for recreate.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("brand", brand)).setup();
        DetailActivity detail = controller.get();
        LoggedInServer.await(() -> detail.findViewById(R.id.setting_btn) != null);
        detail.findViewById(R.id.setting_btn).performClick();
        LoggedInServer.await(() -> sheet(detail) != null);
        return controller;
    }

    /**
     * Returns null while the tagged fragment is missing or its view isn't created, so callers can
     * wait on it.
     */
    private static View sheet(DetailActivity detail) {
        Fragment sheet = detail.getSupportFragmentManager().findFragmentByTag("BRAND SETTINGS");
        return sheet == null ? null : sheet.getView();
    }

    private static View openSheet(AdBoxBrands brand) throws Exception {
        return sheet(showSheet(brand).get());
    }

    @Test
    public void switchesChangeTheBrandsNotificationFlagsOnTheServer() throws Exception {
        // Every test uses the first brand the server returns.
        AdBoxBrands brand = ApiManager.getInstance().getApi().getAdBoxBrands().execute().body().get(0);
        View sheet = openSheet(brand);
        SwitchCompat marketing = sheet.findViewById(R.id.marketing_switch);
        SwitchCompat receipts = sheet.findViewById(R.id.receipts_switch);
        // Waiting until marketing is checked shows the sheet has loaded the settings with
        // marketing on.
        LoggedInServer.await(marketing::isChecked);

        // Each click turns off one flag on the server. Shipping is never touched and must stay on,
        // and the marketing switch must read unchecked.
        marketing.performClick();
        LoggedInServer.await(() -> !onServer(brand.getId()).getPushNotificationsMarketingEnabled());
        receipts.performClick();
        LoggedInServer.await(() -> !onServer(brand.getId()).getPushNotificationsReceiptEnabled());
        assertTrue(onServer(brand.getId()).getPushNotificationsShippingEnabled());
        assertFalse(marketing.isChecked());
    }

    @Test
    public void afterARotationTheSheetStillChangesTheSameBrand() throws Exception {
        AdBoxBrands brand = ApiManager.getInstance().getApi().getAdBoxBrands().execute().body().get(0);
        ActivityController<DetailActivity> detail = showSheet(brand);
        // The sheet is found again under its tag in the new activity, and its switch still acts on
        // the same brand.
        detail.recreate();
        LoggedInServer.await(() -> sheet(detail.get()) != null);
        SwitchCompat marketing = sheet(detail.get()).findViewById(R.id.marketing_switch);
        LoggedInServer.await(marketing::isChecked);
        marketing.performClick();
        LoggedInServer.await(() -> !onServer(brand.getId()).getPushNotificationsMarketingEnabled());
    }

    @Test
    public void theDayCountStepsAreKeptAndShownWhenTheSheetOpensAgain() throws Exception {
        AdBoxBrands brand = ApiManager.getInstance().getApi().getAdBoxBrands().execute().body().get(0);
        View sheet = openSheet(brand);
        TextView days = sheet.findViewById(R.id.noofday_tv);
        // The count starts at 0. Two taps must store 2 on the server.
        LoggedInServer.await(() -> "0".equals(days.getText().toString()));
        sheet.findViewById(R.id.increment_day_tv).performClick();
        sheet.findViewById(R.id.increment_day_tv).performClick();
        LoggedInServer.await(() -> ApiManager.getInstance().getApi().getBrandAutoReadDatePicker(brand.getId()).execute().body().getAutoReadDays() == 2);

        // openSheet builds a new DetailActivity, so the 2 shown comes from the server and not from
        // the old sheet.
        TextView reopened = openSheet(brand).findViewById(R.id.noofday_tv);
        LoggedInServer.await(() -> "2".equals(reopened.getText().toString()));
    }
}
