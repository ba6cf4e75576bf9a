/*
 * Wraps a single HwColumnLinearLayout root for the ViewBinding contract and keeps no child views.
 */
package com.hihonor.wallet.business.loan.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class HonorLoanLiveGuideFailBinding implements ViewBinding {
    /**
     * Public and non-final; getRoot returns whatever value was last stored here.
     */
    @NonNull
    public HwColumnLinearLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public HwColumnLinearLayout getRoot() {
        return this.rootView;
    }
}
