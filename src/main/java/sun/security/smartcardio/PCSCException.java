/*
 * Checked exception type that adds nothing beyond its serial version identifier.
 */
package sun.security.smartcardio;

public final class PCSCException extends Exception {

    private static final long serialVersionUID = 4181137171979130432L;

}
