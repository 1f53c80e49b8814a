/*
 * setDelegate and get enforce the one-time wiring: a second setDelegate throws
 * IllegalStateException, and so does a get before any delegate is set. resolve is the same as get.
 */
package unnamed;

/**
 * A provider that stands in for one not yet built, so that providers depending on each other can
 * be made; its delegate is set once, before the first get.
 */
public final class DelegateFactory<T> implements ResultSupplier<T> {
    private ResultSupplier<T> delegate;

    public static <T> void setDelegate(ResultSupplier<T> delegateFactory, ResultSupplier<T> delegate) {
        Preconditions2.checkNotNull(delegate);
        // The cast throws ClassCastException when the first argument is not a DelegateFactory.
        DelegateFactory<T> factory = (DelegateFactory<T>) delegateFactory;
        if (factory.delegate != null) {
            throw new IllegalStateException();
        }
        factory.delegate = delegate;
    }

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

    public T resolve() {
        return get();
    }
}
