/*
 * Unchecked exception subtype that declares no members and relies on the implicit constructor.
 */
package sun.security.tools.policytool;

public class NoDisplayException
        extends RuntimeException {
}
