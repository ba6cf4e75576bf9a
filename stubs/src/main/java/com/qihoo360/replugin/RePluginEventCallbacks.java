// Stand-in for com.qihoo360.replugin.RePluginEventCallbacks of the RePlugin plug-in host library (not served by any
// registry): the receiver of the framework's events. By default an event is only logged.
package com.qihoo360.replugin;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;

public class RePluginEventCallbacks {
    protected final Context mContext;

    public RePluginEventCallbacks(Context context) {
        mContext = context;
    }

    /**
     * Reports an event with its values, at once when now is true.
     */
    public void c(String eventId, LinkedHashMap<String, String> values, boolean now) {
        Log.i("RePlugin", "event " + eventId + " " + values);
    }
}
