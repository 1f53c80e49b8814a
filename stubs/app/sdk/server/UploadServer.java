// Stand-in for the session-recording SDK's upload server: HTTP on this machine's loopback address.
// It takes recordings (POST .../rec/recording, multipart) and event batches (POST .../rec/events,
// JSON), keeps every request it received and answers {"ok":true}; other paths get 404.
package app.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class UploadServer {
    public final HttpServer server;
    public final List<Received> received = new ArrayList<>();

    public UploadServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port. */
    public static UploadServer start() throws IOException {
        UploadServer uploadServer = new UploadServer(0);
        uploadServer.server.start();
        return uploadServer;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean known = "POST".equals(exchange.getRequestMethod()) && (path.endsWith("/rec/recording") || path.endsWith("/rec/events"));
        if (known) {
            synchronized (this) {
                received.add(new Received(path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), new String(body, StandardCharsets.UTF_8)));
            }
        }
        byte[] reply = (known ? "{\"ok\":true}" : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(known ? 200 : 404, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** One request as it arrived. */
    public static final class Received {
        public final String path;
        public final String query;
        public final String contentType;
        public final String body;

        public Received(String path, String query, String contentType, String body) {
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
