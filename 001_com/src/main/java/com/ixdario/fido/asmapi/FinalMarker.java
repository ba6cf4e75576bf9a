package com.ixdario.fido.asmapi;

/**
 * Empty final class with no members, holding no state.
 */
public final class FinalMarker {
}
