package unnamed;

/**
 * Declares nothing of its own. It binds the base's self-type parameter to this class.
 */
public final class TranscodeRequestBuilder<TranscodeType>
    extends TransitionOptionsBase<TranscodeRequestBuilder<TranscodeType>, TranscodeType> {}
