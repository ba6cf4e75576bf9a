/*
 * A subclass of FieldRegistry that adds no members of its own.
 */
package com.ixdario.fido.asmapi;

public class MeasureDataStore extends FieldRegistry {
}
