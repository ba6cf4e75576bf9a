/*
 * Adds a default flag constant, set to zero, to the inherited constants.
 */
package com.ixdario.fido.asmapi;

public class CommonConstants extends BaseCommonConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
