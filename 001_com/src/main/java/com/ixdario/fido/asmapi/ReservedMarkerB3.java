package com.ixdario.fido.asmapi;

/**
 * Empty final class; it holds no state and cannot be extended.
 */
public final class ReservedMarkerB3 {
}
