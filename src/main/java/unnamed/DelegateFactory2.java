package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Forwards to a delegate that is set once after construction.
 *
 * @param <T> the type of instance supplied
 */
public final class DelegateFactory2<T> implements Provider<T> {
    public Provider<T> delegate;

    // Fails if the delegate is null or was already set
    public static <T> void setDelegate(
            Provider<T> delegateFactory,
            Provider<T> delegate) {
        Preconditions.checkNotNull(delegate);
        // Only a DelegateFactory2 may be passed here; any other Provider throws ClassCastException.
        DelegateFactory2<T> asDelegateFactory = (DelegateFactory2<T>) delegateFactory;
        if (asDelegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        asDelegateFactory.delegate = delegate;
    }

    @Override
    public T get() {
        // Calling get() before setDelegate throws, so the delegate must be set before first use.
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

}
