// Stand-in for the embedded HTTP server library's filter type that HttpRequest lists.
package unnamed;

public abstract class RequestFilter {
}
