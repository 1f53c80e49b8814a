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

    // the services a recorded session (SessionInstance) reports to
    public static final SessionRequests requestHandler = new SessionRequests();
    public static final SessionLifecycle sessionHandler = new SessionLifecycle();
    public static final RecordEventTracker eventTracker = new RecordEventTracker();
    public static final RecordUploads uploadHandler = new RecordUploads();

    public static SessionRequests getRequestHandler() {
        return requestHandler;
    }

    public static SessionLifecycle getSessionHandler() {
        return sessionHandler;
    }

    public static RecordEventTracker getEventTracker() {
        return eventTracker;
    }

    public static RecordUploads getUploadHandler() {
        return uploadHandler;
    }
}
