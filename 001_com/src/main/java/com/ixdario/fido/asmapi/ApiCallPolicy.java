/*
 * An empty subclass of FieldRegistry; it adds no fields or methods.
 */
package com.ixdario.fido.asmapi;

public class ApiCallPolicy extends FieldRegistry {
}
