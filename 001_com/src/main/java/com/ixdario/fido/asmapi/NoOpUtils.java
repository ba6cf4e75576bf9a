package com.ixdario.fido.asmapi;

/**
 * Final class with no members; there is nothing to call.
 */
public final class NoOpUtils {
}
