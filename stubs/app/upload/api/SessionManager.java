// Stand-in for the session-recording SDK's session manager that UploadApiHandler marks each upload
// it starts on (not the app's login SessionManager).
package app.upload.api;

public class SessionManager {
    public int uploadsStarted;
    public long lastUploadStartedAt;

    public synchronized void markUploadStarted() {
        uploadsStarted++;
        lastUploadStartedAt = System.currentTimeMillis();
    }
}
