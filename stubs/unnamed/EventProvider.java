package unnamed;

/** A stand-in for the asset-delivery library's pack event source. */
public interface EventProvider {
}
