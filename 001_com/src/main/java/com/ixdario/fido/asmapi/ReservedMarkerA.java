/*
 * Empty final class with no members, state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerA {
}
