/*
 * Routes system back presses into an OnFastClickListener, so back runs the same handler as a
 * click.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import androidx.activity.OnBackPressedCallback;

import com.hihonor.iap.core.api.OnFastClickListener;

/**
 * Customizes the callback triggered by BackEvent
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    private final OnFastClickListener listener;

    public BackPressedCallback(OnFastClickListener listener) {
        // Enabled at construction, so it intercepts back as soon as it is registered.
        super(true); // default to enabled
        this.listener = listener;
    }

    @Override
    public void handleOnBackPressed() {
        // No view triggered this event, so the listener receives null.
        this.listener.onClick(null);
    }

}
