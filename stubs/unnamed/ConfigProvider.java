/*
 * Nine collaborators are kept exactly as passed in, with no null checks and no behaviour of their
 * own.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A stand-in for the asset-delivery library's pack manager configuration: it keeps what it is built from.
 */
public final class ConfigProvider {
    public final ListConsumer packState;
    public final ConfigService service;
    public final ServiceHolder serviceHolder;
    public final SplitInstallInitializer splitInstall;
    public final ChunkProvider chunkProvider;
    public final ClockHolder clock;
    public final ConnectivityProvider connectivity;
    public final Executor executor;
    public final IntentProvider intentProvider;

    public ConfigProvider(ListConsumer packState, ConfigService service, ServiceHolder serviceHolder, SplitInstallInitializer splitInstall, ChunkProvider chunkProvider, ClockHolder clock, ConnectivityProvider connectivity, Executor executor, IntentProvider intentProvider) {
        this.packState = packState;
        this.service = service;
        this.serviceHolder = serviceHolder;
        this.splitInstall = splitInstall;
        this.chunkProvider = chunkProvider;
        this.clock = clock;
        this.connectivity = connectivity;
        this.executor = executor;
        this.intentProvider = intentProvider;
    }
}
