// Stand-in for Glide's DecodePath.DecodeCallback, which Glide keeps package-private.
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public interface DecodeCallback<ResourceType> {
  Resource<ResourceType> onResourceDecoded(Resource<ResourceType> resource);
}
