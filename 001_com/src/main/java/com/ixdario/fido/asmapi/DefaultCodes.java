/*
 * Adds a zero default code constant to the DefaultRegistry hierarchy.
 */
package com.ixdario.fido.asmapi;

public class DefaultCodes extends DefaultRegistry {

    public static final int DEFAULT_CODE = 0;
}
