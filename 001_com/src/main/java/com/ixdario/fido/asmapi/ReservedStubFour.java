/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class ReservedStubFour {

}
