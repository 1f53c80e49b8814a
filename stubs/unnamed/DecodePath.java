// Stand-in for Glide's DecodePath (whose decode() takes a package-private callback): tries the
// decoders in order on the rewound data, hands the first result to the callback and transcodes it.
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DecodePath<Data, ResourceType, Transcode> {
  public final List<? extends ResourceDecoder<Data, ResourceType>> decoders;
  public final ResourceTranscoder<ResourceType, Transcode> transcoder;

  public DecodePath(List<? extends ResourceDecoder<Data, ResourceType>> decoders,
      ResourceTranscoder<ResourceType, Transcode> transcoder) {
    this.decoders = decoders;
    this.transcoder = transcoder;
  }

  public Resource<Transcode> decode(unnamed.Resource<Data> rewinder, int width, int height,
      Options options, DecodeCallback<ResourceType> callback) throws GlideException {
    List<Throwable> exceptions = new ArrayList<>();
    Resource<ResourceType> decoded = null;
    for (ResourceDecoder<Data, ResourceType> decoder : decoders) {
      try {
        if (decoder.handles(rewinder.load(), options)) {
          decoded = decoder.decode(rewinder.load(), width, height, options);
        }
      } catch (IOException | RuntimeException e) {
        // An OutOfMemoryError thrown by a decoder is not caught here, so it ends the whole decode.
        // Glide instead records it with the other failures and goes on to the next decoder.
        exceptions.add(e);
      }
      if (decoded != null) {
        break;
      }
    }
    if (decoded == null) {
      throw new GlideException("Failed DecodePath", exceptions);
    }
    return transcoder.transcode(callback.onResourceDecoded(decoded), options);
  }
}
