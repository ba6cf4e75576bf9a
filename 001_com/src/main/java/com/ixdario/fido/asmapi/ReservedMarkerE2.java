/*
 * Declares no members; an empty final class.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerE2 {
}
