package unnamed;

/** The implementation bound when no other is present. */
public final class DefaultProvider implements SdkProvider {
}
