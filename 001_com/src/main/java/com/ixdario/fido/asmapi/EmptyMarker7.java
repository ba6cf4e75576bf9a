package com.ixdario.fido.asmapi;

/**
 * The Class EmptyMarker7.
 */
public final class EmptyMarker7 {
}
