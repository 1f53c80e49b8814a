package unnamed;

/** The asset-pack service the component talks to: the store's, or the local testing one. */
public interface ConfigService extends ChunkService {
}
