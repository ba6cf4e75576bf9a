/*
 * Wraps a single RelativeLayout root for the ViewBinding contract and keeps no child views.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HonorLoanMainActivityBinding implements ViewBinding {
    /**
     * Public and non-final; getRoot returns whatever value was last stored here.
     */
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
