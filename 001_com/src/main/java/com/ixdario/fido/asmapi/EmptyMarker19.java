package com.ixdario.fido.asmapi;

/**
 * EmptyMarker
 *
 */
public final class EmptyMarker19 {
}
