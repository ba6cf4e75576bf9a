/*
 * Holds one integer constant, zero, on a subclass of ConstantsBase.
 */
package com.ixdario.fido.asmapi;

/**
 * Constants.
 *
 */
public class DefaultConstants4 extends ConstantsBase {
  public static final int VALUE = 0;
}
