/*
 * Subclass of ApiRequestBase adding only a public type constant 0.
 */
package com.ixdario.fido.asmapi;

public class LegacyDefaultsA extends ApiRequestBase {

    public static final int DEFAULT_TYPE = 0;
}
