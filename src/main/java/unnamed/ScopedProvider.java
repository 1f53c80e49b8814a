/*
 * Each public constructor stores two providers and a variant from 0 to 4. Every call to get
 * switches on the variant, asks both providers, casts their values and builds a new object.
 * Because the types are raw, a provider of the wrong type shows up only as a ClassCastException
 * inside get.
 */
package unnamed;

import android.content.Context;

/** Builds one of several asset-pack objects from two providers; the constructor decides which. */
public final class ScopedProvider implements ResultSupplier {
    public final ResultSupplier first;
    public final ResultSupplier second;
    public final int variant;

    /**
     * The providers' generic types erase to plain ResultSupplier, so this array parameter's type
     * is what keeps the overloads apart; its value is never read.
     */
    public ScopedProvider(ResultSupplier<Context> contextProvider, ResultSupplier<SettingsStore> settingsProvider, short[] unused) {
        this(contextProvider, settingsProvider, 0);
    }

    public ScopedProvider(ResultSupplier<Context> contextProvider, ResultSupplier<ClockHolder> clockProvider, char[] unused) {
        this(contextProvider, clockProvider, 1);
    }

    public ScopedProvider(ResultSupplier<ListConsumer> packStateProvider, ResultSupplier<ConfigService> serviceProvider, int[] unused) {
        this(packStateProvider, serviceProvider, 2);
    }

    /**
     * This is the one overload whose erased signature, two ResultSupplier parameters, is already
     * unique, so it needs no array.
     */
    public ScopedProvider(ResultSupplier<ConfigProvider> configProvider, ResultSupplier<Context> contextProvider) {
        this(configProvider, contextProvider, 3);
    }

    public ScopedProvider(ResultSupplier<Context> contextProvider, ResultSupplier<ListConsumer> packStateProvider, byte[] unused) {
        this(contextProvider, packStateProvider, 4);
    }

    private ScopedProvider(ResultSupplier first, ResultSupplier second, int variant) {
        this.first = first;
        this.second = second;
        this.variant = variant;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0:
                return new PackStateStore((Context) first.get(), (SettingsStore) second.get());
            case 1:
                return new BundleLoader((Context) first.get(), (ClockHolder) second.get());
            case 2:
                return new ResultProvider((ListConsumer) first.get(), (ConfigService) second.get());
            case 3:
                return new PackManager((ConfigProvider) first.get(), (Context) second.get());
            default:
                // Variant 4, from the byte[] constructor, ends up here.
                return new ExtractionServiceProvider((Context) first.get(), (ListConsumer) second.get());
        }
    }
}
