/*
 * Final class with an empty body and no behaviour.
 */
package com.ixdario.fido.asmapi;

public final class ReservedMarkerG {
}
