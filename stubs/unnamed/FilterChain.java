// Stand-in for the embedded HTTP server library's first request filter, which leads to the next one.
package unnamed;

public class FilterChain extends RequestFilter {
    public final RequestFilter next;

    public FilterChain(RequestFilter next) {
        this.next = next;
    }
}
