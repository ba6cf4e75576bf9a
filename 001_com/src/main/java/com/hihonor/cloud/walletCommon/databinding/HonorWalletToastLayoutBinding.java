/*
 * Gives ViewBinding a LinearLayout root. getRoot returns the field exactly as stored, so it
 * returns null until something assigns rootView.
 */
package com.hihonor.cloud.walletCommon.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final
class HonorWalletToastLayoutBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
