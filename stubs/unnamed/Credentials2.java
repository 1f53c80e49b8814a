// Stand-in for the embedded HTTP server library's request handler: what a context runs for each
// request on its path.
package unnamed;

import java.io.IOException;

public interface Credentials2 {
    void handle(ProxyRequest request) throws IOException;
}
