// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The obfuscated client com.aldabex.mobile.fortersdk.b that receives the activity lifecycle events. Fraud tracking
// is not rebuilt: the events are taken and nothing is sent.
package com.aldabex.mobile.fortersdk;

import android.app.Activity;
import android.os.Bundle;

public final class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b b() {
        return INSTANCE;
    }

    public void e(w event, Activity activity, Bundle state) {
    }

    /** The SDK's report of its own failure (message, details): not sent either. */
    public void g(String message, String details) {
    }
}
