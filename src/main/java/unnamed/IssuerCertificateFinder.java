package unnamed;

import java.security.cert.X509Certificate;

/**
 * What is returned when no certificate matches is left to implementations.
 */
public interface IssuerCertificateFinder {

    /**
     * Looks up a certificate by the issuer and signature of the given certificate.
     *
     * @param subject certificate whose issuer is looked up
     */
    X509Certificate findByIssuerAndSignature(X509Certificate subject);
}
