/*
 * Checks the deleted-mails screen reached from the profile tab. Mail 103 is first trashed through
 * the API, so the list shows two rows: 103 first and 107 after it. The list is drawn into a bitmap
 * to check where dividers fall. Rows are then swiped open and the confirm dialog accepted,
 * restoring 103 and deleting 107 for good, with each outcome checked through the API. Native
 * graphics mode is what lets the drawn pixels be read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Deleted mails, opened from the profile: restore one, delete another for good after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the rows' dividers are drawn
public class DeletedEmailsFragmentTest {

    private StubServer server;
    /**
     * Taken after logging in, so calls are made as the test user.
     */
    private AdBoxApi api;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        api = ApiManager.getInstance().getApi();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /**
     * Looks only at the first page of 20 trash entries.
     */
    private boolean inTrash(long mailId) throws Exception {
        for (MailHeader m : api.getGlobalTrashEmails(0, 20).execute().body().getContent()) {
            if (m.getId() == mailId) return true;
        }
        return false;
    }

    /** Swipes a row open (the right menu deletes, the left one restores) and confirms the dialog. */
    private static void swipeAndConfirm(RecyclerView list, int row, boolean rightMenu) {
        // Laying out at 480x800 gives the row at that position a view to swipe.
        list.layout(0, 0, 480, 800);
        ((SwipeLayout) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.swipe_layout)).open(rightMenu);
        // Opening a menu is expected to show a confirm dialog; the latest dialog shown is taken to
        // be it.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void restoringBringsAMailBackAndDeletingForGoodRemovesIt() throws Exception {
        assertTrue(api.deleteEmail(103, false).execute().isSuccessful());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        ScreenTestSupport.waitFor(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
        manager.findFragmentByTag("ROOT_PRF").getView().findViewById(R.id.deleted_emails_tv).performClick();
        ScreenTestSupport.waitFor(() -> manager.findFragmentByTag("DELETED EMAILS") != null
                && manager.findFragmentByTag("DELETED EMAILS").getView() != null);
        Fragment deleted = manager.findFragmentByTag("DELETED EMAILS");
        RecyclerView list = deleted.getView().findViewById(R.id.mails_rv);
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.RED);
        line.setSize(1, 4);
        ((DividerItemDecoration) list.getItemDecorationAt(0)).setDrawable(line);
        list.invalidateItemDecorations();
        // Fixed exact sizes give rows real bounds, so the pixel checks below can use their
        // bottoms.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A divider below the first row, none over the last one.
        Bitmap drawn = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        list.onDraw(new Canvas(drawn));
        // One pixel below the first row's bottom falls inside the 4-pixel red divider.
        assertEquals(Color.RED, drawn.getPixel(10, list.getLayoutManager().findViewByPosition(0).getBottom() + 1));
        // A pixel just inside the last row's bottom is still 0, fully transparent as the bitmap
        // started.
        assertEquals(0, drawn.getPixel(10, list.getLayoutManager().findViewByPosition(1).getBottom() - 1));

        // Row 0 is mail 103, and the left menu restores it.
        swipeAndConfirm(list, 0, false);
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(inTrash(103));
        boolean backInItsList = false;
        // The restored mail is expected back in brand 1's marketing category list.
        for (MailHeader m : api.getBrandEmailsByCategory(1, "marketing", 0, 20).execute().body().getContent()) {
            backInItsList |= m.getId() == 103;
        }
        assertTrue(backInItsList);

        // After the restore, mail 107 is the only row left, now at position 0.
        swipeAndConfirm(list, 0, true);
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(inTrash(107));
        // After deleting for good, even looking up the sender of mail 107 fails.
        assertFalse(api.getEmailSender(107).execute().isSuccessful());

        // Back removes the fragment, and the wait checks that it is gone from the manager.
        deleted.getView().findViewById(R.id.back_btn).performClick();
        ScreenTestSupport.waitFor(() -> manager.findFragmentByTag("DELETED EMAILS") == null);
    }
}
