/*
 * Adds only a zero DEFAULT_FLAG constant to CustomBase.
 */
package com.ixdario.fido.asmapi;

public class FlagHolder extends CustomBase {
    public static final int DEFAULT_FLAG = 0;
}
