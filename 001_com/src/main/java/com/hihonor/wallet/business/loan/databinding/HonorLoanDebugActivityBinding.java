/*
 * ViewBinding whose root is a LinearLayout; getRoot simply returns the stored rootView field.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HonorLoanDebugActivityBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
