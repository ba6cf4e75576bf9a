/*
 * Binds the not-supported panel: an HwColumnLinearLayout root holding an icon and a tips text.
 * bind resolves icon_not_support, casts the root, then resolves tips_not_support. The first
 * missing ID ends in a NullPointerException that names it. The root is stored twice, as rootView
 * and columnLayout.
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

public final class HonorLoanLayoutNotSupportBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final HwImageView notSupportIcon;
    @NonNull
    public final HwColumnLinearLayout columnLayout;
    @NonNull
    public final HwTextView tipsText;

    public HonorLoanLayoutNotSupportBinding(@NonNull HwColumnLinearLayout rootView,
                                             @NonNull HwImageView notSupportIcon,
                                             @NonNull HwColumnLinearLayout columnLayout,
                                             @NonNull HwTextView tipsText) {
        this.rootView = rootView;
        this.notSupportIcon = notSupportIcon;
        this.columnLayout = columnLayout;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public HwColumnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutNotSupportBinding bind(@NonNull View rootView) {
        int id = R.id.icon_not_support;
        HwImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // Casting after the icon lookup means a missing icon is reported by its ID before any
            // type mismatch on the root is noticed.
            final HwColumnLinearLayout col = (HwColumnLinearLayout) rootView;
            id = R.id.tips_not_support;
            HwTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips != null) {
                return new HonorLoanLayoutNotSupportBinding(col, icon, col, tips);
            }
        }
        // If the icon exists but the tips text does not, id holds R.id.tips_not_support when this
        // line is reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
