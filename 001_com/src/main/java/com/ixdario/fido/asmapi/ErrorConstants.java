/*
 * Holds a single boxed Integer error code constant.
 */
package com.ixdario.fido.asmapi;

public final class ErrorConstants {

    public static final Integer errorCode = 160013303;
}
