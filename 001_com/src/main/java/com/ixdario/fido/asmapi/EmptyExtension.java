/*
 * Subclass of FieldRegistry that adds no members of its own.
 */
package com.ixdario.fido.asmapi;

public class EmptyExtension extends FieldRegistry {
}
