/*
 * Represents an HTTP call whose response body can be read, or which can be aborted.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface HttpCall {
    ResponseBody body() throws IOException;
    void abort();
}
