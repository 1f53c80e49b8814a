package unnamed;

/**
 * A stand-in for the asset-delivery library's cache of pack lists: it keeps what it is built from.
 */
public final class ListCache implements ChannelProvider {
    public final ListConsumer packState;

    public ListCache(ListConsumer packState) {
        this.packState = packState;
    }
}
