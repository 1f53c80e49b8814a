package unnamed;

/**
 * Stateless singleton ValueExtractor whose extract returns whatever ValueUtils.readValue gives for
 * the source.
 */
public final class DefaultValueExtractor implements ValueExtractor {

  public static final DefaultValueExtractor INSTANCE = new DefaultValueExtractor();

  public static ValueExtractor getInstance() {
    return INSTANCE;
  }

  @Override
  public Object extract(ValueSource valueSource) {
    return ValueUtils.readValue(valueSource);
  }
}
