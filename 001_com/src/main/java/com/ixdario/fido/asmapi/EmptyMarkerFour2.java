package com.ixdario.fido.asmapi;

/**
 * The Class EmptyMarkerFour2.
 */
public final class EmptyMarkerFour2 {
}
