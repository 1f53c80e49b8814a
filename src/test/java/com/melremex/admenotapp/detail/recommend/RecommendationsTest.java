/*
 * Runs a recommendation through its whole life for a logged-in user. RecommendActivity posts it,
 * the dashboard's profile tab lists it under my recommendations, and DeleteRecommendationActivity
 * deletes it. The dashboard then receives the delete result and is recreated. LoggedInServer
 * starts the server and logs in during setUp. mine() counts the user's activity logs on the
 * server, and each step compares that count with the one taken at the start.
 */
package com.melremex.admenotapp.detail.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.melremex.admenotapp.LoggedInServer;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.MailRecommendCategoryWrapper;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.mail.MailRecommend;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.ApiManager;
import unnamed.ImageSaver;
import unnamed.MyRecommendationsFragment;

/** Recommendations from their screens, for a logged-in user of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {

    private LoggedInServer server;

    @Before
    public void setUp() throws Exception {
        server = new LoggedInServer("ben", "ben-pass-2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The number of activity log entries the server returns for the user. Posting a recommendation
     * adds one, and deleting it removes one.
     */
    private static int mine() throws Exception {
        return ApiManager.getInstance().getApi().getActivityLogs().execute().body().size();
    }

    @Test
    public void aRecommendationReachesTheServerShowsUnderMineAndDeletingItRemovesIt() throws Exception {
        int before = mine();
        // The mail view opens the screen with the mail and the feed's categories, and keeps a
        // preview of the mail.
        MailRecommendCategoryWrapper feed = ApiManager.getInstance().getApi().getFeedCategories().execute().body();
        // The bottom row is appended to the list returned by getTopRows, so the screen receives
        // the top rows and the bottom row as one category list.
        List<MailRecommendCategory> categories = feed.getTopRows();
        categories.addAll(feed.getBottomRow());
        Intent intent = new Intent().putExtra("mail_recommend", new MailRecommendWrapper("", "", "Bolt Books", "",
                new MailRecommend(0, "", 2, 201), categories)).putExtra("tag", "user-based");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        // The preview bitmap is saved under "201", matching the MailRecommend built above, before
        // the recommendation is confirmed.
        new ImageSaver().saveImage(recommend, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                "ext_storage", Environment.DIRECTORY_PICTURES, "Email Preview", "201");
        ChipGroup chips = recommend.findViewById(R.id.category_cg);
        // The chips are built from the categories after setup, so the test waits until the group
        // has any before checking one.
        LoggedInServer.await(() -> chips.getChildCount() > 0);
        chips.check(2);
        ((EditText) recommend.findViewById(R.id.comment_et)).setText("A good start");
        // Next and then confirm submit the chosen category and comment. The post is asynchronous,
        // so the server count is awaited.
        recommend.findViewById(R.id.next_btn).performClick();
        recommend.findViewById(R.id.confirm_btn).performClick();
        LoggedInServer.await(() -> mine() == before + 1);

        // The dashboard's profile tab, whose my-recommendations row opens the list.
        ActivityController<DashboardActivity> hostController = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class)).setup();
        DashboardActivity host = hostController.get();
        FragmentManager manager = host.getSupportFragmentManager();
        ((BottomNavigationView) host.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        LoggedInServer.await(() -> manager.findFragmentByTag("ROOT_PRF").getView() != null);
        manager.findFragmentByTag("ROOT_PRF").getView().findViewById(R.id.my_recommendation_tv).performClick();
        LoggedInServer.await(() -> manager.findFragmentByTag("MY RECOMMENDATIONS") != null
                && manager.findFragmentByTag("MY RECOMMENDATIONS").getView() != null);
        MyRecommendationsFragment list = (MyRecommendationsFragment) manager.findFragmentByTag("MY RECOMMENDATIONS");
        // The list shows one row per log entry, so its child count must match the server count
        // after the post.
        LoggedInServer.await(() -> list.container.getChildCount() == before + 1);
        int row = -1;
        for (int i = 0; i < list.container.getChildCount(); i++) {
            TextView text = list.container.getChildAt(i).findViewById(R.id.tv);
            // The row text quotes the comment with a full stop added, which is how the new row is
            // found among older entries.
            if (text.getText().toString().contains("You said \"A good start.\"")) row = i;
        }
        assertTrue(row >= 0);

        // Ticking the row and pressing Delete opens the delete screen with it.
        list.container.getChildAt(row).findViewById(row).performClick();
        list.actionText.performClick();
        // Robolectric does not start the delete screen by itself. The shadow records the intent,
        // and the test builds the activity from it.
        Intent delete = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(DeleteRecommendationActivity.class.getName(), delete.getComponent().getClassName());
        DeleteRecommendationActivity confirm = Robolectric.buildActivity(DeleteRecommendationActivity.class, delete).setup().get();
        confirm.findViewById(R.id.delete_collection_tv_from_delete).performClick();
        // The delete screen finishes after its server call, and by then the count is back to where
        // it started.
        LoggedInServer.await(confirm::isFinishing);
        assertEquals(before, mine());

        // The list reports the deletion to the dashboard, whose feed reloads, also after a rotation.
        Shadows.shadowOf(host).receiveResult(delete, Activity.RESULT_OK, new Intent());
        hostController.recreate();
        LoggedInServer.await(() -> hostController.get().getSupportFragmentManager().findFragmentByTag("FED").getView() != null);
    }
}
