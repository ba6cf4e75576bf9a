// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
// The SDK's event tracker: the events go to the log only (the SDK's own reporting is not rebuilt).
package com.solretix.a;

import android.util.Log;

public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String screen, String event, String detail) {
        Log.d("CardinalEvent", screen + ": " + event + (detail == null ? "" : " " + detail));
    }
}
