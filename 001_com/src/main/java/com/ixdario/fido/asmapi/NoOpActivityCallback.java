/*
 * Implements the activity callback with an empty onActivityCreated, so nothing happens.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;

public final class NoOpActivityCallback implements ActivityLifecycleCallback {

    @Override
    public void onActivityCreated(Activity activity) {
        // no-op
    }
}
