package com.ixdario.fido.asmapi;

/**
 * Final class with no members; it cannot be subclassed.
 */
public final class Helper {
}
