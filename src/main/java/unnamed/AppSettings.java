package unnamed;

/** The settings that images are decoded with. */
public final class AppSettings {
}
