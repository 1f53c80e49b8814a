// Stand-in for the session-recording SDK's service locator: one shared instance of each of its
// services, created on first use.
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;
import app.upload.api.SessionManager;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final ServiceLocator companion = INSTANCE;

    public HttpClient httpClient;
    public Serializer serializer;
    public ServerHostStore serverHostStore;
    public RecognitionApi apiClient;
    public SessionManager sessionManager;
    public SessionStorage sessionStorage;

    public synchronized HttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    public synchronized Serializer serializer() {
        if (serializer == null) {
            serializer = new Serializer();
        }
        return serializer;
    }

    public synchronized ServerHostStore serverHostStore() {
        if (serverHostStore == null) {
            serverHostStore = new ServerHostStore();
        }
        return serverHostStore;
    }

    public synchronized RecognitionApi apiClient() {
        if (apiClient == null) {
            apiClient = new RecognitionApi();
        }
        return apiClient;
    }

    public synchronized SessionManager sessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }

    public SessionManager sessionHandler() {
        return sessionManager();
    }

    public synchronized SessionStorage sessionStorage() {
        if (sessionStorage == null) {
            sessionStorage = new SessionStorage();
        }
        return sessionStorage;
    }
}
