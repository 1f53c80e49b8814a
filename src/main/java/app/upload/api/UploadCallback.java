package app.upload.api;

import android.os.Handler;

import unnamed.RecognitionApi;

/**
 * Routes the result of a recording upload back to the handler that started it.
 */
public final class UploadCallback implements RecognitionApi.Callback<Void> {

    public final UploadApiHandler handler; // Reference to the UploadApiHandler instance calling this callback

    public final boolean isLive;           // Indicates whether the upload is part of a live session
    public final String sessionName;       // Stores the session name associated with the data being uploaded
    public final String recordingOrder;    // Defines the order of the uploaded recording

    public UploadCallback(UploadApiHandler handler, String sessionName, boolean isLive, String recordingOrder) {
        this.handler = handler;
        this.sessionName = sessionName;
        this.isLive = isLive;
        this.recordingOrder = recordingOrder;
    }

    @Override
    public void onFailure(Exception e) {
        // Files are left on disk after a failed upload.
        handler.handleRecordingUploadError(this.isLive);
        return;
    }

    /**
     * Only a success status code triggers cleanup; any other status is handled as an upload error.
     */
    @Override
    public void onResponse(int code, Void body) {
        if (code < 200 || code >= 300) {
            // Files are left on disk after a rejected upload.
            handler.handleRecordingUploadError(this.isLive);
            return;
        }
        // Cleans up the uploaded recording files on the current looper
        new Handler().post(() -> handler.cleanUpSessionFiles(sessionName, isLive, recordingOrder));
    }
}
