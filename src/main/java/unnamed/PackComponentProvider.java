/*
 * Holds six suppliers in one array and, on each get(), builds a new object from the values they
 * supply. The constructor that ran fixes both the slot order of the array and the type of the
 * result, and localTesting records which constructor it was.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Builds the download policy or the local testing service; the constructor decides which. */
public final class PackComponentProvider implements ResultSupplier {
    /**
     * get() casts each slot by its position, so the slot order must match the constructor that
     * filled the array.
     */
    public final ResultSupplier[] providers;
    public final boolean localTesting;

    public PackComponentProvider(ResultSupplier<ListConsumer> packState, ResultSupplier<ConfigService> service,
                                 ResultSupplier<ChunkProvider> chunkProvider, ResultSupplier<Executor> executor,
                                 ResultSupplier<ClockHolder> clock, ResultSupplier<IntentProvider> intentProvider) {
        this.providers = new ResultSupplier[] {packState, service, chunkProvider, executor, clock, intentProvider};
        this.localTesting = false;
    }

    public PackComponentProvider(ResultSupplier<String> packName, ResultSupplier<ServiceHolder> serviceHolder,
                                 ResultSupplier<ClockHolder> clock, ResultSupplier<Context> context,
                                 ResultSupplier<SettingsStore> settings, ResultSupplier<Executor> executor, Object unused) {
        this.providers = new ResultSupplier[] {packName, serviceHolder, clock, context, settings, executor};
        this.localTesting = true;
    }

    @Override
    public Object get() {
        ResultSupplier[] p = providers;
        if (localTesting) {
            // Slot 1 is passed through Providers.lazy, not read with get() here like the other
            // slots.
            return new LocalTestingService((String) p[0].get(), Providers.lazy(p[1]), (ClockHolder) p[2].get(),
                    (Context) p[3].get(), (SettingsStore) p[4].get(), (Executor) p[5].get());
        }
        // Every call builds a new PolicyProvider from the values the suppliers give at that
        // moment.
        return new PolicyProvider((ListConsumer) p[0].get(), (ConfigService) p[1].get(), (ChunkProvider) p[2].get(),
                (Executor) p[3].get(), (ClockHolder) p[4].get(), (IntentProvider) p[5].get());
    }
}
