package com.ixdario.fido.asmapi;

import java.math.BigInteger;

/**
 * CRL Number Extension
 */
public final class CRLNumberExtension extends AbstractEncodable {
    public BigInteger crlNumber;

    /**
     * Constructor
     *
     * @param cn CRL Number
     */
    public CRLNumberExtension(BigInteger cn) {
        crlNumber = cn;
    }

    /**
     * Return crlNumber string
     *
     * @return crlNumber string
     */
    @Override
    public final String toString() {
        return "CRLNumber: " + crlNumber;
    }

    /** {@inheritDoc} */
    @Override
    public final Asn1Primitive2 values() {
        // Encodes crlNumber as an ASN.1 INTEGER. The field is public and read at this point, so a
        // later assignment changes what gets encoded.
        return new Asn1Integer(crlNumber);
    }
}
