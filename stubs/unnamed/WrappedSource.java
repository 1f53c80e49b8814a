// Stand-in for the source that StreamConnectionWrapper forwards to.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

public interface WrappedSource {
    InputStream openInputStream();

    String getContentType();

    URI getUri();

    OutputStream openOutputStream();

    void reportProgress(int offset, long n) throws IOException;
}
