package com.ixdario.fido.asmapi;

/**
 * Empty class with no members; there is nothing to call or configure.
 */
public final class EmptyMarker5 {
}
