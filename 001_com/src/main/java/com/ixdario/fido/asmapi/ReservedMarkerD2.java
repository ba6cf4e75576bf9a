package com.ixdario.fido.asmapi;

/**
 * Empty final class; nothing to configure or extend.
 */
public final class ReservedMarkerD2 {
}
