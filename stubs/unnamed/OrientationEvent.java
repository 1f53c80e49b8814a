// Stand-in for the session-recording SDK's record of a change of screen orientation.
package unnamed;

import java.util.Objects;

public class OrientationEvent {
    public long time;
    public int orientation;

    public OrientationEvent(long time, int orientation) {
        this.time = time;
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Records of the same orientation are equal, whatever their time. */
    @Override
    public boolean equals(Object other) {
        return other instanceof OrientationEvent && Objects.equals(orientation, ((OrientationEvent) other).orientation);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(orientation);
    }
}
