package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Deleted mails: restore one, delete another for good after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeletedEmailsFragmentTest {

    private StubServer server;
    private AdBoxApi api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        api = ApiManager.getInstance().getApi();
        String token = new JSONObject(api.authenticate(new User("anna", "anna-pass-1")).execute().body().string())
                .getString("id_token");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", token);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("SHOULD HIDE DELETED EMAIL POPUP", true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean inTrash(long mailId) throws Exception {
        for (MailHeader m : api.getGlobalTrashEmails(0, 20).execute().body().getContent()) {
            if (m.getId() == mailId) return true;
        }
        return false;
    }

    private static void swipe(RecyclerView list, int row, boolean rightMenu) {
        ((SwipeLayout) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.swipe_layout)).open(rightMenu);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void restoringBringsAMailBackAndDeletingForGoodRemovesIt() throws Exception {
        assertTrue(api.deleteEmail(103, false).execute().isSuccessful());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeletedEmailsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.mails_rv);
        until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        swipe(list, 0, false);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(inTrash(103));
        boolean backInItsList = false;
        for (MailHeader m : api.getBrandEmailsByCategory(1, "marketing", 0, 20).execute().body().getContent()) {
            backInItsList |= m.getId() == 103;
        }
        assertTrue(backInItsList);
        list.layout(0, 0, 480, 800);
        swipe(list, 0, true);
        until(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(inTrash(107));
        assertFalse(api.getEmailSender(107).execute().isSuccessful());
    }
}
