/*
 * Builds one of three objects, a ChunkProvider, StateProvider or StreamProvider, from four
 * suppliers kept in constructor order. The constructor called fixes variant, and get reads it to
 * pick both the casts and the class to build. Each get call resolves the suppliers again and
 * constructs a new object.
 */
package unnamed;

/** Builds the chunk, state or stream provider from four providers; the constructor decides which. */
public final class DependencyProvider implements ResultSupplier {
    public final ResultSupplier[] providers;
    public final int variant;

    /**
     * Variant 0. The arrays in the other two constructors only tell them apart, since all three
     * would otherwise erase to the same four ResultSupplier parameters.
     */
    public DependencyProvider(ResultSupplier<ListConsumer> packState, ResultSupplier<ConfigService> service,
                              ResultSupplier<ClockHolder> clock, ResultSupplier<java.util.concurrent.Executor> executor) {
        this.providers = new ResultSupplier[] {packState, service, clock, executor};
        this.variant = 0;
    }

    public DependencyProvider(ResultSupplier<ListConsumer> packState, ResultSupplier<ConfigService> service,
                              ResultSupplier<ServiceHolder> serviceHolder, ResultSupplier<ClockHolder> clock, byte[] unused) {
        this.providers = new ResultSupplier[] {packState, service, serviceHolder, clock};
        this.variant = 1;
    }

    public DependencyProvider(ResultSupplier<ChunkProvider> chunkProvider, ResultSupplier<ListConsumer> packState,
                              ResultSupplier<ChunkStreamOpener> opener, ResultSupplier<IntentProvider> intentProvider, char[] unused) {
        this.providers = new ResultSupplier[] {chunkProvider, packState, opener, intentProvider};
        this.variant = 2;
    }

    @Override
    public Object get() {
        Object a = providers[0].get();
        Object b = providers[1].get();
        // the service holder is handed on unresolved: its own providers depend on this one
        Object c = variant == 1 ? Providers.lazy(providers[2]) : providers[2].get();
        Object d = providers[3].get();
        switch (variant) {
            case 0:
                return new ChunkProvider((ListConsumer) a, (ConfigService) b, (ClockHolder) c, (java.util.concurrent.Executor) d);
            case 1:
                return new StateProvider((ListConsumer) a, (ConfigService) b, (ServiceHolder) c, (ClockHolder) d);
            default:
                return new StreamProvider((ChunkProvider) a, (ListConsumer) b, (ChunkStreamOpener) c, (IntentProvider) d);
        }
    }
}
