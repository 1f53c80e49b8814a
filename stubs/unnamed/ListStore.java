package unnamed;

/**
 * A stand-in for the asset-delivery library's store of pack events: it keeps what it is built from.
 */
public final class ListStore implements EventProvider {
    public final ListConsumer packState;

    public ListStore(ListConsumer packState) {
        this.packState = packState;
    }
}
