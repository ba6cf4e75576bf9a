/*
 * MeasureDataStore subclass that adds only a public DEFAULT_VALUE constant of zero.
 */
package com.ixdario.fido.asmapi;

public class DefaultConfig2 extends MeasureDataStore {

    public static final int DEFAULT_VALUE = 0;
}
