/*
 * Extends EmptyBaseView only to add one mode constant, zero.
 */
package com.ixdario.fido.asmapi;

public class BaseFlags extends EmptyBaseView {
    public static final int MODE_NONE = 0;
}
