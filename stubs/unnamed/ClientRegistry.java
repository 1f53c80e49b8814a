// Stand-in for the embedded HTTP server library's provider registry that ConnectionFactory.open
// asks: one provider per process, AddressSocketFactory unless another was set.
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;

public abstract class ClientRegistry {
    public static ClientRegistry instance;

    public static synchronized ClientRegistry getInstance() {
        if (instance == null) {
            instance = new AddressSocketFactory();
        }
        return instance;
    }

    public ConnectionFactory create(InetSocketAddress address, int backlog) throws IOException {
        return createSocket(address, backlog);
    }

    public abstract ConnectionFactory createSocket(InetSocketAddress address, int backlog) throws IOException;
}
