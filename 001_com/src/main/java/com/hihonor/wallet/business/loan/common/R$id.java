/*
 * Holds the id constant tv_toast; the private constructor blocks instances.
 */
package com.hihonor.wallet.business.loan.common;

public final class R$id {
  public static final int tv_toast = 2131300324;
  
  private R$id() {}
}
