/*
 * Declares no members of its own; everything comes from FieldRegistry.
 */
package com.ixdario.fido.asmapi;

public class SecureKeyPairGenerator extends FieldRegistry{
}
