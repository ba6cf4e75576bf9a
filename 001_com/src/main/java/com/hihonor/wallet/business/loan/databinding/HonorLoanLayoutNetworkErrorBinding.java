/*
 * Binds the network-error panel: a ConstraintLayout root holding a button, an image and a tip
 * text. bind looks them up in that order and casts the root once the image is found. It throws a
 * NullPointerException naming the first missing ID. The root serves as both rootView and
 * container.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.R;
import com.hihonor.wallet.business.loan.views.view.CompatButton;

public final class HonorLoanLayoutNetworkErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The field name differs from its resource ID; it is bound to bt_set_network.
     */
    @NonNull
    public final CompatButton retryButton;
    @NonNull
    public final HwImageView networkIcon;
    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final HwTextView tipText;

    public HonorLoanLayoutNetworkErrorBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull CompatButton retryButton,
                                               @NonNull HwImageView networkIcon,
                                               @NonNull ConstraintLayout container,
                                               @NonNull HwTextView tipText) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.networkIcon = networkIcon;
        this.container = container;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutNetworkErrorBinding bind(@NonNull View rootView) {
        int id = R.id.bt_set_network;
        CompatButton retryBtn = ViewBindings.findChildViewById(rootView, id);
        if (retryBtn != null) {
            id = R.id.iv_network;
            HwImageView networkIv = ViewBindings.findChildViewById(rootView, id);
            if (networkIv != null) {
                // The cast sits between lookups, so a wrong root type surfaces only after the
                // button and image have been found.
                final ConstraintLayout cl = (ConstraintLayout) rootView;
                id = R.id.tv_network_tip;
                HwTextView tipTv = ViewBindings.findChildViewById(rootView, id);
                if (tipTv != null) {
                    return new HonorLoanLayoutNetworkErrorBinding(cl, retryBtn, networkIv, cl, tipTv);
                }
            }
        }
        // For example, when the button and image exist but tv_network_tip does not, id holds
        // R.id.tv_network_tip and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
