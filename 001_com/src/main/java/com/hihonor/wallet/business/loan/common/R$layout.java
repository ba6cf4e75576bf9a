/*
 * Holds the layout constant honor_wallet_toast_layout; the class cannot be instantiated.
 */
package com.hihonor.wallet.business.loan.common;

public final class R$layout {
  public static final int honor_wallet_toast_layout = 2131493737;
  
  private R$layout() {}
}
