/*
 * Robolectric tests of the dashboard, its brand lists and its global receipts and shipping lists,
 * run against a StubServer loaded from the seed file. setUp starts a fresh server on a free port,
 * points ServerHostStore's system property at it and stores a token for the first seeded user;
 * tearDown undoes both. Tests build activities, drive them through views and bottom navigation,
 * and then wait with await until fragments located by the recursive find reach the expected state.
 * Activities started for the dashboard are captured from its shadow and built by hand, with their
 * results fed back through receiveResult. Server state is checked through the API or the server's
 * request log.
 */
package com.melremex.admenotapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.detail.DetailActivity;
import com.melremex.admenotapp.detail.MailViewActivityDetail;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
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
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import unnamed.AdBoxBrandsFragment;
import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.BrandHomeFragment;
import unnamed.BrandListFragment;
import unnamed.DashboardHomeFragment;
import unnamed.FeedFragment;
import unnamed.GlobalReceiptsFragment;
import unnamed.GlobalShippingFragment2;
import unnamed.GlobalShippingPageFragment;
import unnamed.MagazineFragment;
import unnamed.MailsFragment;
import unnamed.OpenTarget;
import unnamed.ProfileFragment;
import unnamed.ServerHostStore;

/** The dashboard, its brands and its global lists for anna, logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * One server per test, so requests() counts only the current test's traffic.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same seed, so mails one test marks read do not carry over
        // into the next.
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        // Port 0 lets the server choose a free port, which baseUrl then carries.
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        // Logs in through the API rather than through the log-in screen, so no LoginActivity is
        // built.
        logIn("anna", "anna-pass-1");
    }

    private static void logIn(String user, String password) throws Exception {
        // execute runs synchronously; a failed call with no body fails the test with a
        // NullPointerException here.
        String body = ApiManager.getInstance().getApi().authenticate(new User(user, password)).execute().body().string();
        // Calling this again overwrites the token, which is how a later test switches to a second
        // user.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", new JSONObject(body).getString("id_token"));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so no later code keeps using the stopped server's address.
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /**
     * Polls at most 200 times, 25 ms apart, idling the main looper each round so callbacks posted
     * from server threads run. A final idle and assert turn a timeout into a failure instead of a
     * hang.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The dashboard as the app opens it for a logged-in user: DashboardActivity.launch's intent. */
    private DashboardActivity open() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the intent carries no
        // extras, as for a plain launch.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup().get();
        // Each test starts with the all-brands list already filled from the server.
        await(() -> find(dashboard.getSupportFragmentManager(), AdBoxBrandsFragment.class) != null
                && find(dashboard.getSupportFragmentManager(), AdBoxBrandsFragment.class).brandsAdapter.getItemCount() > 0);
        return dashboard;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after the click runs any work the click posted before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Long> ids(List<MailHeader> mails) {
        List<Long> ids = new ArrayList<>();
        for (MailHeader mail : mails) ids.add(mail.getId());
        return ids;
    }

    @Test
    public void eachBottomNavigationTabShowsItsSection() throws Exception {
        DashboardActivity dashboard = open();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        BottomNavigationView nav = dashboard.findViewById(R.id.nav_view);

        nav.setSelectedItemId(R.id.navigation_discovery);
        // Tabs hide and show fragments that stay added, so visibility is what is checked.
        await(() -> !find(manager, FeedFragment.class).isHidden() && find(manager, DashboardHomeFragment.class).isHidden());

        nav.setSelectedItemId(R.id.navigation_profile);
        await(() -> !find(manager, ProfileFragment.class).isHidden() && find(manager, FeedFragment.class).isHidden());

        nav.setSelectedItemId(R.id.navigation_magazine);
        await(() -> manager.findFragmentByTag("MZE") != null);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.container_magazine).getVisibility());
        // closed once its first mail has come (its loads need the activity)
        MagazineFragment magazine = (MagazineFragment) manager.findFragmentByTag("MZE");
        await(() -> magazine.mailPagerAdapter != null && magazine.mailPagerAdapter.getMailAt(0).getId() > 0);
        // reselected, it starts afresh in the old one's place
        nav.setSelectedItemId(R.id.navigation_magazine);
        // A different instance under the same tag shows that the reselection replaced the
        // magazine.
        await(() -> manager.findFragmentByTag("MZE") != magazine);

        // After back and home, the magazine's tag must be gone and its container must be GONE.
        dashboard.onBackPressed();
        nav.setSelectedItemId(R.id.navigation_home);
        await(() -> !find(manager, DashboardHomeFragment.class).isHidden() && find(manager, ProfileFragment.class).isHidden()
                && manager.findFragmentByTag("MZE") == null);
        assertEquals(View.GONE, dashboard.findViewById(R.id.container_magazine).getVisibility());
    }

    @Test
    public void theBrandListShowsTheUsersBrandsAndABrandOpensOnItsMails() throws Exception {
        DashboardActivity dashboard = open();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        assertNotNull(find(manager, BrandHomeFragment.class));
        // anna follows Acme, Bolt and Cedar; Acme and Cedar have unread mail, so they are the new brands.
        AdBoxBrandsFragment all = find(manager, AdBoxBrandsFragment.class);
        // Three followed brands in total, and two of them with unread mail.
        assertEquals(3, all.brandsAdapter.getItemCount());
        assertEquals(2, find(manager, BrandListFragment.class).brandsAdapter.getItemCount());

        RecyclerView brands = all.brandsRecycler;
        // Measure and layout make RecyclerView create its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        brands.measure(0, 0);
        brands.layout(0, 0, 1000, 2000);
        tap(brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_view));
        // Robolectric only records the intent, so the detail activity is built from it by hand.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        await(() -> find(detail.getSupportFragmentManager(), MailsFragment.class) != null
                && find(detail.getSupportFragmentManager(), MailsFragment.class).getMails().size() > 0);
        // Acme's unread receipt.
        assertEquals(List.of(101L), ids(find(detail.getSupportFragmentManager(), MailsFragment.class).getMails()));
    }

    @Test
    public void theReceiptsListShowsUnreadReceiptsAndMarkingThemReadClearsThemOnTheServer() throws Exception {
        DashboardActivity dashboard = open();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        tap(dashboard.findViewById(R.id.receipt_ll));
        await(() -> find(manager, GlobalReceiptsFragment.class) != null
                && find(manager, GlobalReceiptsFragment.class).getMails().size() > 0);
        GlobalReceiptsFragment receipts = find(manager, GlobalReceiptsFragment.class);
        assertEquals(List.of(101L), ids(receipts.getMails()));

        // Marking all as read goes through a confirmation sheet, whose title names receipts.
        tap(dashboard.findViewById(R.id.mark_all_as_read_btn));
        View sheet = find(manager, unnamed.MarkClassificationReadDialog.class).requireView();
        assertEquals("Are you sure you want to mark all receipts emails as read?",
                ((TextView) sheet.findViewById(R.id.title_tv)).getText().toString());
        View yes = sheet.findViewById(R.id.yes_tv);
        tap(yes);
        await(() -> receipts.getMails().isEmpty());
        // Checked on the server itself, not only in the list.
        assertTrue(ApiManager.getInstance().getApi().getUnreadOrderEmailsRx(0, -1, 20).blockingFirst().getContent().isEmpty());
        // Passes whether the sheet has been removed or is just no longer added.
        assertFalse(find(manager, unnamed.MarkClassificationReadDialog.class) != null
                && find(manager, unnamed.MarkClassificationReadDialog.class).isAdded());
    }

    @Test
    public void theReceiptsListComesBackAfterARotationWithItsMarkAllReadSheetOpen() throws Exception {
        // The controller is kept so the activity can be recreated later.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup();
        await(() -> find(controller.get().getSupportFragmentManager(), AdBoxBrandsFragment.class) != null);
        tap(controller.get().findViewById(R.id.receipt_ll));
        await(() -> find(controller.get().getSupportFragmentManager(), GlobalReceiptsFragment.class) != null);
        tap(controller.get().findViewById(R.id.mark_all_as_read_btn));
        await(() -> find(controller.get().getSupportFragmentManager(), unnamed.MarkClassificationReadDialog.class) != null);

        // recreate destroys and rebuilds the activity while the sheet is open; the receipts list
        // must then load its mails again.
        controller.recreate();
        await(() -> find(controller.get().getSupportFragmentManager(), GlobalReceiptsFragment.class) != null
                && find(controller.get().getSupportFragmentManager(), GlobalReceiptsFragment.class).getMails().size() > 0);
    }

    @Test
    public void markingAllReceiptsReadShowsThemReadInTheAllTabToo() throws Exception {
        DashboardActivity dashboard = open();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        tap(dashboard.findViewById(R.id.receipt_ll));
        await(() -> find(manager, GlobalShippingPageFragment.class) != null
                && find(manager, GlobalShippingPageFragment.class).getMails().size() > 0);
        GlobalShippingPageFragment all = find(manager, GlobalShippingPageFragment.class);
        // Switches to tab 1 of the parent's tabs, where mail 101 must first be unread.
        tap(((TabLayout) all.requireParentFragment().requireView().findViewById(R.id.tabs)).getTabAt(1).view);
        assertTrue(all.getMails().stream().anyMatch(mail -> mail.getId() == 101L && "UNREAD".equals(mail.getState())));

        tap(dashboard.findViewById(R.id.mark_all_as_read_btn));
        tap(find(manager, unnamed.MarkClassificationReadDialog.class).requireView().findViewById(R.id.yes_tv));
        // After marking all as read, every mail in that tab must show READ.
        await(() -> all.getMails().stream().allMatch(mail -> "READ".equals(mail.getState())));
    }

    @Test
    public void aBrandsBottomNavigationReturnsToThatTabOfTheDashboard() throws Exception {
        DashboardActivity dashboard = open();
        AdBoxBrandsFragment all = find(dashboard.getSupportFragmentManager(), AdBoxBrandsFragment.class);
        all.brandsRecycler.measure(0, 0);
        all.brandsRecycler.layout(0, 0, 1000, 2000);
        tap(all.brandsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_view));
        // Taken as a for-result start so the same intent can be handed back to receiveResult.
        Intent opened = shadowOf(dashboard).getNextStartedActivityForResult().intent;

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = detail.findViewById(R.id.btm_nav_view);
        nav.setSelectedItemId(R.id.navigation_profile);
        // Selecting profile inside the detail screen finishes it and names the dashboard tab as
        // "ROOT_PRF" in toFrag.
        assertTrue(detail.isFinishing());
        assertEquals("ROOT_PRF", shadowOf(detail).getResultIntent().getStringExtra("toFrag"));

        // Delivering that result makes the dashboard show profile and hide home.
        shadowOf(dashboard).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        FragmentManager manager = dashboard.getSupportFragmentManager();
        await(() -> !find(manager, ProfileFragment.class).isHidden() && find(manager, DashboardHomeFragment.class).isHidden());
    }

    private long requests(String suffix) {
        // Counts log entries ending with the suffix; for example, "GET /api/ad-box-brands" counts
        // brand list loads.
        return server.requests().stream().filter(r -> r.endsWith(suffix)).count();
    }

    @Test
    public void eachSwipeOnANewBrandsRowMarksThatBrandAloneRead() throws Exception {
        DashboardActivity dashboard = open();
        BrandListFragment newBrands = find(dashboard.getSupportFragmentManager(), BrandListFragment.class);
        RecyclerView rows = newBrands.brandsRecycler;
        // The brand loads made so far, before any swipe.
        long loads = requests("GET /api/ad-box-brands");
        // Acme's row, then Cedar's, which the reloaded list has moved into the first row
        for (int swipes = 1; swipes <= 2; swipes++) {
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            ((SwipeLayout) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_layout)).open(false);
            // Each swipe should cause exactly one more brand load: the baseline plus 1 after the
            // first swipe, plus 2 after the second.
            long done = loads + swipes;
            await(() -> requests("GET /api/ad-box-brands") == done);
            // Lets the reloaded list bind before the next layout looks for row 0 again.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Brand 1, then brand 3, in that order, shows the second swipe hit the row that moved up
        // rather than brand 1 again.
        assertEquals(List.of("POST /api/ad-box/brands/1/mark-read", "POST /api/ad-box/brands/3/mark-read"),
                server.requests().stream().filter(r -> r.endsWith("/mark-read")).collect(Collectors.toList()));
    }

    @Test
    public void theShippingListKeepsItsUnreadMailsAfterTheProfileAndBackHome() throws Exception {
        DashboardActivity dashboard = open();
        FragmentManager manager = dashboard.getSupportFragmentManager();
        BottomNavigationView nav = dashboard.findViewById(R.id.nav_view);
        tap(dashboard.findViewById(R.id.shipping_ll));
        await(() -> find(manager, GlobalShippingFragment2.class) != null
                && find(manager, GlobalShippingFragment2.class).getMails().size() > 0);
        GlobalShippingFragment2 shipping = find(manager, GlobalShippingFragment2.class);

        nav.setSelectedItemId(R.id.navigation_profile);
        await(() -> !find(manager, ProfileFragment.class).isHidden());
        nav.setSelectedItemId(R.id.navigation_home);
        // Home shows its brands again: the shipping section closes.
        await(() -> find(manager, DashboardHomeFragment.class).requireView().findViewById(R.id.container).getVisibility() == View.GONE);
        // Acme's unread shipping mail, still unread on the server.
        assertEquals(List.of(102L), ids(shipping.getMails()));
    }

    @Test
    public void aLinkToAMailSharedFromTheShippingListOpensTheShippingList() throws Exception {
        MailHeader shared = new MailHeader(102, 7, "Your parcel", "SHIPPING", "global_shipments", 1.0, "Acme");
        // A shared-mail link in the "params" extra, not a tap, opens the dashboard here.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)
                .putExtra("params", new DeepLinkAppFlow(OpenTarget.OPEN_SHARED_EMAIL, null, shared));
        FragmentManager manager = Robolectric.buildActivity(DashboardActivity.class, link).setup().get().getSupportFragmentManager();
        await(() -> find(manager, GlobalShippingFragment2.class) != null);
        // The link must open only the shipping list, with no receipts list.
        assertNull(find(manager, GlobalReceiptsFragment.class));
    }

    @Test
    public void onlyAUserWithOneBrandSeesTheFirstTimeHint() throws Exception {
        // anna follows three brands.
        BrandListFragment annas = find(open().getSupportFragmentManager(), BrandListFragment.class);
        // The first user follows three brands, so the hint stays hidden.
        assertEquals(View.GONE, annas.emptyMessage.getVisibility());

        // ben follows Bolt Books alone.
        logIn("ben", "ben-pass-2");
        // The second logIn has replaced the token, so this new dashboard loads the second user's
        // single brand.
        BrandListFragment bens = find(open().getSupportFragmentManager(), BrandListFragment.class);
        assertEquals(View.VISIBLE, bens.emptyMessage.getVisibility());
        assertEquals(bens.getString(R.string.tag_adbox_first_time), bens.emptyMessage.getText().toString());
    }

    @Test
    public void aBrandsMailListsReloadWhenAMailIsReadAndItsScreenLeft() throws Exception {
        DashboardActivity dashboard = open();
        AdBoxBrandsFragment all = find(dashboard.getSupportFragmentManager(), AdBoxBrandsFragment.class);
        all.brandsRecycler.measure(0, 0);
        all.brandsRecycler.layout(0, 0, 1000, 2000);
        tap(all.brandsRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_view));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        FragmentManager manager = detail.getSupportFragmentManager();
        await(() -> find(manager, MailsFragment.class) != null && find(manager, MailsFragment.class).getMails().size() > 0);
        MailsFragment receipts = find(manager, MailsFragment.class);
        receipts.recyclerView.measure(0, 0);
        receipts.recyclerView.layout(0, 0, 1000, 2000);
        // Tapping a mail starts MailViewActivityDetail for result; only its intent is used.
        tap(receipts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_view));
        Intent mail = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MailViewActivityDetail.class.getName(), mail.getComponent().getClassName());

        // Acme's receipt 101 is read on the server, and its screen goes back to the brand.
        ApiManager.getInstance().getApiService().performEmailBrandAction(101L, "mark-email-read").execute();
        // RESULT_CANCELED with no data stands for leaving the mail screen after mail 101 was read
        // on the server.
        shadowOf(detail).receiveResult(mail, Activity.RESULT_CANCELED, null);
        // A new list, loaded from the server.
        await(() -> find(manager, MailsFragment.class) != receipts && find(manager, MailsFragment.class).getView() != null
                && !find(manager, MailsFragment.class).loading);
        // The reloaded list is empty because the brand's only unread receipt is now read.
        assertTrue(find(manager, MailsFragment.class).getMails().isEmpty());
    }
}
