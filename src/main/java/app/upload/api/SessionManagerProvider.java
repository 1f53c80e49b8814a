/*
 * Zero-argument function singleton that returns the session manager held by DependencyContainer;
 * UploadApiHandler wraps INSTANCE in a lazy delegate and reads it on the first upload start.
 */
package app.upload.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.DependencyContainer;

public final class SessionManagerProvider extends Lambda<SessionManager> implements Function0<SessionManager> {
    public static final SessionManagerProvider INSTANCE;

    static {
        SessionManagerProvider obj = new SessionManagerProvider();
        INSTANCE = obj;
    }

    public SessionManagerProvider() {
        super(0);
    }

    @Override
    public final SessionManager invoke() {
        return DependencyContainer.INSTANCE.getSessionManager();
    }
}
