package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
