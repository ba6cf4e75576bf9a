/*
 * A final class with no fields, methods or declared constructors.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarker16 {
}
