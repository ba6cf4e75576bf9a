package com.ixdario.fido.asmapi;

/**
 * Placeholder class
 */
public final class EmptyPlaceholder3 {
}
