// Stand-in for the session-recording SDK's server host setting: the base address of its server.
package unnamed;

public class ServerHostStore {
    public volatile String host;

    public ServerHostStore(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
