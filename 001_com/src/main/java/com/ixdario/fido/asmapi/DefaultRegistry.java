/*
 * Subclass of FieldRegistry that adds no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public class DefaultRegistry extends FieldRegistry {
}
