package unnamed;

/** A stand-in for the asset-delivery library's app storage. */
public interface AppStorage {
}
