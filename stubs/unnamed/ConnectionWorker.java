// Stand-in for the embedded HTTP server library's per-connection stream worker that SocketConnection
// closes.
package unnamed;

import java.io.Closeable;

public interface ConnectionWorker extends Closeable {
}
