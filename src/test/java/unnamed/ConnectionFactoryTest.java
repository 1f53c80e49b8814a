/*
 * Starts a ConnectionFactory on a loopback address with port 0 and registers one handler under
 * /img that replies with the request method and path. It then checks that a real HTTP client gets
 * that reply for a deeper path. The handler and executor are set before start, and the address is
 * read only after start so the bound port is known. Shutdown runs in finally so the listener is
 * released even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import org.junit.Test;

public class ConnectionFactoryTest {
    @Test
    public void aRegisteredHandlerAnswersRequestsOnItsPath() throws IOException {
        ConnectionFactory factory = ConnectionFactory.open(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        factory.setExecutor(Executors.newSingleThreadExecutor());
        BaseRequest request = factory.createRequest("/img", exchange -> {
            // The length is taken in bytes, not chars, because respond is told the exact body
            // length before the stream is opened; a non-ASCII path would otherwise give a wrong
            // count.
            byte[] reply = (exchange.method() + " " + exchange.uri().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.respond(200, reply.length);
            try (OutputStream out = exchange.openOutputStream()) {
                out.write(reply);
            }
        });
        assertEquals("/img", request.getPath());
        factory.start();
        try {
            // Port 0 was requested, so the port actually bound is read back through the adapter's
            // delegate.
            InetSocketAddress address = ((HttpChannelAdapter) factory).delegate.getAddress();
            // The path /img/a1 lies below the registered /img, so the handler is chosen by prefix;
            // the reply shows it still sees the full path.
            URL url = new URL("http://" + address.getHostString() + ":" + address.getPort() + "/img/a1");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                assertEquals(200, connection.getResponseCode());
                assertEquals("GET /img/a1", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            factory.shutdown();
        }
    }
}
