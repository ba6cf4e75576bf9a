/*
 * Binds the failure panel: an HwColumnLinearLayout root holding an error icon and an error message
 * text. bind looks up the icon, then the message, and throws a NullPointerException naming
 * whichever ID is missing first. The root is cast only after both children are found, and it is
 * stored as both rootView and columnLayout.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.R;

public final class HonorLoanLayoutFailureBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final HwImageView errorIcon;
    @NonNull
    public final HwTextView errorMsg;
    @NonNull
    public final HwColumnLinearLayout columnLayout;

    public HonorLoanLayoutFailureBinding(@NonNull HwColumnLinearLayout rootView,
                                          @NonNull HwImageView errorIcon,
                                          @NonNull HwTextView errorMsg,
                                          @NonNull HwColumnLinearLayout columnLayout) {
        this.rootView = rootView;
        this.errorIcon = errorIcon;
        this.errorMsg = errorMsg;
        this.columnLayout = columnLayout;
    }

    @Override
    @NonNull
    public HwColumnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutFailureBinding bind(@NonNull View root) {
        int id = R.id.error_icon;
        HwImageView errorIcon = ViewBindings.findChildViewById(root, id);
        if (errorIcon != null) {
            id = R.id.error_msg;
            HwTextView errorMsg = ViewBindings.findChildViewById(root, id);
            if (errorMsg != null) {
                // The cast is deferred until both children exist, so a missing child reports its
                // ID even when the root type is also wrong.
                final HwColumnLinearLayout re = (HwColumnLinearLayout) root;
                return new HonorLoanLayoutFailureBinding(re, errorIcon, errorMsg, re);
            }
        }
        // If error_icon is missing, id never advances and the message names error_icon; otherwise
        // it names error_msg.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
