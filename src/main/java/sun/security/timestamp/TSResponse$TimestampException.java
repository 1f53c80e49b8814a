/*
 * IOException subtype with no members of its own, built through the implicit constructor.
 */
package sun.security.timestamp;

import java.io.IOException;

public final class TSResponse$TimestampException
        extends IOException {
}
