package unnamed;

/** The implementation that {@link SdkHolder} binds. */
public interface SdkProvider {
}
