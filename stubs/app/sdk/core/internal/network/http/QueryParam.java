// Stand-in for the session-recording SDK's query parameter: one name=value pair of a request URL.
package app.sdk.core.internal.network.http;

public final class QueryParam {
    public final String name;
    public final String value;

    public QueryParam(String name, Object value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryParam && name.equals(((QueryParam) o).name) && value.equals(((QueryParam) o).value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
