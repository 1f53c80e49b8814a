/*
 * Declares three constants, SOURCE, TRANSFORMED and NONE, with no data or behaviour of their own.
 */
package unnamed;

public enum EncodeStrategy {
    SOURCE,
    TRANSFORMED,
    NONE,
}
