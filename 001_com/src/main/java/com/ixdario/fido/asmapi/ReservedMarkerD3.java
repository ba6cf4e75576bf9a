/*
 * Empty final class with nothing declared inside it.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerD3 {
}
