package unnamed;

import java.util.concurrent.Executor;

/**
 * A stand-in for the asset-delivery library's chunk provider: it keeps what it is built from.
 */
public final class ChunkProvider {
    public final ListConsumer packState;
    public final ConfigService service;
    public final ClockHolder clock;
    public final Executor executor;

    public ChunkProvider(ListConsumer packState, ConfigService service, ClockHolder clock, Executor executor) {
        this.packState = packState;
        this.service = service;
        this.clock = clock;
        this.executor = executor;
    }
}
