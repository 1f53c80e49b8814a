package unnamed

/**
 * A function with six parameters.
 *
 * The value is returned from the function.
 */
public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : FunctionBase<R>
