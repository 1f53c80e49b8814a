/*
 * Reads the system property again on every call, falls back to a fixed default, and appends a
 * slash when the value lacks one.
 */
package unnamed;

/**
 * The one setting that names the app's server: the system property "adbox.server", by default the
 * stand-in server on this machine (stubs/, see README).
 */
public class ServerHostStore {

    public static final String PROPERTY = "adbox.server";

    /** The server's base URL, ending in "/". */
    public String getHost() {
        String host = System.getProperty(PROPERTY, "http://127.0.0.1:8090/");
        return host.endsWith("/") ? host : host + "/";
    }
}
