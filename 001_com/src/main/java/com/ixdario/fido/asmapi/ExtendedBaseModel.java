/*
 * Adds no members of its own and is only a subtype of FieldRegistry.
 */
package com.ixdario.fido.asmapi;

public class ExtendedBaseModel extends FieldRegistry{
}
