// Stand-in for the embedded HTTP server library's context type that HttpRequest implements: a path,
// its handler and its filters.
package unnamed;

import java.util.List;
import java.util.logging.Logger;

public abstract class BaseRequest {
    public abstract String getPath();

    public abstract Credentials2 getCredentials();

    public abstract ChannelLog getConfig();

    public abstract List<RequestFilter> getRequestFilters();

    public abstract List<RequestFilter> getResponseFilters();

    public abstract Logger getLogger();
}
