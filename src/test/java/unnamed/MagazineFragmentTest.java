package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The magazine (J12) against the stand-in server, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MagazineFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String body = ApiManager.getInstance().getApi().authenticate(new User("anna", "anna-pass-1")).execute().body().string();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", new JSONObject(body).getString("id_token"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ids(MagazineFragment m) {
        StringBuilder b = new StringBuilder();
        for (MailHeader h : m.mailPagerAdapter.getMails()) b.append(h.getId()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void showsEachBrandsUnreadMarketingMailsInTheCarouselsOrder() throws Exception {
        // added over the dashboard as the dashboard adds it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MagazineFragment magazine = new MagazineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, magazine, "MZE").commitNow();

        // brands with unread marketing mail, the favourite first; a placeholder page per mail until it comes
        await(() -> magazine.carouselAdapter.getItemCount() == 2 && magazine.mailPagerAdapter.getMailAt(0).getId() > 0);
        assertEquals("Acme Outdoor", magazine.carouselAdapter.getBrandAt(0).getName());
        assertEquals("Cedar Coffee", magazine.carouselAdapter.getBrandAt(1).getName());
        // Acme's mail, the "favourites read" page, then Cedar's place
        assertEquals("103 -1 -3", ids(magazine));

        // reaching the next brand's page brings its mail, and the end page follows
        magazine.mailViewPager.setCurrentItem(2);
        await(() -> magazine.mailPagerAdapter.getMailAt(2).getId() > 0);
        assertEquals("103 -1 106 -2", ids(magazine));
        assertEquals("Cedar Coffee", magazine.brandNameText.getText().toString());

        // tapping a brand in the carousel goes back to its mails
        RecyclerView carousel = magazine.getView().findViewById(R.id.carousel_rv);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 200);
        carousel.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> magazine.mailViewPager.getCurrentItem() == 0);
        assertEquals(0, magazine.mailViewPager.getCurrentItem());
        assertEquals("Acme Outdoor", magazine.brandNameText.getText().toString());
    }
}
