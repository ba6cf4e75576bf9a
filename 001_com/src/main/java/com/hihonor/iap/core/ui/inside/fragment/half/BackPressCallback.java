/*
 * Forwards the activity's back press to a click listener: the callback is created enabled, and
 * each back press calls the listener's onClick with a null view.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import androidx.activity.OnBackPressedCallback;

import com.hihonor.iap.core.api.OnFastClickListener;

public final class BackPressCallback extends OnBackPressedCallback {

    public final OnFastClickListener clickListener;

    public BackPressCallback(OnFastClickListener listener) {
        super(true);
        clickListener = listener;
    }

    @Override
    public final void handleOnBackPressed() {
        clickListener.onClick(null);
    }
}
