package com.hihonor.mms.datacollector;

import android.content.Context;

/**
 * Event tracking of the plug-in; DispatchRunnable hands it the context to use.
 */
public final class EventTrackManager {
    public Context context;

    public static void initWithContext(EventTrackManager manager, Context context) {
        manager.context = context.getApplicationContext();
    }
}
