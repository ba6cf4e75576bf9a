/*
 * Callback contract taking object identifiers, as strings or ASN1ObjectIdentifier, paired with a
 * string value, a string map or a key-info converter. One cca_continue variant returns a boolean.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;

import java.util.Map;

public interface KeyInitializer {
    void init(String oid, String value);

    void init(ASN1ObjectIdentifier oid, AsymmetricKeyInfoConverter values);

    void init(String oid, Map<String, String> values);

    boolean cca_continue(String oid, String value);

    void cca_continue(String name, ASN1ObjectIdentifier oid, String value);
}
