/*
 * Supplies an Asn1Primitive2 value through a single values method.
 */
package com.ixdario.fido.asmapi;

public interface ValuesProvider {

    Asn1Primitive2 values();
}
