// Stand-in for the embedded HTTP server library's server core behind HttpChannelAdapter, handing
// the work to the JDK's HTTP server: each context's handler gets every exchange on its path as a
// ProxyRequest. Also the library's log.
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChannelLog {
    public static final Logger LOG = Logger.getLogger("unnamed.ChannelLog");

    public final ConnectionFactory owner;
    public final String protocol;
    public final HttpServer server;

    public ChannelLog(ConnectionFactory owner, String protocol, InetSocketAddress address, int backlog) throws IOException {
        this.owner = owner;
        this.protocol = protocol;
        this.server = HttpServer.create(address, backlog);
    }

    public void setExecutor(Executor executor) {
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void shutdown() {
        server.stop(0);
    }

    public HttpRequest createRequest(String path, Credentials2 handler) {
        HttpRequest request = new HttpRequest(protocol, path, handler, this);
        server.createContext(path, exchange -> request.getCredentials().handle(new ProxyRequest(exchange)));
        return request;
    }

    public InetSocketAddress getAddress() {
        return server.getAddress();
    }

    public Logger getLogger() {
        return LOG;
    }

    public static void debug(String message) {
        LOG.fine(message);
    }

    public static void error(Exception e) {
        LOG.log(Level.WARNING, e.getMessage(), e);
    }
}
