// Stand-in for the session-recording SDK's session manager: when the session started, and each upload
// UploadApiHandler starts (not the app's login SessionManager).
package app.upload.api;

public class SessionManager {
    public final long startTime = System.currentTimeMillis();
    public int uploadsStarted;
    public long lastUploadStartedAt;

    public long getStartTime() {
        return startTime;
    }

    public synchronized void markUploadStarted() {
        uploadsStarted++;
        lastUploadStartedAt = System.currentTimeMillis();
    }
}
