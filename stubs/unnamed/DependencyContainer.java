// Stand-in for the session-recording SDK's dependency container: the session-side services of
// ServiceLocator.
package unnamed;

import app.upload.api.SessionManager;

public final class DependencyContainer {
    public static final DependencyContainer INSTANCE = new DependencyContainer();

    public SessionManager getSessionManager() {
        return ServiceLocator.INSTANCE.sessionManager();
    }

    public SessionStorage getSessionStorage() {
        return ServiceLocator.INSTANCE.sessionStorage();
    }
}
