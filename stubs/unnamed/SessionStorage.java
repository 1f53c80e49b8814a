// Stand-in for the session-recording SDK's session storage: each recorded session's visitor id.
package unnamed;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentHashMap;

public class SessionStorage {
    public final ConcurrentHashMap<String, String> visitorIds = new ConcurrentHashMap<>();

    public String getVisitorId(String sessionName) {
        return visitorIds.get(sessionName);
    }

    public void putVisitorId(String sessionName, String visitorId) {
        visitorIds.put(sessionName, visitorId);
    }

    public void removeSession(String sessionName) {
        visitorIds.remove(sessionName);
    }

    // a session's files, in FileStorage's layout: check.json beside the recordings, init.json in
    // each recording's folder, and each record's snapshot as its events.json
    public static boolean isReady() {
        return FileStorage.dir(true, FileStorage.root).canWrite();
    }

    public static File getCheckResponseFile(boolean create, String sessionName) {
        return new File(FileStorage.getSessionDir(create, false, sessionName), "check.json");
    }

    public static File getInitResponseFile(boolean create, String sessionName, String recordName) {
        return new File(FileStorage.getRecordingDir(create, false, sessionName, recordName), "init.json");
    }

    public static File getRecordFile(boolean create, String sessionName, String recordName) {
        FileStorage.getRecordingEventsDir(create, false, sessionName, recordName);
        return FileStorage.getEventsFile(false, sessionName, recordName);
    }

    public static File getSnapshotFile(boolean create, String sessionName, int recordIndex) {
        return getRecordFile(create, sessionName, String.valueOf(recordIndex));
    }

    public static void writeJson(JSONObject json, File file) {
        writeString(json.toString(), file);
    }

    public static void writeString(String text, File file) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger3.log(LogAspect.PRIVATE, "SessionStorage", "Cannot write " + file + ": " + e);
        }
    }

    /** Null when the file can't be read. */
    public static String readFile(File file) {
        return FileStorage.readText(file);
    }
}
