/*
 * Binds a layout whose root is itself the button: inflate builds R.layout.honor_wallet_button, and
 * bind casts that root to DrawableRightCenterButton and stores the one object as both rootView and
 * walletButton.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hihonor.wallet.business.loan.R;
import com.hihonor.wallet.business.loan.views.view.DrawableRightCenterButton;

public final class HonorWalletButtonBinding implements ViewBinding {
    @NonNull
    public final DrawableRightCenterButton rootView;
    /**
     * Same object as rootView, because the layout root is the button itself.
     */
    @NonNull
    public final DrawableRightCenterButton walletButton;

    public HonorWalletButtonBinding(@NonNull DrawableRightCenterButton rootView, @NonNull DrawableRightCenterButton walletButton) {
        this.rootView = rootView;
        this.walletButton = walletButton;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public DrawableRightCenterButton getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static HonorWalletButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * viewGroup must be non-null whenever attachToParent is true, because addView is then called
     * on it.
     */
    @NonNull
    public static HonorWalletButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and any attaching happens explicitly below.
        View rootView = inflater.inflate(R.layout.honor_wallet_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static HonorWalletButtonBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView, and a root of another
        // class throws ClassCastException at the cast.
        if (rootView != null) {
            DrawableRightCenterButton drawableRightCenterButton = (DrawableRightCenterButton) rootView;
            return new HonorWalletButtonBinding(drawableRightCenterButton, drawableRightCenterButton);
        }
        throw new NullPointerException("rootView");
    }
}
