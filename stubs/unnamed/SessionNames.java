// Stand-in for the session-recording SDK's session names: a new random name for each session.
package unnamed;

import java.util.UUID;

public final class SessionNames {
    private SessionNames() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
