package unnamed;

import static org.junit.Assert.assertEquals;

import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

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
}
