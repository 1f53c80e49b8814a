// Stand-in for the session-recording SDK's file layout: under the root, sessions/<session> holds
// recordings/<order>/{video.mp4, duration.txt} and events/<order>/events.json; temporary files go
// under tmp/ instead of sessions/. "create" makes the folder if it is missing.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileStorage {
    public static final FileStorage INSTANCE = new FileStorage();
    public static volatile File root = new File(System.getProperty("java.io.tmpdir"), "session-recording");

    public static File dir(boolean create, File dir) {
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getSessionDir(boolean create, boolean temporary, String sessionName) {
        return dir(create, new File(new File(root, temporary ? "tmp" : "sessions"), sessionName));
    }

    public static File getRecordingsDir(boolean create, boolean temporary, String sessionName) {
        return dir(create, new File(getSessionDir(false, temporary, sessionName), "recordings"));
    }

    public static File getEventsDir(boolean create, boolean temporary, String sessionName) {
        return dir(create, new File(getSessionDir(false, temporary, sessionName), "events"));
    }

    public static File getRecordingDir(boolean create, boolean temporary, String sessionName, String recordingOrder) {
        return dir(create, new File(getRecordingsDir(false, temporary, sessionName), recordingOrder));
    }

    public static File getRecordingEventsDir(boolean create, boolean temporary, String sessionName, String recordingOrder) {
        return dir(create, new File(getEventsDir(false, temporary, sessionName), recordingOrder));
    }

    public static File getVideoFile(boolean temporary, String sessionName, String recordingOrder) {
        return new File(getRecordingDir(false, temporary, sessionName, recordingOrder), "video.mp4");
    }

    public static File getDurationFile(boolean temporary, String sessionName, String recordingOrder) {
        return new File(getRecordingDir(false, temporary, sessionName, recordingOrder), "duration.txt");
    }

    public static File getEventsFile(boolean temporary, String sessionName, String recordingOrder) {
        return new File(getRecordingEventsDir(false, temporary, sessionName, recordingOrder), "events.json");
    }

    /** True when the folder holds at least one file, at any depth. */
    public static boolean hasFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile() || hasFiles(child)) {
                return true;
            }
        }
        return false;
    }

    /** Null when the file can't be read. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFiles(File[] files) {
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }
}
