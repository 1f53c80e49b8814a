package unnamed;

/**
 * The FileHandler type argument is Resource2 of this handler's T.
 */
public interface RequestHandler<T> extends FileHandler<Resource2<T>> {
  SourceType createCall(DecodeOptions navDeepLinkRequest);
}
