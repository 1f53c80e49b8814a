package sun.security.validator;

import java.security.cert.CertificateException;

/**
 * An exception that indicates X.509 certificate validation failed.
 */
public class ValidatorException extends CertificateException {

    /**
     * A fixed value keeps the serialized form compatible across changes to this class.
     */
    private static final long serialVersionUID = -2836879718282292155L;

}
