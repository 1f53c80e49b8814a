package unnamed;

import java.util.concurrent.Executor;

/**
 * A stand-in for the asset-delivery library's download policy: it keeps what it is built from.
 */
public final class PolicyProvider {
    public final ListConsumer packState;
    public final ConfigService service;
    public final ChunkProvider chunkProvider;
    public final Executor executor;
    public final ClockHolder clock;
    public final IntentProvider intentProvider;

    public PolicyProvider(ListConsumer packState, ConfigService service, ChunkProvider chunkProvider, Executor executor, ClockHolder clock, IntentProvider intentProvider) {
        this.packState = packState;
        this.service = service;
        this.chunkProvider = chunkProvider;
        this.executor = executor;
        this.clock = clock;
        this.intentProvider = intentProvider;
    }
}
