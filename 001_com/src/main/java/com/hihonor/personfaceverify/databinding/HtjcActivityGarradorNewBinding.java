/*
 * Exposes a public, mutable FrameLayout root through ViewBinding; getRoot returns whatever
 * rootView currently holds.
 */
package com.hihonor.personfaceverify.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HtjcActivityGarradorNewBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
