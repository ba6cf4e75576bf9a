/*
 * Re-exports BaseConstants.VALUE as a public static int of this class.
 */
package com.ixdario.fido.asmapi;

public class Constants4 {
  public static final int VALUE = BaseConstants.VALUE;
}
