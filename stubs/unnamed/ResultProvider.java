package unnamed;

/**
 * A stand-in for the asset-delivery library's result provider: it keeps what it is built from.
 */
public final class ResultProvider {
    public final ListConsumer packState;
    public final ConfigService service;

    public ResultProvider(ListConsumer packState, ConfigService service) {
        this.packState = packState;
        this.service = service;
    }
}
