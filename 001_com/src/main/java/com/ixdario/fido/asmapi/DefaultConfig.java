/*
 * Holds STATUS_OK, a status constant set to zero in a static initializer.
 */
package com.ixdario.fido.asmapi;

public class DefaultConfig extends BaseConfig {

    public static final int STATUS_OK;

    static {
        STATUS_OK = 0;
    }
}
