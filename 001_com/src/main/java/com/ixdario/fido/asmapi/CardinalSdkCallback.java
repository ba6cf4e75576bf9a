/*
 * Callback contract of four no-argument methods, three returning strings.
 */
package com.ixdario.fido.asmapi;

public interface CardinalSdkCallback {

  String getInstance();

  BigIntegerTriple cca_continue();

  String configure();

  String Cardinal();
}
