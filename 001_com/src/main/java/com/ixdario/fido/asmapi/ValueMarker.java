package com.ixdario.fido.asmapi;

/**
 * Marker interface with no members, for holders of a value passed through a Bundle.
 */
public interface ValueMarker {
}
