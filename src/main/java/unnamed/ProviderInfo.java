/*
 * Immutable holder of the name; the constructor accepts null without checking it.
 */
package unnamed;

/** A registered provider, known by its name. */
public final class ProviderInfo {
    public final String name;

    public ProviderInfo(String name) {
        this.name = name;
    }
}
