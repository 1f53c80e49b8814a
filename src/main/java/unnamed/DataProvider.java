/*
 * Collects nine suppliers in a fixed order and, on each get, builds a new ConfigProvider from
 * their results. An entry's index in the array is its position in the constructor, so the
 * constructor's array and the casts in get must change together.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Builds the pack manager's configuration from its nine providers. */
public final class DataProvider implements ResultSupplier<ConfigProvider> {
    public final ResultSupplier[] providers;

    public DataProvider(ResultSupplier<ListConsumer> packState, ResultSupplier<ConfigService> service,
                        ResultSupplier<ServiceHolder> serviceHolder, ResultSupplier<SplitInstallInitializer> splitInstall,
                        ResultSupplier<ChunkProvider> chunkProvider, ResultSupplier<ClockHolder> clock,
                        ResultSupplier<ConnectivityProvider> connectivity, ResultSupplier<Executor> executor,
                        ResultSupplier<IntentProvider> intentProvider) {
        this.providers = new ResultSupplier[] {packState, service, serviceHolder, splitInstall, chunkProvider, clock,
                connectivity, executor, intentProvider};
    }

    @Override
    public ConfigProvider get() {
        ResultSupplier[] p = providers;
        // Every supplier except p[2] is got here; p[2] is not got but passed wrapped by
        // Providers.lazy.
        return new ConfigProvider((ListConsumer) p[0].get(), (ConfigService) p[1].get(), Providers.lazy(p[2]),
                (SplitInstallInitializer) p[3].get(), (ChunkProvider) p[4].get(), (ClockHolder) p[5].get(),
                (ConnectivityProvider) p[6].get(), (Executor) p[7].get(), (IntentProvider) p[8].get());
    }
}
