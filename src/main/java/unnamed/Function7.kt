/*
 * A function type with seven contravariant parameters and a covariant result.
 */
package unnamed

public interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>
