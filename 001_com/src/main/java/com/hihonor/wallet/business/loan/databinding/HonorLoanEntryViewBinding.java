/*
 * ViewBinding with a ConstraintLayout root; getRoot simply returns the public rootView field as
 * stored.
 */
package com.hihonor.wallet.business.loan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HonorLoanEntryViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
