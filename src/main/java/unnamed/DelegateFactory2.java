package unnamed;

/**
 * Forwards to a delegate that is set once after construction.
 *
 * @param <T> the type of instance supplied
 */
public final class DelegateFactory2<T> implements fc0<T> {
    public fc0<T> delegate;

    // Fails if the delegate is null or was already set
    public static <T> void setDelegate(
            fc0<T> delegateFactory,
            fc0<T> delegate) {
        rb0.c(delegate);
        // Only a DelegateFactory2 may be passed here; any other fc0 throws ClassCastException.
        DelegateFactory2<T> asDelegateFactory = (DelegateFactory2<T>) delegateFactory;
        if (asDelegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        asDelegateFactory.delegate = delegate;
    }

    @Override
    public T a() {
        // Calling a() before setDelegate throws, so the delegate must be set before first use.
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.a();
    }

}
