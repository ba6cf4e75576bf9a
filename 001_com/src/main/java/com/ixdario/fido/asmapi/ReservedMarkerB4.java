/*
 * Empty final class; it declares no members at all.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerB4 {
}
