package com.ixdario.fido.asmapi;

/**
 * The Class EmptyMarkerTwo3.
 */
public final class EmptyMarkerTwo3 {
}
