// Stand-in for the session-recording SDK's screen capture: nothing captures the screen on this
// host, so no frames are ever held.
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class VideoCapture {
    private VideoCapture() {
    }

    /** The last count frames, or null when fewer have been captured. */
    public static List<Bitmap> getFrames(int count) {
        return null;
    }
}
