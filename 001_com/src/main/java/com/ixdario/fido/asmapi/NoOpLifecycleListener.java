/*
 * Lifecycle listener whose start, stop and destroy callbacks all do nothing, for places that need
 * a listener but no reaction.
 */
package com.ixdario.fido.asmapi;

import com.bumptech.glide.manager.LifecycleListener;

public class NoOpLifecycleListener implements LifecycleListener {
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
