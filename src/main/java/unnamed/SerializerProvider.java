/*
 * A Kotlin zero-argument function that returns the ServiceLocator serializer; its single INSTANCE
 * feeds RecognitionApi's lazy serializer, so the lookup waits until the first serialization.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SerializerProvider extends Lambda<Serializer> implements Function0<Serializer> {
    @Override
    public final Serializer invoke() {
        return ServiceLocator.INSTANCE.serializer();
    }

    public SerializerProvider() {
        super(0);
    }
    public static final SerializerProvider INSTANCE = new SerializerProvider();
}
