/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.ixdario.fido.asmapi;

public final class ReservedStub {
}
