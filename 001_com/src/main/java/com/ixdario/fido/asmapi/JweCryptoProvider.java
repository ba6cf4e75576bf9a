/*
 * Declares a JweConfig subtype that encrypts bytes under a JWE header, returning the parts or
 * throwing JOSEException.
 */
package com.ixdario.fido.asmapi;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEHeader;

public interface JweCryptoProvider extends JweConfig {
    JWECryptoParts encrypt(final JWEHeader jweHeader, final byte[] bytes) throws JOSEException;
}
