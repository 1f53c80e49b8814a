package unnamed;

/**
 * A stand-in for the asset-delivery library's pack state provider: it keeps what it is built from.
 */
public final class StateProvider {
    public final ListConsumer packState;
    public final ConfigService service;
    public final ServiceHolder serviceHolder;
    public final ClockHolder clock;

    public StateProvider(ListConsumer packState, ConfigService service, ServiceHolder serviceHolder, ClockHolder clock) {
        this.packState = packState;
        this.service = service;
        this.serviceHolder = serviceHolder;
        this.clock = clock;
    }
}
