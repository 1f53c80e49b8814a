// Stand-in for the session-recording SDK's record of a change of device state.
package unnamed;

import java.util.Objects;

public class DeviceStateEvent {
    public String state;
    public long time;

    public DeviceStateEvent(String state, long time) {
        this.state = state;
        this.time = time;
    }

    /** Records of the same state are equal, whatever their time. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceStateEvent && Objects.equals(state, ((DeviceStateEvent) other).state);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(state);
    }
}
