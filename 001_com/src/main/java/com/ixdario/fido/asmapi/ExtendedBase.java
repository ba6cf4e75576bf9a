/*
 * Declares an empty subclass of FieldRegistry that adds no members.
 */
package com.ixdario.fido.asmapi;

public class ExtendedBase extends FieldRegistry {
}
