package unnamed;

/**
 * A stand-in for the asset-delivery library's slice stream provider: it keeps what it is built from.
 */
public final class StreamProvider {
    public final ChunkProvider chunkProvider;
    public final ListConsumer packState;
    public final ChunkStreamOpener chunkStreamOpener;
    public final IntentProvider intentProvider;

    public StreamProvider(ChunkProvider chunkProvider, ListConsumer packState, ChunkStreamOpener chunkStreamOpener, IntentProvider intentProvider) {
        this.chunkProvider = chunkProvider;
        this.packState = packState;
        this.chunkStreamOpener = chunkStreamOpener;
        this.intentProvider = intentProvider;
    }
}
