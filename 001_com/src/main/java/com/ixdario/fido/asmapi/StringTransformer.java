package com.ixdario.fido.asmapi;

/**
 * Transforms a String.
 */
public interface StringTransformer {
    /**
     * Null input and output handling is left to each implementation.
     */
    String transform(String from);
}
