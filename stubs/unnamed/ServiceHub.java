// Stand-in for the session-recording SDK's service hub: the network-side services of ServiceLocator.
package unnamed;

public final class ServiceHub {
    public static final ServiceHub INSTANCE = new ServiceHub();
    public static final ServerHostStore serverHostStore = ServiceLocator.INSTANCE.serverHostStore();

    public RecognitionApi getApiClient() {
        return ServiceLocator.INSTANCE.apiClient();
    }

    public Serializer getSerializer() {
        return ServiceLocator.INSTANCE.serializer();
    }
}
