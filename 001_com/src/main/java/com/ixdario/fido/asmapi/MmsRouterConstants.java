/*
 * Holds two non-final static String values: a key and a value key.
 */
package com.ixdario.fido.asmapi;

public final class MmsRouterConstants {
    public static String mmsRouterKey = "key_mms_router";
    public static String mmsRouterValueKey = "value_mms_router";
}
