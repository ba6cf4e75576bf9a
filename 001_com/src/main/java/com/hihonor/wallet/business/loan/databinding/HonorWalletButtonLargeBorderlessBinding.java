/*
 * Binds a layout whose root is itself the button: inflate builds
 * R.layout.honor_wallet_button_large_borderless, and bind casts that root to HwButton and stores
 * it as both rootView and walletButton.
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

public final class HonorWalletButtonLargeBorderlessBinding implements ViewBinding {
    @NonNull
    public final HwButton rootView;
    /**
     * Same object as rootView, because the layout root is the button itself.
     */
    @NonNull
    public final HwButton walletButton;

    public HonorWalletButtonLargeBorderlessBinding(@NonNull HwButton rootView, @NonNull HwButton walletButton) {
        this.rootView = rootView;
        this.walletButton = walletButton;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public HwButton getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static HonorWalletButtonLargeBorderlessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * viewGroup must be non-null whenever attachToParent is true, because addView is then called
     * on it.
     */
    @NonNull
    public static HonorWalletButtonLargeBorderlessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and attaching is
        // done explicitly below.
        View rootView = inflater.inflate(R.layout.honor_wallet_button_large_borderless, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static HonorWalletButtonLargeBorderlessBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView, and a non-HwButton
        // root throws ClassCastException.
        if (rootView != null) {
            HwButton hwButton = (HwButton) rootView;
            return new HonorWalletButtonLargeBorderlessBinding(hwButton, hwButton);
        }
        throw new NullPointerException("rootView");
    }
}
