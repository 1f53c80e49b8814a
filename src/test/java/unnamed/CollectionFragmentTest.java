/*
 * Drives the dashboard's saved-collections section under Robolectric against a StubServer that is
 * started before and stopped after each test, and checks both what the screen shows and what the
 * server stores. Helpers find the CollectionFragment in the dashboard, look up a tile by its
 * displayed name, and open the section from the home screen's saved entry, waiting until the
 * "Books to read" tile appears. Screens that the section starts for a result (add and edit) are
 * built by hand from the recorded Intent and driven. Their result is then fed back to the
 * dashboard by finish, since Robolectric does not launch them itself. Each change is confirmed by
 * reading the server's collection list back through the API.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.dashboard.collection.CollectionAddActivity;
import com.melremex.admenotapp.dashboard.collection.EditCollectionActivity;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Home's saved section: anna's collections, adding, opening, renaming and deleting one, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /**
     * Reads the first page of up to 50 collections in server order and returns their names;
     * assertions compare whole lists, so both order and count matter.
     */
    private static List<String> onServer() throws Exception {
        List<String> names = new ArrayList<>();
        for (SavedCollection c : ApiManager.getInstance().getApi().getAllUserCollections(0, 50).execute().body()) names.add(c.getCollectionName());
        return names;
    }

    /**
     * The result may be null before the section has been attached, which is why tile checks it.
     */
    private static CollectionFragment section(DashboardActivity dashboard) {
        return DashboardScreens.find(dashboard.getSupportFragmentManager(), CollectionFragment.class);
    }

    /** The tile named so in the saved section, or null. */
    private static View tile(DashboardActivity dashboard, String name) {
        CollectionFragment section = section(dashboard);
        // Returning null here instead of failing lets waitFor lambdas poll before the section or
        // its view exists.
        if (section == null || section.getView() == null) return null;
        // Walks every adapter position, skipping any position for which DashboardScreens.row gives
        // no view, and compares names exactly, so "books to read" would not match "Books to read".
        for (int i = 0; i < section.recyclerView.getAdapter().getItemCount(); i++) {
            View row = DashboardScreens.row(section.recyclerView, i);
            if (row != null && name.equals(((TextView) row.findViewById(R.id.collection_name_tv)).getText().toString())) return row;
        }
        return null;
    }

    private static DashboardActivity showSaved(DashboardActivity dashboard) throws Exception {
        // requireView throws if the home fragment has no view yet, so the dashboard must already
        // be showing home.
        DashboardScreens.find(dashboard.getSupportFragmentManager(), DashboardHomeFragment.class).requireView().findViewById(R.id.saved_ll).performClick();
        // "Books to read" exists on the server when each test begins, so its tile marks the
        // section as loaded; the same dashboard is returned so calls can be chained.
        ScreenTestSupport.waitFor(() -> tile(dashboard, "Books to read") != null);
        return dashboard;
    }

    /** Runs a screen the section started for a result to its end and hands the result back. */
    private static void finish(DashboardActivity dashboard, Intent request, Activity screen) throws Exception {
        // The request Intent must be the one recorded when the section started the screen, so the
        // dashboard matches the result to its request and refreshes the section.
        ScreenTestSupport.waitFor(screen::isFinishing);
        shadowOf(dashboard).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void theSectionListsTheCollectionsAddsOneRefusingBlankOrTakenNamesAndOpensOne() throws Exception {
        DashboardActivity dashboard = showSaved(DashboardScreens.open());
        // The "New collection" tile starts the add screen for a result; the Intent recorded here
        // is used to build that screen.
        tile(dashboard, "New collection").performClick();
        Intent request = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        CollectionAddActivity add = Robolectric.buildActivity(CollectionAddActivity.class, request).setup().get();
        EditText name = add.findViewById(R.id.collection_name_et);
        // A name of only spaces counts as blank, so save stays disabled.
        name.setText("   ");
        assertFalse(add.findViewById(R.id.save_collection_tv).isEnabled());
        // This name differs from the existing one only in case, and the test expects the save to
        // be refused: the progress bar hides again while the screen stays open.
        name.setText("books to read");
        add.findViewById(R.id.save_collection_tv).performClick();
        ScreenTestSupport.waitFor(() -> add.findViewById(R.id.pbar).getVisibility() == View.GONE);
        assertFalse(add.isFinishing());
        name.setText("Gift ideas");
        add.findViewById(R.id.save_collection_tv).performClick();
        finish(dashboard, request, add);
        ScreenTestSupport.waitFor(() -> tile(dashboard, "Gift ideas") != null);
        // The new collection is listed after the existing one.
        assertEquals(List.of("Books to read", "Gift ideas"), onServer());

        // Opening a tile shows that collection's mails inside the same section; the wait ends once
        // the adapter is set and mails are loaded, and the only mail expected is 104.
        tile(dashboard, "Books to read").performClick();
        ScreenTestSupport.waitFor(() -> section(dashboard).adapter != null && !section(dashboard).getMails().isEmpty());
        List<Long> ids = new ArrayList<>();
        for (MailHeader m : section(dashboard).getMails()) ids.add(m.getId());
        assertEquals(List.of(104L), ids);
    }

    @Test
    public void theSavedSectionIsShownAgainAfterARotation() throws Exception {
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        // Logs in and builds the dashboard directly, keeping the ActivityController so the
        // activity can be recreated later.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup();
        tile(showSaved(controller.get()), "Books to read").performClick();
        ScreenTestSupport.waitFor(() -> section(controller.get()).adapter != null && !section(controller.get()).getMails().isEmpty());

        // recreate replaces the activity as a rotation would, so the lambdas call controller.get()
        // each time to reach the new instance; the test expects the saved section to come back
        // showing its tiles.
        controller.recreate();
        ScreenTestSupport.waitFor(() -> tile(controller.get(), "Books to read") != null);
    }

    @Test
    public void aLongPressedCollectionIsRenamedUnlessTheNameIsTakenThenDeleted() throws Exception {
        DashboardActivity dashboard = DashboardScreens.open();
        // Adds a second collection on the server before the section loads, so it appears among the
        // tiles.
        ApiManager.getInstance().getApi().saveNewUserCollection("Gift ideas").execute();
        showSaved(dashboard);
        // A long press starts the edit screen for a result.
        tile(dashboard, "Gift ideas").performLongClick();
        Intent request = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        EditCollectionActivity edit = Robolectric.buildActivity(EditCollectionActivity.class, request).setup().get();
        edit.findViewById(R.id.edit_collection_tv_from_edit_delete).performClick();
        EditText name = edit.findViewById(R.id.collection_name_et_from_edit);
        // Renaming to a name that is already taken is expected to be refused, leaving the screen
        // open after the progress bar hides.
        name.setText("Books to read");
        edit.findViewById(R.id.save_collection_tv_from_edit).performClick();
        ScreenTestSupport.waitFor(() -> edit.findViewById(R.id.pbar).getVisibility() == View.GONE);
        assertFalse(edit.isFinishing());
        name.setText("Presents");
        edit.findViewById(R.id.save_collection_tv_from_edit).performClick();
        finish(dashboard, request, edit);
        ScreenTestSupport.waitFor(() -> tile(dashboard, "Presents") != null);
        // The renamed collection keeps its place after "Books to read".
        assertEquals(List.of("Books to read", "Presents"), onServer());

        tile(dashboard, "Presents").performLongClick();
        request = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        EditCollectionActivity delete = Robolectric.buildActivity(EditCollectionActivity.class, request).setup().get();
        // The first click picks the delete choice and the second confirms it; only after both does
        // the screen finish with its result.
        delete.findViewById(R.id.delete_collection_tv_from_edit_delete).performClick();
        delete.findViewById(R.id.delete_collection_tv_from_delete).performClick();
        finish(dashboard, request, delete);
        ScreenTestSupport.waitFor(() -> tile(dashboard, "Presents") == null);
        assertTrue(tile(dashboard, "Books to read") != null);
        assertEquals(List.of("Books to read"), onServer());
    }
}
