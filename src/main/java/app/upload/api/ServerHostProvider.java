/*
 * Zero-argument function singleton that returns ServiceHub's static serverHostStore field;
 * UploadApiHandler wraps INSTANCE in a lazy delegate, so the field is read on first use.
 */
package app.upload.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.ServerHostStore;
import unnamed.ServiceHub;

public final class ServerHostProvider extends Lambda<ServerHostStore> implements Function0<ServerHostStore> {
    public static final ServerHostProvider INSTANCE;

    static {
        ServerHostProvider obj = new ServerHostProvider();
        INSTANCE = obj;
    }

    public ServerHostProvider() {
        super(0);
    }

    @Override
    public final ServerHostStore invoke() {
        return ServiceHub.serverHostStore;
    }
}
