/*
 * ViewBinding with a HwScrollView root; getRoot returns the public rootView field as it is stored.
 */
package com.hihonor.wallet.business.loan.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class HonorLoanDialogAgreementBinding implements ViewBinding {
  @NonNull
  public HwScrollView rootView;
  
  @Override
  @NonNull
  public HwScrollView getRoot() {
    return this.rootView;
  }
}
