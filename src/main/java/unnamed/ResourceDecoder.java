package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the source the resource can be decoded from.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * Returns true if this decoder knows how to decode the given source.
     *
     * @param source  The resource we may know how to decode.
     * @param options The decoding options.
     */
    public boolean handles(T source, Options options) throws IOException;

    /**
     * Returns a decoded resource wrapping the decoded data or null if no resource could be decoded.
     *
     * @param source  The data to decode the resource from.
     * @param width   The ideal width of the resource to decode.
     * @param height  The ideal height of the resource to decode.
     * @param options The decoding options.
     */
    @Nullable
    public Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
