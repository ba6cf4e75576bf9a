/*
 * Subclass of ApiResponseBase whose sole addition is DEFAULT_TYPE, 0.
 */
package com.ixdario.fido.asmapi;

public class LegacyDefaultsB extends ApiResponseBase {

    public static final int DEFAULT_TYPE = 0;
}
