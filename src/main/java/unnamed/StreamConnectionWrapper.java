/*
 * Adapts a WrappedSource to the StreamConnection type by forwarding every overridden call
 * unchanged to the delegate, so results, nulls and exceptions come straight from it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

public class StreamConnectionWrapper extends StreamConnection {

    /**
     * Not final, so it can be replaced; each forwarding call reads it at call time.
     */
    public WrappedSource delegate ;

    public StreamConnectionWrapper(WrappedSource delegate) {

        this.delegate = delegate ;
    }

    @Override
    public InputStream openInputStream() {
        return delegate.openInputStream();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType() ;
    }

    @Override
    public URI getUri() {
        return delegate.getUri();
    }

    @Override
    public OutputStream openOutputStream() {
        return delegate.openOutputStream() ;
    }

    @Override
    public void reportProgress(int offset, long n) throws IOException {

        delegate.reportProgress(offset, n);
    }

    public WrappedSource getDelegate() {
        return delegate;
    }
}
