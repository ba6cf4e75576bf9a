/*
 * Binds the guide panel, an HwColumnLinearLayout root holding one CompatButton. bind needs only
 * that button and throws a NullPointerException naming bt_activate_now when it is absent.
 * Otherwise the root fills both rootView and columnLayout.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.wallet.business.loan.R;
import com.hihonor.wallet.business.loan.views.view.CompatButton;

public final class HonorLoanLayoutGuideBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final CompatButton activateButton;
    @NonNull
    public final HwColumnLinearLayout columnLayout;

    public HonorLoanLayoutGuideBinding(@NonNull HwColumnLinearLayout rootView,
                                        @NonNull CompatButton activateButton,
                                        @NonNull HwColumnLinearLayout columnLayout) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.columnLayout = columnLayout;
    }

    @Override
    @NonNull
    public HwColumnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutGuideBinding bind(@NonNull View rootView) {
        int id = R.id.bt_activate_now;
        CompatButton btActivate = ViewBindings.findChildViewById(rootView, id);
        if (btActivate != null) {
            // Both casts act on the same object, so rootView and columnLayout are identical. A
            // root of another type raises ClassCastException here.
            return new HonorLoanLayoutGuideBinding((HwColumnLinearLayout) rootView, btActivate, (HwColumnLinearLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
