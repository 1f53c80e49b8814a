package unnamed;

/** The instance that {@link ProviderFactory2} provides. */
public final class ProvidedInstance {
}
