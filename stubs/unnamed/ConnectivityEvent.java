// Stand-in for the session-recording SDK's record of a change of connection type.
package unnamed;

import java.util.Objects;

public class ConnectivityEvent {
    public String connectionType;
    public long time;

    public ConnectivityEvent(String connectionType, long time) {
        this.connectionType = connectionType;
        this.time = time;
    }

    /** Records of the same connectionType are equal, whatever their time. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ConnectivityEvent && Objects.equals(connectionType, ((ConnectivityEvent) other).connectionType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(connectionType);
    }
}
