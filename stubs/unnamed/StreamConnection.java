// Stand-in for the stream connection type that StreamConnectionWrapper extends: a resource's streams,
// type and address, with progress reports.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

public abstract class StreamConnection {
    public abstract InputStream openInputStream();

    public abstract String getContentType();

    public abstract URI getUri();

    public abstract OutputStream openOutputStream();

    public abstract void reportProgress(int offset, long n) throws IOException;
}
