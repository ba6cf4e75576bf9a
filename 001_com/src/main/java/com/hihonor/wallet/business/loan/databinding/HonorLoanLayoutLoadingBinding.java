/*
 * Binds the loading panel, which has no children to look up. bind only checks the view for null
 * and casts it to HwColumnLinearLayout, storing the same object as rootView and columnLayout.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public final class HonorLoanLayoutLoadingBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final HwColumnLinearLayout columnLayout;

    public HonorLoanLayoutLoadingBinding(@NonNull HwColumnLinearLayout rootView,
                                          @NonNull HwColumnLinearLayout columnLayout) {
        this.rootView = rootView;
        this.columnLayout = columnLayout;
    }

    @Override
    @NonNull
    public HwColumnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutLoadingBinding bind(@NonNull View rootView) {
        // This check is explicit because no child lookup would otherwise dereference rootView.
        // Casting null succeeds, so without it a null would be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an HwColumnLinearLayout raises ClassCastException here.
        HwColumnLinearLayout col = (HwColumnLinearLayout) rootView;
        return new HonorLoanLayoutLoadingBinding(col, col);
    }

}
