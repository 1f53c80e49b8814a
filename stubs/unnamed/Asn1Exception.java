// Stand-in for the JDK-internal ASN.1 exception that VersionedRecord throws on a malformed encoding
// (the JDK's own is not accessible to this module, at build or at run time): an error code.
package unnamed;

/**
 * The JDK's one extends KrbException; this one does not.
 */
public class Asn1Exception extends Exception {
    private static final long serialVersionUID = 1L;

    public final int returnCode;

    public Asn1Exception(int returnCode) {
        super("ASN.1 error " + returnCode);
        this.returnCode = returnCode;
    }
}
