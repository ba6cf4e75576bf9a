/*
 * Holds two nullable Boolean values; both stay null until a caller sets them.
 */
package com.ixdario.fido.asmapi;

public class BooleanFlags {
    public Boolean flag = null;
    public Boolean otherFlag = null;
}
