package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.content.Intent;

import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import com.melremex.admenotapp.detail.DetailActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.appcompat.widget.SwitchCompat;

import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.NotificationSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One brand's settings sheet (J17) for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrandSettingsFragmentTest {

    private LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static NotificationSettings onServer(long brandId) throws Exception {
        return ApiManager.getInstance().getApi().getBrandNotificationSettings(brandId).execute().body();
    }

    @Test
    public void switchesChangeTheBrandsNotificationFlagsOnTheServer() throws Exception {
        AdBoxBrands brand = ApiManager.getInstance().getApi().getAdBoxBrands().execute().body().get(0);
        // Hosted by the brand's screen, whose component the sheet is injected from; the brand's
        // lists read the user's profile, which the dashboard stores before a brand is opened.
        AdKaddyDatabase db = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).getDatabase(RuntimeEnvironment.getApplication());
        UserProfileRepo.getInstance().getProfile(db, true);
        LoggedInServer.await(() -> db.userProfileDao().fetch() != null);
        DetailActivity host = Robolectric.buildActivity(DetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("brand", brand)).setup().get();
        BrandSettingsFragment settings = new BrandSettingsFragment(brand);
        settings.show(host.getSupportFragmentManager(), "BRAND SETTINGS");
        LoggedInServer.await(() -> settings.getView() != null);
        View sheet = settings.requireView();
        SwitchCompat marketing = sheet.findViewById(R.id.marketing_switch);
        SwitchCompat receipts = sheet.findViewById(R.id.receipts_switch);
        LoggedInServer.await(marketing::isChecked);

        marketing.performClick();
        LoggedInServer.await(() -> !onServer(brand.getId()).getPushNotificationsMarketingEnabled());
        receipts.performClick();
        LoggedInServer.await(() -> !onServer(brand.getId()).getPushNotificationsReceiptEnabled());
        assertTrue(onServer(brand.getId()).getPushNotificationsShippingEnabled());
        assertFalse(marketing.isChecked());
    }
}
