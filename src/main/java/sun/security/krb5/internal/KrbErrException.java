/*
 * Kerberos exception whose only constructor is protected and always passes error code zero to
 * KrbException.
 */
package sun.security.krb5.internal;

import sun.security.krb5.KrbException;

public class KrbErrException extends KrbException {
    private static final long serialVersionUID = 2186533836785448317L;

    protected KrbErrException() {
        super(0);
    }
}
