/*
 * Opens MailViewActivityDetail with the same extras bundle the dashboard builds, against a
 * StubServer with a logged-in user. The tests wait on the pager's MailFragment pages, the web view
 * content and the server's state. page finds the fragment that shows a given mail, once its view
 * exists, and onServer reads a mail's state back from the receipts list. The tests cover opening
 * and reading a mail, trashing it, changing its classification across a rotation, and stepping
 * through a brand's unread mails with the arrows. setUp also caches the server's brands in the
 * local database before any screen is built.
 */
package com.melremex.admenotapp.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdBoxApi;
import unnamed.ApiManager;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.MailFragment;
import unnamed.MailPagerAdapter;

/** Reading one mail, opened from the global receipts list as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class MailViewActivityDetailTest {

    /**
     * The tests keep this to read which paths the screen has requested.
     */
    private StubServer server;
    private AdBoxApi api;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        api = ApiManager.getInstance().getApi();
        AdKaddyDatabase db = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication())
                .getDatabase(RuntimeEnvironment.getApplication());
        // The brand list from the server is stored locally before any mail screen opens.
        db.brandDao().insert(api.getAdBoxBrands().execute().body());
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /**
     * Scans the receipts list the API returns for the arguments 0, 0 and 20. It returns null when
     * the mail isn't there, which the trash check relies on.
     */
    private MailHeader onServer(long mailId) throws Exception {
        for (MailHeader m : api.getNewAllOrderEmails(0, 0, 20).execute().body().getContent()) {
            if (m.getId() == mailId) return m;
        }
        return null;
    }

    /**
     * The pager keeps fragments for several pages, so this matches on the mail id and skips
     * fragments whose view isn't created yet. It returns null until that page is laid out.
     */
    private static MailFragment page(MailViewActivityDetail screen, long mailId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MailFragment && ((MailFragment) f).mailHeader.getId() == mailId && f.getView() != null) {
                return (MailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void openingAMailShowsItsContentAndMarksItReadAndTrashTakesItOffItsList() throws Exception {
        List<MailHeader> receipts = api.getNewAllOrderEmails(0, 0, 20).execute().body().getContent();
        int position = 0;
        while (!"UNREAD".equals(receipts.get(position).getState())) position++;
        MailHeader mail = receipts.get(position);
        // The bundle the global receipts list hands to the dashboard, which adds the magazine dot.
        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", mail.getBrandId());
        bundle.putLong("mail_id", mail.getId());
        bundle.putString("state", "UNREAD");
        bundle.putInt("position", position);
        bundle.putBoolean("BRAND SINGLE", true);
        bundle.putString("endpoint", "ad-box-emails");
        bundle.putString("shareSection", "global_receipts");
        bundle.putParcelableArrayList("mails", new ArrayList<>(receipts));
        bundle.putBoolean("addDotInMagazine", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MailViewActivityDetail.class).putExtras(bundle);
        // setup runs the activity through its lifecycle to resumed before the waits begin.
        MailViewActivityDetail screen = Robolectric.buildActivity(MailViewActivityDetail.class, open).setup().get();

        // The wait holds until the page exists, has its web view, and the shadow has recorded a
        // loadDataWithBaseURL call, whose data is the HTML read below.
        ScreenTestSupport.waitFor(() -> page(screen, mail.getId()) != null && page(screen, mail.getId()).webView != null
                && shadowOf(page(screen, mail.getId()).webView).getLastLoadDataWithBaseURL() != null);
        String content = shadowOf(page(screen, mail.getId()).webView).getLastLoadDataWithBaseURL().data;
        assertTrue(content.contains("Order #5521: one tent."));
        // the content has the height left between the mail's header and its footer
        assertTrue(page(screen, mail.getId()).webView.getMeasuredHeight() > 0);
        // its attachment's box links to the file on the server: a PNG, 8 x 8
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\" class=\"box\">").matcher(content);
        assertTrue(link.find());
        // Downloads the linked file and decodes it as a bitmap; a width of 8 shows the attachment
        // was served.
        try (InputStream file = new URL(link.group(1)).openStream()) {
            assertEquals(8, BitmapFactory.decodeStream(file).getWidth());
        }
        // The read state reaches the server asynchronously, so the test polls it. The lambda can't
        // throw checked exceptions, so they are wrapped.
        ScreenTestSupport.waitFor(() -> {
            try {
                return "READ".equals(onServer(mail.getId()).getState());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        ViewPager pager = screen.findViewById(R.id.mail_content_rv);
        // The page count is saved before the delete, so the wait can expect exactly one page fewer
        // afterwards.
        int pages = pager.getAdapter().getCount();
        page(screen, mail.getId()).getView().findViewById(R.id.delete_tv).performClick();
        ScreenTestSupport.waitFor(() -> pager.getAdapter().getCount() == pages - 1);
        // The mail must turn up in the first 20 of the global trash and be gone from the receipts
        // list.
        MailHeaderWrapper trash = api.getGlobalTrashEmails(0, 20).execute().body();
        boolean inTrash = false;
        for (MailHeader m : trash.getContent()) inTrash |= m.getId() == mail.getId();
        assertTrue(inTrash);
        assertNull(onServer(mail.getId()));
    }

    @Test
    public void aNewClassificationIsKeptOnTheServer() throws Exception {
        List<MailHeader> receipts = api.getNewAllOrderEmails(0, 0, 20).execute().body().getContent();
        MailHeader mail = receipts.get(0);
        AdKaddyDatabase db = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication())
                .getDatabase(RuntimeEnvironment.getApplication());
        mail.setEpochTimestamp(DateFormatter.nowEpoch()); // cached rows past 60 days are purged
        db.emailDao().insertAll(List.of(mail));
        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", mail.getBrandId());
        bundle.putLong("mail_id", mail.getId());
        bundle.putString("state", "READ");
        bundle.putInt("position", 0);
        bundle.putString("endpoint", "ad-box-emails");
        bundle.putParcelableArrayList("mails", new ArrayList<>(receipts));
        // The controller is kept because recreate is called on it below.
        ActivityController<MailViewActivityDetail> rotated = Robolectric.buildActivity(MailViewActivityDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), MailViewActivityDetail.class).putExtras(bundle)).setup();
        ScreenTestSupport.waitFor(() -> page(rotated.get(), mail.getId()) != null);
        // A rotation closes the open dialog, which has lost its mail and listener.
        page(rotated.get(), mail.getId()).getView().findViewById(R.id.classification_btn).performClick();
        ShadowLooper.idleMainLooper();
        rotated.recreate();
        // After recreate, the dialog's tag must be gone from the new activity.
        ScreenTestSupport.waitFor(() -> rotated.get().getSupportFragmentManager().findFragmentByTag("MAIL CLASSIFICATION") == null);

        // A second, freshly built screen with the same bundle is used for the real change.
        MailViewActivityDetail screen = Robolectric.buildActivity(MailViewActivityDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), MailViewActivityDetail.class).putExtras(bundle)).setup().get();
        ScreenTestSupport.waitFor(() -> page(screen, mail.getId()) != null);

        page(screen, mail.getId()).getView().findViewById(R.id.classification_btn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("MAIL CLASSIFICATION");
        // Picking the shipping option must close the dialog on its own; the wait below holds until
        // the tag is gone.
        dialog.getDialog().findViewById(R.id.shipping_rb).performClick();
        ScreenTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("MAIL CLASSIFICATION") == null);
        boolean shipping = false;
        // The mail is now in the server's shipping list.
        for (MailHeader m : api.getNewAllShippingEmails(0, 0, 20).execute().body().getContent()) shipping |= m.getId() == mail.getId();
        assertTrue(shipping);
        // and in the cached row
        assertEquals("TRACKING", db.emailDao().fetchEmailById(mail.getId()).getClassification());
    }

    @Test
    public void theArrowsWalkEachUnreadMailOfTheBrandOnceAndMarkItRead() throws Exception {
        // The global receipts list hands its unread receipts; the screen asks for the brand's unread mails twice.
        ArrayList<MailHeader> unread = new ArrayList<>();
        // Only the unread receipts are kept, and their order is the one the screen is handed.
        for (MailHeader m : api.getNewAllOrderEmails(0, 0, 20).execute().body().getContent()) if ("UNREAD".equals(m.getState())) unread.add(m);
        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", unread.get(0).getBrandId());
        bundle.putLong("mail_id", unread.get(0).getId());
        bundle.putString("state", "UNREAD");
        bundle.putBoolean("BRAND SINGLE", true);
        bundle.putString("endpoint", "ad-box-emails");
        bundle.putParcelableArrayList("mails", unread);
        MailViewActivityDetail screen = Robolectric.buildActivity(MailViewActivityDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), MailViewActivityDetail.class).putExtras(bundle)).setup().get();
        ViewPager pager = screen.findViewById(R.id.mail_content_rv);
        // Waits until the server has seen two requests to the brand-unread path. The sleep and the
        // idle let the answer to the second one reach the pager.
        ScreenTestSupport.waitFor(() -> server.requests().stream().filter(r -> r.endsWith("/globalunreademailswithtimestamp")).count() == 2);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        MailPagerAdapter pages = (MailPagerAdapter) pager.getAdapter();
        List<Long> ids = new ArrayList<>();
        for (MailHeader m : pages.getMails()) ids.add(m.getId());
        // The adapter must hold these three ids, each once and in this order, after the handed
        // list is merged with both answers.
        assertEquals(List.of(101L, 103L, 102L), ids);

        // Two presses, at i = 1 and i = 2. Each taps the right arrow on the page now shown and
        // expects the pager to move to item i.
        for (int i = 1; i < 3; i++) {
            long shown = pages.getMailAt(pager.getCurrentItem()).getId();
            ScreenTestSupport.waitFor(() -> page(screen, shown) != null);
            page(screen, shown).getView().findViewById(R.id.nav_right_btn).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }
        // Polls until the brand-unread call with the arguments 1, 0, 0 and 20 comes back empty,
        // which shows every mail visited was marked read on the server.
        ScreenTestSupport.waitFor(() -> {
            try {
                return api.getBrandGlobalUnreadEmails(1, 0, 0, 20).execute().body().getContent().isEmpty();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
