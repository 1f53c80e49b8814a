/*
 * Zero-argument function singleton that returns DependencyContainer's session storage;
 * UploadApiHandler wraps INSTANCE in a lazy delegate and uses it for visitor ids and session
 * removal.
 */
package app.upload.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.DependencyContainer;
import unnamed.SessionStorage;

public final class StorageProvider extends Lambda<SessionStorage> implements Function0<SessionStorage> {
    public static final StorageProvider INSTANCE;

    static {
        StorageProvider obj = new StorageProvider();
        INSTANCE = obj;
    }

    public StorageProvider() {
        super(0);
    }

    @Override
    public final SessionStorage invoke() {
        return DependencyContainer.INSTANCE.getSessionStorage();
    }
}
