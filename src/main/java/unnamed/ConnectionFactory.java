/*
 * Abstract base for connection factories: open gets an instance from the shared ClientRegistry,
 * and subclasses supply request creation, an executor, and start and shutdown.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;

public abstract class ConnectionFactory {

    /**
     * Creates a factory for the given address through {@link ClientRegistry}.
     */
    public static ConnectionFactory open(InetSocketAddress host, int port) throws IOException {
        return ClientRegistry.getInstance().create(host, port);
    }

    public abstract BaseRequest createRequest(String url, Credentials2 credentials);

    public abstract void setExecutor(Executor executor);

    public abstract void start();

    public abstract void shutdown();
}
