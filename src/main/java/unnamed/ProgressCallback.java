/*
 * Receives int progress updates and a final completion call.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(int progress);
    void onComplete();
}
