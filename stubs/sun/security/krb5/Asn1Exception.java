// Stand-in for the JDK-internal ASN.1 exception (not accessible to this module) that
// VersionedRecord throws on a malformed encoding.
package sun.security.krb5;

public class Asn1Exception extends KrbException {
    private static final long serialVersionUID = 1L;

    public Asn1Exception(int returnCode) {
        super(returnCode);
    }
}
