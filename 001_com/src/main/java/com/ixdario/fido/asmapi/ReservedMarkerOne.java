/*
 * Empty final class holding no state and defining no behavior.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerOne {
}
