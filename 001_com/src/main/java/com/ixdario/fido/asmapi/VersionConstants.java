/*
 * Holds one boxed version code; as an Integer it is not a compile-time constant.
 */
package com.ixdario.fido.asmapi;

public final class VersionConstants {
    public static final Integer VERSION_CODE = 160018303;

}
