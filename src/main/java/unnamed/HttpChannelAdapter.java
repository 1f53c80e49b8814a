/*
 * Implements ConnectionFactory by forwarding executor setup, start, shutdown and request creation
 * to a ChannelLog. The constructor builds that ChannelLog with the label "http", the socket
 * address and the SSL port, passing this adapter as its owner.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;

public class HttpChannelAdapter extends ConnectionFactory {
    public ChannelLog delegate;

    public HttpChannelAdapter(InetSocketAddress isa, int sslPort) throws IOException  {
        delegate = new ChannelLog(this,"http",isa,sslPort);
    }

    @Override
    public void setExecutor(Executor executor) {
        delegate.setExecutor(executor);
    }
    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public HttpRequest createRequest(String service, Credentials2 credential) {
        return delegate.createRequest(service,credential);
    }

}
