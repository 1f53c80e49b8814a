// Stand-in for the session-recording SDK's frame counts of a record.
package unnamed;

public class FrameMetrics {
    public int totalFrames;
    public int slowFrames;

    public int getTotalFrames() {
        return totalFrames;
    }

    public int getSlowFrames() {
        return slowFrames;
    }
}
