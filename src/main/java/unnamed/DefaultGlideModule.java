package unnamed;

/**
 * Adds nothing, so BaseModule's behaviour applies unchanged.
 */
public class DefaultGlideModule extends BaseModule { }
