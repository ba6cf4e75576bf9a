/*
 * Declares DEFAULT_FLAG, set to 0 in a static initializer rather than inlined.
 */
package com.ixdario.fido.asmapi;

public class DefaultConfig3 extends ConfigBase {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
