// Stand-in for the messaging SDK's registry of state synchronizers: which channel one serves.
package unnamed;

public final class SynchronizerRegistry {
    public enum Kind {
        PUSH, EMAIL, SMS
    }
}
