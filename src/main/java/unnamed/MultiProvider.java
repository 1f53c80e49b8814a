/*
 * Builds a new object on each get() call, choosing the product by the constructor that was used.
 * The array parameters only pick an overload and are not kept.
 */
package unnamed;

import android.content.Context;

/**
 * Builds one of several objects from a wrapped provider; the constructor used decides which.
 */
public final class MultiProvider implements ResultSupplier
{
    public final ResultSupplier provider;
    public final int variant;

    public MultiProvider(ResultSupplier<ListConsumer> consumerProvider) {
        variant = 0;
        provider = consumerProvider;
    }

    public MultiProvider(ResultSupplier<ConfigService> configProvider, byte[] unused)
    {
        variant = 1;
        provider = configProvider;
    }

    public MultiProvider(ResultSupplier<Context> contextProvider, char[] unused)
    {
        variant = 2;
        provider = contextProvider;
    }

    public MultiProvider(ResultSupplier<ListConsumer> consumerProvider, short[] unused)
    {
        variant = 3;
        provider = consumerProvider;
    }

    /**
     * Variant 3 falls to default and builds a ListStore; variant 2 casts the provider to
     * ContextHolder instead of calling get(), and variant 1 wraps it lazily.
     */
    @Override
    public final Object get() {
        switch (variant) {
            case 0:
                return new ListCache((ListConsumer) provider.get());

            case 1:
                return new ChunkStreamOpener(Providers.lazy(provider));
            case 2:
                Context ctx = ((ContextHolder) provider).getContext();
                return new SettingsStore(ctx);
            default:
                return new ListStore((ListConsumer) provider.get());
        }
    }
}
