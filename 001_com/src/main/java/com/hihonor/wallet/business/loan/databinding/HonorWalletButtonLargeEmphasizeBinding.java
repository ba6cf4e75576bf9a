/*
 * Binds a layout whose root is a single HwButton: inflation goes through inflateAttached, which
 * hands the root to bind, and bind wraps that one root in both button fields.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.wallet.business.loan.R;

public final class HonorWalletButtonLargeEmphasizeBinding implements ViewBinding {

    @NonNull
    public final HwButton buttonPrimary;

    @NonNull
    public final HwButton buttonSecondary;
    public HonorWalletButtonLargeEmphasizeBinding(@NonNull HwButton buttonPrimary, @NonNull HwButton buttonSecondary) {
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    @NonNull
    public HwButton getRoot() {
        // The root is the inflated button itself, the same object held by buttonSecondary.
        return buttonPrimary;
    }

    @NonNull
    public static HonorWalletButtonLargeEmphasizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static HonorWalletButtonLargeEmphasizeBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view itself when asked, so the root is already
        // in the parent before bind runs.
        View root = inflater.inflate(R.layout.honor_wallet_button_large_emphasize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorWalletButtonLargeEmphasizeBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be an HwButton; both fields then point at this
        // one view.
        HwButton btn = (HwButton) view;
        HwButton button2 = btn;
        return new HonorWalletButtonLargeEmphasizeBinding(btn, button2);
    }
}
