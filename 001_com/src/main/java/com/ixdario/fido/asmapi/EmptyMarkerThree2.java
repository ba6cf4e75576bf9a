package com.ixdario.fido.asmapi;

/**
 * The Class EmptyMarkerThree2.
 */
public final class EmptyMarkerThree2 {
}
