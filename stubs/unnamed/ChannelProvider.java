package unnamed;

/** A stand-in for the asset-delivery library's pack channel. */
public interface ChannelProvider {
}
