package com.ixdario.fido.asmapi;

/**
 * empty class
 */
public final class EmptyTypeX5 {
}
