/*
 * Kerberos exception carrying an integer error code, which is passed unchanged to the KrbException
 * constructor.
 */
package sun.security.krb5.internal;

import sun.security.krb5.KrbException;

public class KdcErrException extends KrbException {
    private static final long serialVersionUID = -8788186031117310306L;

    public KdcErrException(int i) {
        super(i);
    }
}
