/*
 * Declares a FileHandler of Glide resources that also builds an EncodeStrategy from Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface RequestHandler<T> extends FileHandler<Resource<T>> {
  EncodeStrategy createCall(Options navDeepLinkRequest);
}
