/*
 * Holds a single boolean constant, set to true in a static initializer.
 */
package com.ixdario.fido.asmapi;

public final class BuildFlags {

    public static final boolean ENABLED;

    static {
        ENABLED = true;
    }
}
