/*
 * Exposes an ASN.1 object built from a CertPath's values as a Principal. getEncoded returns its
 * DER encoding and getName returns its string form.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setThreeDSRequestorAppURL;

import java.io.IOException;
import java.security.Principal;

public final class DerPrincipal extends Asn1Object implements Principal {

    public DerPrincipal(CertPath param) {
        super((setThreeDSRequestorAppURL) param.values());
    }

    @Override
    public final byte[] getEncoded() {
        byte[] der;
        try {
            der = init("DER");
        } catch (IOException exception) {
            // The checked IOException is rethrown unchecked, carrying only the exception's
            // toString text.
            throw new RuntimeException(exception.toString());
        }

        return der;
    }

    @Override
    public final String getName() {
        return toString();
    }
}
