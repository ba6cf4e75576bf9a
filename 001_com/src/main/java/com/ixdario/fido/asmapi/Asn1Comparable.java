package com.ixdario.fido.asmapi;

/**
 * An ASN.1 string value: getString gives its text form.
 */
public interface Asn1Comparable {
    String getString();
}
