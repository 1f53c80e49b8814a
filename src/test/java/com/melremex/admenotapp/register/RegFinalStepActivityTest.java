/*
 * Tests the last registration screen with a StubServer started and a user logged in before each
 * test. openShowingBensProfile starts the screen with GO TO EMAIL false and waits until the
 * profile loaded from the server fills the full-name field, so later edits are not overwritten by
 * that load. One test fills the form and taps finish, then checks the fields the server stored.
 * Another enters a one-word name and checks that nothing is sent. The third starts the screen with
 * no extras and uses skip, then checks the brands saved to the local database.
 */
package com.melremex.admenotapp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.WelcomeActivity;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.stubserver.StubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseProvider;

/** The last registration step sends the profile fields to the server, then welcomes. */
@RunWith(RobolectricTestRunner.class)
public class RegFinalStepActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        // The screen's requests are made as this user, whose record is the second in the server's
        // user list.
        ScreenTestSupport.logIn("ben", "ben-pass-2");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /** Opens the form as the brand selection does, once it shows the server's profile. */
    private static RegFinalStepActivity openShowingBensProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegFinalStepActivity.class)
                .putExtra("GO TO EMAIL", false);
        RegFinalStepActivity activity = Robolectric.buildActivity(RegFinalStepActivity.class, intent).setup().get();
        TextView fullName = activity.findViewById(R.id.fullname_et);
        // Typing before the profile arrives would be replaced by the loaded values, so the loaded
        // name is awaited first.
        ScreenTestSupport.waitFor(() -> "Ben Cole".equals(fullName.getText().toString()));
        return activity;
    }

    @Test
    public void finishSendsTheFieldsThenOpensTheWelcomeScreen() throws Exception {
        RegFinalStepActivity activity = openShowingBensProfile();
        TextView fullName = activity.findViewById(R.id.fullname_et);

        fullName.setText("Ben Carter");
        // The month is zero-based as in DatePickerDialog, so 1986, 5, 7 is stored as 1986-06-07
        // below.
        activity.onDateSet(null, 1986, 5, 7);
        ((TextView) activity.findViewById(R.id.zipcode_et)).setText("20099");
        // the gender list opens on a tap of the field and shows its three rows; the first is picked
        RecyclerView genders = activity.findViewById(R.id.gender_rv);
        // The list starts hidden; the tap on the field is what opens it.
        assertEquals(View.GONE, genders.getVisibility());
        activity.findViewById(R.id.gender_et).performClick();
        // The rows are bound after the list becomes visible, so their count is polled before the
        // first row is tapped.
        ScreenTestSupport.waitFor(() -> genders.getChildCount() == 3);
        genders.getChildAt(0).performClick();
        assertEquals("Male", ((TextView) activity.findViewById(R.id.gender_et)).getText().toString());
        ((TextView) activity.findViewById(R.id.per_email_et)).setText("ben@home.test");
        activity.findViewById(R.id.finish_btn).performClick();
        ScreenTestSupport.waitFor(activity::isFinishing);

        // Index 1 is the logged-in user's record in the snapshot.
        JsonObject ben = server.snapshot().getAsJsonArray("users").get(1).getAsJsonObject();
        // The one full-name field is split at the space, so "Ben Carter" becomes first name Ben
        // and last name Carter.
        assertEquals("Ben", ben.get("firstName").getAsString());
        assertEquals("Carter", ben.get("lastName").getAsString());
        assertEquals("1986-06-07", ben.get("birthDate").getAsString());
        assertEquals("20099", ben.get("zipCode").getAsString());
        // The picked row's label "Male" is sent as the value MALE.
        assertEquals("MALE", ben.get("gender").getAsString());
        assertEquals("ben@home.test", ben.get("email").getAsString());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aOneWordNameShowsTheFullNameErrorAndSendsNothing() throws Exception {
        RegFinalStepActivity activity = openShowingBensProfile();
        TextView fullName = activity.findViewById(R.id.fullname_et);

        fullName.setText("Dario");
        ((TextView) activity.findViewById(R.id.per_email_et)).setText("ben@home.test");
        activity.findViewById(R.id.finish_btn).performClick();

        // The error is set on the tap itself, so it is read without waiting.
        assertEquals(activity.getString(R.string.error_invalid_fullname),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.fullname_tl)).getError()));
        // Allows time for any background request to reach the server, so the missing account POST
        // below means none was sent.
        Thread.sleep(300);
        assertFalse(server.requests().contains("POST /api/account"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void skipFromTheSignUpFlowStoresTheUsersBrandsThenWelcomes() throws Exception {
        // With no extras the screen takes the sign-up path, where skip becomes visible once the
        // screen is ready.
        RegFinalStepActivity activity = Robolectric.buildActivity(RegFinalStepActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.skip_tv);
        ScreenTestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        ScreenTestSupport.waitFor(activity::isFinishing);

        // The skip path stores the user's brand list in the local database before opening the
        // welcome screen; this user has one brand.
        List<AdBoxBrands> brands = DatabaseProvider.getInstance(activity).getDatabase(activity).brandDao().fetch();
        assertEquals(1, brands.size());
        assertEquals("Bolt Books", brands.get(0).getName());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
