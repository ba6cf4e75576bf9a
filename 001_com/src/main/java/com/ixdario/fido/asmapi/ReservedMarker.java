/*
 * Empty final class with no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarker {
}
