/*
 * With the eight-provider constructor, each get builds a new ServiceFactory from all eight values.
 * With the other constructor, get returns Providers.lazy over the service-factory provider, so the
 * factory is built only when that holder is first asked.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Builds the extraction service factory, or the holder that makes it on first use. */
public final class ServiceProvider implements ResultSupplier {
    public final ResultSupplier[] providers;
    public final boolean holder;

    public ServiceProvider(ResultSupplier<ChunkProvider> chunkProvider, ResultSupplier<ConfigService> service,
                           ResultSupplier<StateProvider> state, ResultSupplier<EventProvider> events,
                           ResultSupplier<ChannelProvider> channels, ResultSupplier<PolicyProvider> policy,
                           ResultSupplier<ResultProvider> results, ResultSupplier<StreamProvider> streams) {
        // The order matters: get casts p[0] through p[7] to exactly these types, so swapping
        // entries fails with a ClassCastException.
        this.providers = new ResultSupplier[] {chunkProvider, service, state, events, channels, policy, results, streams};
        this.holder = false;
    }

    public ServiceProvider(ResultSupplier<Context> context, ResultSupplier<ChunkProvider> chunkProvider,
                           ResultSupplier<ServiceFactory> serviceFactory, ResultSupplier<ConfigService> service,
                           ResultSupplier<ClockHolder> clock, ResultSupplier<ConnectivityProvider> connectivity,
                           ResultSupplier<Executor> executor, ResultSupplier<Executor> scheduledExecutor, Object unused) {
        // Only the factory provider is stored, and get reads it as p[0].
        this.providers = new ResultSupplier[] {serviceFactory};
        this.holder = true;
    }

    @Override
    public Object get() {
        ResultSupplier[] p = providers;
        if (holder) {
            // Each get returns a new holder, so two gets give two separately cached factories.
            return Providers.lazy(p[0]);
        }
        return new ServiceFactory((ChunkProvider) p[0].get(), (ConfigService) p[1].get(), (StateProvider) p[2].get(),
                (EventProvider) p[3].get(), (ChannelProvider) p[4].get(), (PolicyProvider) p[5].get(),
                (ResultProvider) p[6].get(), (StreamProvider) p[7].get());
    }
}
