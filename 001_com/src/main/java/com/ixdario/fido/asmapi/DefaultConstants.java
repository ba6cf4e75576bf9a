/*
 * Declares one public int constant, DEFAULT_VALUE, equal to zero.
 */
package com.ixdario.fido.asmapi;

/**
 * DefaultConstants
 *
 */
public class DefaultConstants extends et {
    public static final int DEFAULT_VALUE = 0;
}
