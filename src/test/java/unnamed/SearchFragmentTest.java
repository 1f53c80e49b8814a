/*
 * Exercises the search screen opened from the dashboard home, against a test server that logs its
 * requests. openSearch opens the dashboard, taps the search row and waits for a SearchFragment.
 * One test types a word, checks the brand and mail results, their rows and the hidden no-results
 * text, and then submits an empty query on a second search. The other taps reply on a result and
 * removes the fragment before the server's answer to the share lookup is handled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the dashboard's home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    private static SearchFragment openSearch() throws InterruptedException {
        DashboardActivity dashboard = DashboardScreens.open();
        dashboard.findViewById(R.id.search_ll).performClick();
        ScreenTestSupport.waitFor(() -> DashboardScreens.find(dashboard.getSupportFragmentManager(), SearchFragment.class) != null);
        return DashboardScreens.find(dashboard.getSupportFragmentManager(), SearchFragment.class);
    }

    @Test
    public void aWordFindsTheBrandsAndMailsThatHoldItAndAnEmptyQueryFindsNothing() throws Exception {
        SearchFragment search = openSearch();
        // the search runs once typing pauses for a second
        ((EditText) search.getView().findViewById(R.id.search_sv)).setText("books");
        // The wait is on the adapter count because the query runs only after the typing pause. The
        // checks then expect one brand and two mails.
        ScreenTestSupport.waitFor(() -> search.brandsAdapter.getItemCount() > 0);
        assertEquals(1, search.brandsAdapter.brands.size());
        assertEquals("Bolt Books", search.brandsAdapter.brands.get(0).getName());
        assertEquals(2, search.mailsAdapter.mails.size());
        for (MailHeader mail : search.mailsAdapter.mails) {
            // Subject and preview are joined and lower-cased, so a match in either field and in
            // any letter case passes.
            assertTrue((mail.getSubject() + mail.getEmailPreview()).toLowerCase().contains("books"));
        }
        assertEquals(View.GONE, search.noResultsText.getVisibility());
        // the results show as rows
        RecyclerView brandRows = search.getView().findViewById(R.id.brands_rv);
        RecyclerView mailRows = search.getView().findViewById(R.id.mails_rv);
        // The adapters can hold results before the RecyclerViews have laid out their rows, so the
        // row counts get a wait of their own.
        ScreenTestSupport.waitFor(() -> brandRows.getChildCount() == 1 && mailRows.getChildCount() == 2);

        SearchFragment empty = openSearch();
        ((EditText) empty.getView().findViewById(R.id.search_sv)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The sleep outlasts the one-second pause before a search runs, and waitFor is called once
        // more before the counts are read, so a search started by the empty query would show its
        // results here.
        Thread.sleep(1500);
        ScreenTestSupport.waitFor(() -> true);
        assertEquals(0, empty.brandsAdapter.getItemCount());
        assertEquals(0, empty.mailsAdapter.getItemCount());
    }

    @Test
    public void leavingSearchBeforeAShareIsAnsweredDropsTheAnswer() throws Exception {
        SearchFragment search = openSearch();
        ((EditText) search.getView().findViewById(R.id.search_sv)).setText("books");
        RecyclerView mailRows = search.getView().findViewById(R.id.mails_rv);
        ScreenTestSupport.waitFor(() -> mailRows.getChildCount() == 2);

        mailRows.getChildAt(0).findViewById(R.id.reply_btn).performClick();
        // commitNow removes the fragment at once, after the reply tap and before the answer to its
        // request can be handled.
        search.getParentFragmentManager().beginTransaction().remove(search).commitNow();
        // Requests are matched on method and path prefix, so the wait ends once the share lookup
        // reaches the server, whatever id it carries.
        ScreenTestSupport.waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /api/getSharedEmailId/")));
        // The answer reaches the main thread after the search is gone, and nothing handles it.
        Thread.sleep(300);
        // There is no assertion, so the test passes as long as handling the late answer throws
        // nothing during the sleep and this last waitFor.
        ScreenTestSupport.waitFor(() -> true);
    }
}
