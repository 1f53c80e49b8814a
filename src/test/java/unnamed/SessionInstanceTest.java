/*
 * Runs a SessionInstance through one recording, with file storage under a temporary folder. The
 * session starts, attaches to an activity, logs the current connectivity and closes, after which
 * its snapshot file must hold one active view and one connectivity entry. Once a check response
 * and an init response arrive, the closed record is queued for upload under name/0 and an init
 * request for the session is logged through ServiceHub.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionInstanceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void closedRecordIsWrittenAndUploadedOnceItsInitArrives() throws Exception {
        // FileStorage.root is static, so pointing it at the rule's folder keeps the snapshot apart
        // from other tests, and the rule deletes the folder afterwards.
        FileStorage.root = folder.getRoot();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SessionInstance session = new SessionInstance(false);
        session.initializeStart();
        session.onActivityAttached(activity);
        session.addCurrentConnectivityEvent();

        // After closing, the snapshot is record 0, the record counter is 1 and the in-memory
        // active views are empty, as the checks below show.
        session.closeSession(false, 1f, 1f);

        String name = session.getSessionName();
        String snapshot = SessionStorage.readFile(SessionStorage.getSnapshotFile(false, name, 0));
        assertNotNull(snapshot);
        JSONObject json = new JSONObject(snapshot);
        assertEquals(1, json.getJSONArray("activeViews").length());
        // the unchanged connectivity state was recorded once
        assertEquals(1, json.getJSONArray("connectivity").length());
        assertEquals(1, session.getRecordCounter());
        assertTrue(session.activeViews.isEmpty());
        assertEquals(1, session.orientationEvents.size());
        assertFalse(session.hasCurrentInitResponse());

        session.setCheckResponse(new CheckResponse());
        InitResponse init = new InitResponse();
        init.recordingId = "rec-0";
        session.putInitResponse(init, "0");

        assertTrue(ServiceHub.getUploadHandler().pending.contains(name + "/0"));
        assertTrue(ServiceHub.getRequestHandler().requests.contains("init " + name + " 1"));
        assertEquals("rec-0", session.getLastInitResponseId());
    }
}
