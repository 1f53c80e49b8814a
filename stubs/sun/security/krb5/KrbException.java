// Stand-in for the JDK-internal Kerberos exception (not accessible to this module), which the
// Kerberos error exceptions in sun/security/krb5/internal extend: an exception with an error code.
package sun.security.krb5;

public class KrbException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int returnCode;

    public KrbException(int returnCode) {
        // The JDK's message is the code's text, not the number.
        super("Kerberos error " + returnCode);
        this.returnCode = returnCode;
    }

    public int returnCode() {
        return returnCode;
    }
}
