package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.data.profile.UserProfile;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account information, opened from the dashboard's profile tab for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoFragmentTest {

    private LoggedInServer server;
    private View screen;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
        // A new personal email through the app's own call: the server marks it unverified.
        ApiManager.getInstance().getApi().updateAccountEmail(
                RequestBody.create(MediaType.parse("text/plain"), "anna@home2.test")).execute();
        // The dashboard's profile tab, whose account row opens the screen.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        LoggedInServer.await(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
        manager.findFragmentByTag("ROOT_PRF").getView().findViewById(R.id.account_info_ll).performClick();
        LoggedInServer.await(() -> manager.findFragmentByTag("ACCOUNT INFO") != null
                && manager.findFragmentByTag("ACCOUNT INFO").getView() != null);
        screen = manager.findFragmentByTag("ACCOUNT INFO").requireView();
        LoggedInServer.await(() -> "10115".equals(text(R.id.zipcode_et)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private static UserProfile onServer() throws Exception {
        return ApiManager.getInstance().getApi().getUserProfile().execute().body();
    }

    @Test
    public void anEditedFieldAndANewPasswordAreSentAndTheUpdateIsShown() throws Exception {
        type(R.id.zipcode_et, "80331");
        type(R.id.password_et, "anna-pass-9");
        type(R.id.password_repeat_et, "anna-pass-9");
        screen.findViewById(R.id.submit_btn).performClick();

        LoggedInServer.await(() -> "80331".equals(onServer().getZipCode()));
        LoggedInServer.await(() -> screen.getContext().getString(R.string.msg_account_update_success).equals(text(R.id.error_tv)));
        assertTrue(ApiManager.getInstance().getApi().authenticate(new User("anna", "anna-pass-9")).execute().isSuccessful());
    }

    @Test
    public void aShortZipCodeShowsItsErrorAndIsNotSent() throws Exception {
        type(R.id.zipcode_et, "803");
        screen.findViewById(R.id.submit_btn).performClick();

        TextInputLayout zip = screen.findViewById(R.id.zipcode_tl);
        assertEquals(screen.getContext().getString(R.string.error_short_zipcode_length), String.valueOf(zip.getError()));
        assertNull(((TextInputLayout) screen.findViewById(R.id.fullname_tl)).getError());
        assertEquals("10115", onServer().getZipCode());
    }

    @Test
    public void askingToVerifyAnUnverifiedPersonalEmailSendsTheLinkAndSaysSo() throws Exception {
        View info = screen.findViewById(R.id.info_btn);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        FragmentManager dialogs = ((Fragment) FragmentManager.findFragment(screen)).getChildFragmentManager();
        LoggedInServer.await(() -> dialogs.findFragmentByTag("VALIDATE EMAIL") != null
                && dialogs.findFragmentByTag("VALIDATE EMAIL").getView() != null);
        dialogs.findFragmentByTag("VALIDATE EMAIL").requireView().findViewById(R.id.request_now_tv).performClick();

        LoggedInServer.await(() -> dialogs.findFragmentByTag("VALIDATE EMAIL") == null);
        assertTrue(server.server.requests().contains("POST /api/account/resend-email-verification-link"));
        assertEquals(screen.getContext().getString(R.string.msg_verification_link_sent), ShadowToast.getTextOfLatestToast());
    }
}
