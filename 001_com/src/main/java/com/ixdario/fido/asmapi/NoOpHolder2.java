package com.ixdario.fido.asmapi;

/**
 * No operation
 */
public final class NoOpHolder2 {
}
