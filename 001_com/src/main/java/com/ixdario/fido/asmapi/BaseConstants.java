/*
 * Extends ConstantsBase and adds one public int, DEFAULT_VALUE, equal to zero.
 */
package com.ixdario.fido.asmapi;

public class BaseConstants extends ConstantsBase {
    public static final int DEFAULT_VALUE = 0;
}
