// Stand-in for the embedded HTTP server library's exchange: one request and its response, over the
// JDK server's exchange.
package unnamed;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

public class ProxyRequest {
    public final HttpExchange exchange;

    public ProxyRequest(HttpExchange exchange) {
        this.exchange = exchange;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public URI uri() {
        return exchange.getRequestURI();
    }

    /** Sends the status line and headers; length 0 means chunked, -1 no body. */
    public void respond(int code, long length) throws IOException {
        exchange.sendResponseHeaders(code, length);
    }

    public OutputStream openOutputStream() {
        return exchange.getResponseBody();
    }
}
