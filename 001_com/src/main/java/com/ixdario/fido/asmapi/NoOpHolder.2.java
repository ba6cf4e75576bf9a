package com.ixdario.fido.asmapi;

/**
 * Final class with no members; it serves only as a type.
 */
public final class NoOpHolder {

}
