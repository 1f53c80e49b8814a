package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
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

/** Search (J15) against the stand-in server, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /** Hosts the search screen the way the dashboard does: the host hears brand clicks. */
    public static class Host extends FragmentActivity implements BrandClickListener {
        @Override
        public void onBrandClick(AdBoxBrands brand, boolean openWebsite) {
        }
    }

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

    private SearchFragment open() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void typingAWordFindsTheBrandsAndMailsThatHoldItAndAnEmptyQueryFindsNothing() throws Exception {
        SearchFragment fragment = open();
        EditText search = fragment.getView().findViewById(R.id.search_sv);
        search.setText("books");
        await(() -> fragment.brandsAdapter.getItemCount() > 0);

        assertEquals(1, fragment.brandsAdapter.brands.size());
        assertEquals("Bolt Books", fragment.brandsAdapter.brands.get(0).getName());
        assertEquals(2, fragment.mailsAdapter.mails.size());
        for (MailHeader mail : fragment.mailsAdapter.mails) {
            assertTrue((mail.getSubject() + mail.getEmailPreview()).toLowerCase().contains("books"));
        }
        assertEquals(View.GONE, fragment.noResultsText.getVisibility());

        SearchFragment empty = open();
        EditText emptySearch = empty.getView().findViewById(R.id.search_sv);
        emptySearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> false);
        assertEquals(0, empty.brandsAdapter.getItemCount());
        assertEquals(0, empty.mailsAdapter.getItemCount());
    }
}
