package com.ixdario.fido.asmapi;

/**
 * Has no members and cannot be subclassed.
 */
public final class MarkerHolder {
}
