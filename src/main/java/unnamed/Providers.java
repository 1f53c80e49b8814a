/*
 * All three factories return a CachedProvider, which implements ResultSupplier, ServiceHolder and
 * LazyProvider, so one object serves whichever interface the caller needs. Its get checks a
 * volatile field and only then takes the lock, so the wrapped provider runs once even when threads
 * race.
 */
package unnamed;

/** Wraps providers so that their value is made once and then reused. */
public final class Providers {
    private Providers() {
    }

    /**
     * A provider that asks the given one once, on the first get, and returns that value after. The
     * given provider may be typed loosely; the caller names the type of its values.
     */
    @SuppressWarnings("unchecked")
    public static <T> ResultSupplier<T> cached(ResultSupplier provider) {
        // Wrapping an existing cache again would only add a second layer; returning it keeps one
        // cached value.
        if (provider instanceof CachedProvider) {
            return provider;
        }
        return new CachedProvider<>(provider);
    }

    public static <T> ServiceHolder<T> lazy(ResultSupplier<T> provider) {
        return new CachedProvider<>(provider);
    }

    public static <T> LazyProvider<T> lazyOf(ResultSupplier<T> provider) {
        return new CachedProvider<>(provider);
    }

    private static final class CachedProvider<T> implements ResultSupplier<T>, ServiceHolder<T>, LazyProvider<T> {
        /**
         * A private marker instead of null, so a provider that returns null is still asked only
         * once.
         */
        private static final Object UNSET = new Object();
        private volatile ResultSupplier<T> provider;
        private volatile Object value = UNSET;

        CachedProvider(ResultSupplier<T> provider) {
            this.provider = provider;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            Object result = value;
            if (result == UNSET) {
                synchronized (this) {
                    result = value;
                    if (result == UNSET) {
                        result = provider.get();
                        value = result;
                        // Dropping the provider lets it be collected. If provider.get throws,
                        // value stays UNSET and the next get asks again.
                        provider = null;
                    }
                }
            }
            return (T) result;
        }
    }
}
