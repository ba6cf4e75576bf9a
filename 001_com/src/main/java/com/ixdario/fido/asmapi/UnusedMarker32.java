/*
 * Declares a final type with no fields, methods or constructors.
 */
package com.ixdario.fido.asmapi;

public final class UnusedMarker32 {
}
