/*
 * Exposes a public, mutable LinearLayout root through ViewBinding; getRoot returns whatever
 * rootView currently holds.
 */
package com.hihonor.personfaceverify.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTimeOutBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
