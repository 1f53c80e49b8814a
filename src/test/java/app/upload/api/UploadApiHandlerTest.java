/*
 * Robolectric tests of UploadApiHandler against a local UploadServer. setUp points FileStorage at
 * a temporary folder, fills the device settings, records listener callbacks in told, and primes
 * check and init responses whose endpoints are the server's url. It then writes the video,
 * duration and events files for session s1, order 0, plus a separate batch file. Each test starts
 * uploads and polls with waitFor, idling the main looper, until the server or the listener shows
 * the outcome; it then checks what was sent and which files remain.
 */
package app.upload.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.sdk.server.UploadServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiHandler;
import unnamed.CheckResponse;
import unnamed.DependencyContainer;
import unnamed.DeviceInfoProvider;
import unnamed.EventsRequest;
import unnamed.FileStorage;
import unnamed.InitResponse;
import unnamed.RecordedEvent;

@RunWith(RobolectricTestRunner.class)
public class UploadApiHandlerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private UploadServer server;
    private UploadApiHandler handler;
    /**
     * Listener callbacks as short strings, in the order they arrive; the tests wait on its size.
     */
    private final List<String> told = new ArrayList<>();
    private File video;
    private File batch;

    @Before
    public void setUp() throws Exception {
        server = UploadServer.start();
        // These are static fields, so every test sets them again; the files written below then
        // land under this test's folder, which TemporaryFolder removes afterwards.
        FileStorage.root = folder.getRoot();
        DeviceInfoProvider.INSTANCE.apiKey = "key-1";
        DeviceInfoProvider.INSTANCE.uploadSettings = new CheckResponse.UploadSettings();
        DeviceInfoProvider.INSTANCE.uploadSettings.mobileDataAllowed = true;
        // Maps session s1 to visitor v1, which appears as vid in both upload queries.
        DependencyContainer.INSTANCE.getSessionStorage().putVisitorId("s1", "v1");

        handler = new UploadApiHandler();
        handler.setListener(new ApiHandler.Listener() {
            public void onEventsBatchFinished() { told.add("batch finished"); }
            public void onUploadFailed() { told.add("failed"); }
            public void onRecordingFinished(boolean failed) { told.add("finished " + failed); }
            public void onRecordingUploaded() { told.add("uploaded"); }
        });
        // Both upload kinds share one server url, so one server receives both requests and the
        // paths tell them apart.
        String endpoint = "{\"endpoint\":\"" + server.url() + "\"}";
        handler.putCheckResponse("s1", CheckResponse.DESERIALIZER.deserialize("{\"recordingUpload\":" + endpoint
                + ",\"eventsUpload\":" + endpoint + ",\"sessionInfo\":{\"group\":\"g1\"}}"));
        handler.putInitResponse("s1", "0", InitResponse.DESERIALIZER.deserialize("{\"recordingId\":\"r1\",\"sessionId\":\"sid1\"}"));

        video = write(FileStorage.getVideoFile(false, "s1", "0"), "VIDEO-BYTES");
        // The duration text carries a space and a newline, yet the expected query holds
        // duration=1500.
        write(FileStorage.getDurationFile(false, "s1", "0"), " 1500\n");
        // A start of 10, an end of 1510 and two events must come back as the metadata part with
        // eventCount 2 that the success test looks for.
        write(FileStorage.getEventsFile(false, "s1", "0"), "{\"start\":10,\"end\":1510,\"events\":[{},{}]}");
        // The batch file sits outside the session directory; the success test expects it to be
        // deleted too.
        batch = write(folder.newFile("batch.json"), "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordingAndEventBatchReachTheServerAndTheirFilesAreDeleted() {
        handler.uploadRecording("s1", false, "0");
        handler.uploadEventsBatch(batch, null, events(), false, "0", "s1");

        // Waits for both requests and both deletions, because the server can record a request
        // before the file it carried is gone.
        waitFor(() -> server.received().size() == 2 && !video.exists() && !batch.exists());
        UploadServer.Received recording = find("/rec/recording");
        // Decodes only %3A and %2F, so the url-encoded serverHost compares equal to the handler's
        // host; the order of the parameters is checked as well.
        assertEquals("group=g1&rid=r1&vid=v1&serverHost=" + handler.getServerHost().getHost() + "&duration=1500", recording.query.replace("%3A", ":").replace("%2F", "/"));
        assertTrue(recording.contentType.startsWith("multipart/form-data"));
        assertTrue(recording.body.contains("VIDEO-BYTES"));
        assertTrue(recording.body.contains("{\"order\":\"0\",\"start\":10,\"end\":1510,\"eventCount\":2}"));
        UploadServer.Received batchUpload = find("/rec/events");
        assertEquals("rid=r1&sid=sid1&vid=v1&key=key-1&group=g1", batchUpload.query);
        assertTrue(batchUpload.body.contains("\"name\":\"tap\""));
        // Once its recording is uploaded, the whole session directory of s1 is gone.
        assertFalse(FileStorage.getSessionDir(false, false, "s1").exists());
    }

    @Test
    public void filesStayWhenTheUploadFails() {
        // With the server stopped before any request, both uploads fail to reach it.
        server.stop();

        handler.uploadRecording("s1", true, "0");
        handler.uploadEventsBatch(batch, null, events(), true, "0", "s1");

        waitFor(() -> told.size() == 2);
        // One failed callback per upload, with no finished or uploaded callback, and both files
        // stay in place.
        assertEquals(Collections.nCopies(2, "failed"), told);
        assertTrue(video.exists());
        assertTrue(batch.exists());
    }

    @Test
    public void filesStayWhenTheServerRejectsTheRecording() throws Exception {
        // The server answers 404 outside its upload paths.
        handler.putCheckResponse("s1", CheckResponse.DESERIALIZER.deserialize("{\"recordingUpload\":{\"endpoint\":\""
                + server.url() + "nope#\"},\"sessionInfo\":{\"group\":\"g1\"}}"));

        handler.uploadRecording("s1", true, "0");

        // Only the recording was started, so exactly one callback is expected.
        waitFor(() -> told.size() == 1);
        assertEquals(Collections.singletonList("failed"), told);
        assertTrue(video.exists());
    }

    /**
     * A single event named tap at time 42; the success test looks for that name in the batch body.
     */
    private EventsRequest events() {
        return new EventsRequest(new ArrayList<>(Collections.singletonList(new RecordedEvent("tap", 42L, Collections.emptyMap()))));
    }

    /**
     * Returns the first recorded request on the path, and fails the test if there is none.
     */
    private UploadServer.Received find(String path) {
        for (UploadServer.Received received : server.received()) {
            if (received.path.equals(path)) {
                return received;
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    private static File write(File file, String text) throws Exception {
        // Creates the session directories that FileStorage's paths need before anything is
        // written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void waitFor(BooleanSupplier done) {
        // A 10 s deadline. Each round first runs pending main-looper work so that callbacks posted
        // there fire, then sleeps 20 ms so the server threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
