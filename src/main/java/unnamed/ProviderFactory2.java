/*
 * get() returns a new ProvidedInstance each call; getInstance delegates to
 * ProviderFactoryHolder.instance().
 */
package unnamed;

public final class ProviderFactory2 implements ResultSupplier {
    public static ProviderFactory2 getInstance() {
        return ProviderFactoryHolder.instance();
    }

    public static ProvidedInstance createDefault() {
        return new ProvidedInstance();
    }

    @Override
    public final Object get() {
        return createDefault();
    }
}
