/*
 * Drives the dashboard's profile tab for a logged-in user against the test server. One test signs
 * out through the confirmation dialog, then checks that the stored login flag and token are
 * cleared and that the login screen starts. The other returns a picture file as the result of the
 * crop request, then checks that the server keeps a 350x350 centred square and that the tab shows
 * it. setUp builds the dashboard, switches the bottom navigation to the profile tab and waits
 * until the fragment tagged ROOT_PRF has a view, and tearDown stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile tab of the dashboard for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop result is decoded before it is uploaded
public class ProfileFragmentTest {

    private LoggedInServer server;
    private DashboardActivity dashboard;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("anna", "anna-pass-1");
        dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // The fragment may have no view right after the tab is selected, so the wait comes first;
        // requireView, used in both tests, throws while there is none.
        LoggedInServer.await(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
        profile = (ProfileFragment) manager.findFragmentByTag("ROOT_PRF");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signingOutForgetsTheUserAndOpensTheLogInScreen() throws Exception {
        profile.requireView().findViewById(R.id.signout_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();

        AppPreferences prefs = AppPreferences.getInstance(dashboard);
        // Each default differs from the expected value (true against false, null against the empty
        // string), so a key that was dropped instead of written would fail these checks.
        assertFalse(prefs.getBoolean("USER_LOGGED_IN", true));
        assertEquals("", prefs.getString("USER_JWT_TOKEN", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCroppedPictureIsUploadedForTheUserAndShownFromTheServer() throws Exception {
        // 500x400: a blue 400x400 middle between red side strips, which the square crop cuts off.
        int[] pixels = new int[500 * 400];
        // Pixel i lies in column i % 500, and columns 50 to 449 are blue. For example, i = 549 is
        // row 1, column 49, which is red, while i = 550 is column 50, which is blue, so only the
        // centred 400x400 square is blue.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 500 >= 50 && i % 500 < 450 ? Color.BLUE : Color.RED;
        }
        File picture = new File(dashboard.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(pixels, 500, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.requireView().findViewById(R.id.change_profile_image_tv).performClick();
        // Tapping the row starts an activity for a result, and the test answers that same intent
        // with RESULT_OK and the file's URI, as the crop screen's reply.
        Intent crop = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The server keeps the uploaded file: the centred square at the requested 350x350.
        LoggedInServer.await(() -> ApiManager.getInstance().getApi().getUserProfile().execute().body()
                .getImageUrl().startsWith(server.server.baseUrl()));
        Bitmap uploaded;
        // The image address is fetched again from the profile after the wait, and the file is read
        // straight from the server at that address.
        try (InputStream kept = new URL(ApiManager.getInstance().getApi().getUserProfile().execute().body().getImageUrl()).openStream()) {
            uploaded = BitmapFactory.decodeStream(kept);
        }
        // A 350x350 size with blue at both (0,0) and (349,349) shows the red strips were cut off
        // before scaling; a picture that kept them would be red at its left and right edges.
        assertEquals(350, uploaded.getWidth());
        assertEquals(350, uploaded.getHeight());
        assertEquals(Color.BLUE, uploaded.getPixel(0, 0));
        assertEquals(Color.BLUE, uploaded.getPixel(349, 349));
        // the tab shows the picture from the address the server answered with
        ImageView shown = profile.requireView().findViewById(R.id.profile_iv);
        // The wait reads pixel (0,0) of the shown bitmap, so any other kind of drawable, or a
        // bitmap that is not blue at that corner, keeps it waiting.
        LoggedInServer.await(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0) == Color.BLUE);
    }
}
