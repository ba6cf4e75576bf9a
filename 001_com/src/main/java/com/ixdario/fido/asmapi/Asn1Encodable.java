package com.ixdario.fido.asmapi;

/**
 * Marks an ASN.1 value that is a choice between kinds: under a tag it is always tagged
 * explicitly (TaggedValue), as an implicit tag would hide which kind it holds.
 */
public interface Asn1Encodable extends ValuesProvider {
}
