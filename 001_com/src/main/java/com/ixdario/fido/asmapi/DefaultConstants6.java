/*
 * Exposes the static constant DEFAULT_VALUE, set to zero.
 */
package com.ixdario.fido.asmapi;

public class DefaultConstants6 extends ExtendedBaseModel {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
