/*
 * ViewBinding whose root is a HwColumnLinearLayout; getRoot returns the public, non-final rootView
 * field exactly as it is stored.
 */
package com.hihonor.wallet.business.loan.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class HonorLoanH5WebviewActivityBinding implements ViewBinding {
  @NonNull
  public HwColumnLinearLayout rootView;
  
  @Override
  @NonNull
  public HwColumnLinearLayout getRoot() {
    return this.rootView;
  }
}
