/*
 * Drives the collection screens against a server that LoggedInServer starts with the user already
 * logged in. The tests create a collection, save a mail into it through the save sheet, rename it,
 * remove a mail from it and delete it. Each test builds real activities with Robolectric and
 * clicks their views, then polls with LoggedInServer.await until the server shows the change. The
 * static helpers read that state back: named through the API, lists through CollectionRepo. setUp
 * and tearDown give every test its own server and stop it afterwards.
 */
package com.melremex.admenotapp.dashboard.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiManager;
import unnamed.CollectionCallback;
import unnamed.ImageSaver;
import unnamed.SaveEmailToCollectionFragment;

/** Collections from their screens, for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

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
     * Asks the API for the user's collections with the arguments 0 and 50, then returns the first
     * one whose name matches exactly, or null when none does. A collection outside what that call
     * returns is never found.
     */
    private static SavedCollection named(String name) throws Exception {
        for (SavedCollection c : ApiManager.getInstance().getApi().getAllUserCollections(0, 50).execute().body()) {
            if (c.getCollectionName().equals(name)) return c;
        }
        return null;
    }

    /**
     * Loads the collection's mails through CollectionRepo and blocks on the result, then reports
     * whether any header on that one page has the given id. Mails on later pages are not checked.
     */
    private static boolean lists(long collectionId, long mailId) throws Exception {
        MailHeaderWrapper page = LoggedInServer.await(CollectionRepo.newInstance().getEmailsForCollection(collectionId, "", 0, 0, 20, null));
        for (MailHeader m : page.getContent()) if (m.getId() == mailId) return true;
        return false;
    }

    /**
     * Fills in the add screen's name field and taps save. The activity is returned so that the
     * caller can check the result code it set.
     */
    private static Activity createCollection(String name) throws Exception {
        Activity add = Robolectric.buildActivity(CollectionAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.collection_name_et)).setText(name);
        add.findViewById(R.id.save_collection_tv).performClick();
        // The screen finishes only after the save completes, so waiting here means the server
        // already has the collection when named runs.
        LoggedInServer.await(add::isFinishing);
        return add;
    }

    @Test
    public void aNewCollectionIsListedAndAMailSavedToItIsListedInIt() throws Exception {
        Activity add = createCollection("Trip gear");
        // A successful save leaves RESULT_OK as the add screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        SavedCollection trip = named("Trip gear");
        assertTrue(trip != null);

        // The mail view keeps a preview of the open mail, which the sheet uploads with the save.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The image is saved under the name "101", which is the same value passed as the last
        // EmailFeed argument below, and mail 101 is what the test later expects in the collection.
        new ImageSaver().saveImage(host, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                "ext_storage", Environment.DIRECTORY_PICTURES, "Email Preview", "101");
        // The sheet is given null instead of a collection list, so the test waits below until the
        // sheet's own collections field is filled. The callback does nothing because the checks
        // are made against the server.
        SaveEmailToCollectionFragment sheet = SaveEmailToCollectionFragment.newInstance(
                new EmailFeed(0, 1, false, 101), null, new CollectionCallback() {
                    @Override
                    public void onSaveSuccess(String message) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        sheet.show(host.getSupportFragmentManager(), "COLLECTION SAVE OR CREATE");
        // This uses the two-argument named, which searches the sheet's loaded list locally. The
        // wait also holds until "Trip gear", created a moment ago, appears in that list.
        LoggedInServer.await(() -> sheet.collections != null && named(sheet.collections, "Trip gear") != null);

        // Calls the sheet's click listener directly with position 0 instead of tapping a row. The
        // wait then polls the server until the collection lists mail 101.
        sheet.collectionClickListener.onCollectionClick2(named(sheet.collections, "Trip gear"), 0);
        LoggedInServer.await(() -> lists(trip.getId(), 101));
    }

    @Test
    public void theSaveSheetClosesWhenItsScreenIsRecreated() throws Exception {
        // The controller is kept, not just the activity, because recreate must be called on it.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Unlike the first test, this sheet gets an empty list, so it has collections from the
        // start.
        SaveEmailToCollectionFragment.newInstance(new EmailFeed(0, 1, false, 101), new ArrayList<>(), new CollectionCallback() {
            @Override
            public void onSaveSuccess(String message) {
            }

            @Override
            public void onCancel() {
            }
        }).show(host.get().getSupportFragmentManager(), "COLLECTION SAVE OR CREATE");
        // show only commits the fragment later, so the test waits until the tag is found before
        // recreating.
        LoggedInServer.await(() -> host.get().getSupportFragmentManager().findFragmentByTag("COLLECTION SAVE OR CREATE") != null);

        host.recreate();
        // After recreate, the fragment manager of the new activity must no longer hold the sheet's
        // tag.
        LoggedInServer.await(() -> host.get().getSupportFragmentManager().findFragmentByTag("COLLECTION SAVE OR CREATE") == null);
    }

    @Test
    public void aRenamedCollectionKeepsItsMailsARemovedMailLeavesItAndADeletedOneIsGone() throws Exception {
        createCollection("Books");
        SavedCollection books = named("Books");
        // Mail 104 is put into Books straight through the API, without any screen, so the later
        // steps start with a mail already in the collection.
        ApiManager.getInstance().getApi().savePostsFromFeed(
                new com.melremex.admenotapp.data.feed.EmailFeedCollectionWrapper(0, 104, books.getId(), "Books")).execute();

        // The collection is passed to the edit screen as the "collection" extra.
        Activity edit = Robolectric.buildActivity(EditCollectionActivity.class,
                new android.content.Intent().putExtra("collection", books)).setup().get();
        // The edit option is tapped before the name field is filled and saved.
        edit.findViewById(R.id.edit_collection_tv_from_edit_delete).performClick();
        ((EditText) edit.findViewById(R.id.collection_name_et_from_edit)).setText("Reading");
        edit.findViewById(R.id.save_collection_tv_from_edit).performClick();
        LoggedInServer.await(edit::isFinishing);
        // Renaming keeps the collection's id, so books.getId() still finds mail 104 under the new
        // name.
        assertTrue(named("Reading") != null && lists(books.getId(), 104));

        // The mail view opens the remove screen for a saved mail.
        Activity remove = Robolectric.buildActivity(RemoveEmailFromCollectionActivity.class,
                new android.content.Intent().putExtra("emailId", 104L)).setup().get();
        // The remove screen gets only the mail id 104 and no collection id, yet the mail must
        // leave Books.
        remove.findViewById(R.id.remove_tv).performClick();
        LoggedInServer.await(remove::isFinishing);
        assertFalse(lists(books.getId(), 104));

        // The collection is looked up again by its new name, because books still holds "Books".
        Activity delete = Robolectric.buildActivity(EditCollectionActivity.class,
                new android.content.Intent().putExtra("collection", named("Reading"))).setup().get();
        // Deleting takes two taps: the delete option, then the confirming delete.
        delete.findViewById(R.id.delete_collection_tv_from_edit_delete).performClick();
        delete.findViewById(R.id.delete_collection_tv_from_delete).performClick();
        LoggedInServer.await(delete::isFinishing);
        assertFalse(named("Reading") != null);
    }

    /**
     * Works like the API version of named, but over a list already in memory, with no network
     * call.
     */
    private static SavedCollection named(List<SavedCollection> list, String name) {
        for (SavedCollection c : list) if (c.getCollectionName().equals(name)) return c;
        return null;
    }
}
