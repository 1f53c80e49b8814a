package unnamed;

/**
 * A stand-in for the asset-delivery library's extraction service factory: it keeps what it is built from.
 */
public final class ServiceFactory {
    public final ChunkProvider chunkProvider;
    public final ConfigService service;
    public final StateProvider stateProvider;
    public final EventProvider eventProvider;
    public final ChannelProvider channelProvider;
    public final PolicyProvider policyProvider;
    public final ResultProvider resultProvider;
    public final StreamProvider streamProvider;

    public ServiceFactory(ChunkProvider chunkProvider, ConfigService service, StateProvider stateProvider, EventProvider eventProvider, ChannelProvider channelProvider, PolicyProvider policyProvider, ResultProvider resultProvider, StreamProvider streamProvider) {
        this.chunkProvider = chunkProvider;
        this.service = service;
        this.stateProvider = stateProvider;
        this.eventProvider = eventProvider;
        this.channelProvider = channelProvider;
        this.policyProvider = policyProvider;
        this.resultProvider = resultProvider;
        this.streamProvider = streamProvider;
    }
}
