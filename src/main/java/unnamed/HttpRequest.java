/*
 * Request object that holds a lowercase protocol, a path, credentials, a ChannelLog config, and
 * lists of request and response filters. The constructor rejects bad input and seeds the request
 * filter list with an initial FilterChain. The getters return the live lists and objects, so
 * callers can change filters after construction.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Contains an HTTP request, which is the endpoint of the path
 * plus optional credentials
 */
public class HttpRequest extends BaseRequest
{

  public String protocol;
  public String path;
  public Credentials2 credentials;
  public FilterChain initialFilter;
  public LinkedList<RequestFilter> requestFilters, responseFilters;
  public ChannelLog config;

  public HttpRequest(String protocol, String path, Credentials2 credentials, ChannelLog config)
  {
    // Both lists are created before validation, but they are never seen if the constructor throws.
    requestFilters = new LinkedList<>();
    responseFilters = new LinkedList<>();
    // The path must be non-null and start with '/': "/api" passes, while "api" and "" are
    // rejected.
    if (path == null || protocol == null || path.length() < 1 || path.charAt(0) != '/') {
      throw new IllegalArgumentException("Illegal value for path or protocol");
    }

    // Lowercasing before the check means "HTTPS" is accepted and stored as "https". Any other
    // scheme, such as "ftp", throws.
    this.protocol = protocol.toLowerCase();
    this.path = path;
    if (this.protocol.equals("http") == false && this.protocol.equals("https") == false) {
      throw new IllegalArgumentException("Illegal value for protocol");
    }
    this.credentials = credentials;
    this.config = config;
    // The initial chain is always the first request filter, so anything added later through
    // getRequestFilters comes after it.
    this.initialFilter = new FilterChain(null);
    requestFilters.add(initialFilter);
  }


  @Override
  public List<RequestFilter> getResponseFilters()
  {
    return this.responseFilters;
  }


  @Override
  public Credentials2 getCredentials()
  {
    return this.credentials;
  }


  @Override
  public Logger getLogger()
  {
    // config is not null-checked by the constructor, so this throws NullPointerException when it
    // was passed as null.
    return this.config.getLogger();
  }


  @Override
  public String getPath()
  {
    return this.path;
  }

  public String getProtocol()
  {
    return this.protocol;
  }


  @Override
  public ChannelLog getConfig()
  {
    return this.config;
  }


  @Override
  public List<RequestFilter> getRequestFilters()
  {
    return this.requestFilters;
  }

}
