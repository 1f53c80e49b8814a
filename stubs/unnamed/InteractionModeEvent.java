// Stand-in for the session-recording SDK's record of a change of tracked interaction modes.
package unnamed;

import com.cyvazo.sdk.smartlook.analytics.event.annotations.EventTrackingMode;

import java.util.Objects;

public class InteractionModeEvent {
    public java.util.List<EventTrackingMode> modes;
    public long time;

    public InteractionModeEvent(java.util.List<EventTrackingMode> modes, long time) {
        this.modes = modes;
        this.time = time;
    }

    /** Records of the same modes are equal, whatever their time. */
    @Override
    public boolean equals(Object other) {
        return other instanceof InteractionModeEvent && Objects.equals(modes, ((InteractionModeEvent) other).modes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modes);
    }
}
