package sun.security.krb5.internal;

import sun.security.krb5.KrbException;

/**
 * This class creates an instance of exception. Initializes a Kerberos
 * Application Error. AP stands for Application.
 */
public class KrbApErrException extends KrbException {
    private static final long serialVersionUID = 7545264413323118315L;

    /**
     * The error code goes straight to KrbException without any check here.
     */
    public KrbApErrException(int i) {
        super(i);
    }
}
