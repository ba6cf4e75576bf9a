package com.ixdario.fido.asmapi;

/**
 * empty class
 */
public final class EmptyTypeTwo {
}
