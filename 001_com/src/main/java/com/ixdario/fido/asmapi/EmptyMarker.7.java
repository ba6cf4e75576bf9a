package com.ixdario.fido.asmapi;

/**
 * stub empty.
 */
public final class EmptyMarker {
}
