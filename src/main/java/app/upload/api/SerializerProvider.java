/*
 * Zero-argument function singleton that returns ServiceHub's serializer when invoked;
 * UploadApiHandler wraps INSTANCE in LazyKt.lazy, so the lookup waits until a record part is
 * built.
 */
package app.upload.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Serializer;
import unnamed.ServiceHub;

public final class SerializerProvider extends Lambda<Serializer> implements Function0<Serializer> {
    public static final SerializerProvider INSTANCE;

    static {
        SerializerProvider obj = new SerializerProvider();
        INSTANCE = obj;
    }

    public SerializerProvider() {
        super(0);
    }

    @Override
    public final Serializer invoke() {
        return ServiceHub.INSTANCE.getSerializer();
    }
}
