/*
 * Adds a ZERO constant to what BaseConstants already declares.
 */
package com.ixdario.fido.asmapi;

public class Constants6 extends BaseConstants{
    public final static int ZERO = 0;
}
