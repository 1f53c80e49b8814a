package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.robolectric.RuntimeEnvironment;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.feed.EmailFeedCollectionWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.stubserver.StubServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

/** The app's API client against the stand-in server, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private StubServer server;
    private AdBoxApi api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        api = ApiManager.getInstance().getApi();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /** Logs in as the app does: the token from id_token goes to the preferences the client reads. */
    private void logIn(String user, String password) throws Exception {
        Response<ResponseBody> r = api.authenticate(new User(user, password)).execute();
        String token = new JSONObject(r.body().string()).getString("id_token");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", token);
    }

    private static boolean holds(MailHeaderWrapper page, long mailId) {
        for (MailHeader m : page.getContent()) if (m.getId() == mailId) return true;
        return false;
    }

    @Test
    public void logInSucceedsWithThePasswordAndIsRefusedWithAnother() throws Exception {
        Response<ResponseBody> ok = api.authenticate(new User("anna", "anna-pass-1")).execute();
        assertTrue(new JSONObject(ok.body().string()).getString("id_token").length() > 10);

        Response<ResponseBody> refused = api.authenticate(new User("anna", "anna-pass-2")).execute();
        assertEquals(401, refused.code());
        assertEquals(401, api.getUserProfile().execute().code());
    }

    @Test
    public void errorHandlingCallbackTurnsTheErrorBodyIntoItsMessage() throws Exception {
        Call<ResponseBody> call = api.authenticate(new User("anna", "wrong"));
        Response<ResponseBody> refused = call.execute();
        AtomicReference<String> failure = new AtomicReference<>();
        new ErrorHandlingCallback<>(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> c, Response<ResponseBody> r) {
                failure.set("answered");
            }

            @Override
            public void onFailure2(Call<ResponseBody> c, Throwable t) {
                failure.set(t.getMessage());
            }
        }).onResponse(call, refused);
        assertEquals("Bad credentials", failure.get());
    }

    @Test
    public void profileEditIsReadBack() throws Exception {
        logIn("anna", "anna-pass-1");
        UserProfile profile = api.getUserProfile().execute().body();
        assertEquals("Anna", profile.getFirstName());
        profile.setFirstName("Annika");
        assertTrue(api.updateAccount(profile).execute().isSuccessful());
        assertEquals("Annika", api.getUserProfile().execute().body().getFirstName());
    }

    @Test
    public void subscribedBrandJoinsTheBrandListAndReadingABrandClearsItsUnread() throws Exception {
        logIn("anna", "anna-pass-1");
        assertTrue(api.subscribeBrand(4).execute().isSuccessful());
        boolean listed = false;
        for (AdBoxBrands b : api.getAdBoxBrands().execute().body()) listed |= b.getId() == 4;
        assertTrue(listed);

        api.markBrandRead(1).blockingGet();
        for (AdBoxBrands b : api.getUnreadAdBoxBrands().execute().body()) assertFalse(b.getId() == 1);
    }

    @Test
    public void mailMovedToTrashLeavesItsListAndComesBackWhenRestored() throws Exception {
        logIn("anna", "anna-pass-1");
        assertTrue(holds(api.getBrandEmailsByCategory(1, "marketing", 0, 20).execute().body(), 103));

        assertTrue(api.deleteEmail(103, false).execute().isSuccessful());
        assertFalse(holds(api.getBrandEmailsByCategory(1, "marketing", 0, 20).execute().body(), 103));
        assertTrue(holds(api.getGlobalTrashEmails(0, 20).execute().body(), 103));

        api.revertBrandFromTrashByEmailId(103).execute();
        assertTrue(holds(api.getBrandEmailsByCategory(1, "marketing", 0, 20).execute().body(), 103));
    }

    @Test
    public void mailSavedToANewCollectionIsListedInIt() throws Exception {
        logIn("anna", "anna-pass-1");
        assertTrue(api.saveNewUserCollection("Trip gear").execute().isSuccessful());
        long id = -1;
        for (SavedCollection c : api.getAllUserCollections(0, 20).execute().body()) {
            if (c.getCollectionName().equals("Trip gear")) id = c.getId();
        }
        api.savePostsFromFeed(new EmailFeedCollectionWrapper(0, 101, id, "Trip gear")).execute();

        assertTrue(holds(api.getSavedEmailsByCollection(id, 0, 0, 20).execute().body(), 101));
        assertTrue(holds(api.getAllSavedEmailsWithTimestamp(0, 0, 20).execute().body(), 101));
    }

    @Test
    public void recommendationFromAMailIsListedByTheRepoAndDeletedThroughIt() throws Exception {
        logIn("ben", "ben-pass-2");
        MediaType form = MultipartBody.FORM;
        Response<ResponseBody> sent = api.saveRecommendationFromEmail(RequestBody.create(form, "2"),
                RequestBody.create(form, "A good start"), RequestBody.create(form, "2"), RequestBody.create(form, "201"),
                MultipartBody.Part.createFormData("recommendationImage", "p.png", RequestBody.create(MediaType.parse("image/*"), "png"))).execute();
        assertTrue(sent.isSuccessful());

        UserProfileRepo repo = UserProfileRepo.getInstance();
        List<MyRecommendation> mine = await(repo.getMyRecommendations());
        long feedId = -1;
        for (MyRecommendation m : mine) if ("A good start".equals(m.getRecommendationMessage())) feedId = m.getFeedId();
        assertTrue(feedId > 0);

        assertTrue(await(repo.deleteMyRecommendations(Collections.singletonList(feedId), 0)).isSuccessful());
        for (MyRecommendation m : await(repo.getMyRecommendations())) assertFalse(m.getFeedId() == feedId);
    }

    /** Runs the main looper, where the client delivers its answers, until the LiveData has a value. */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }
}
