package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.qihoo360.replugin.RePluginEventCallbacks;

import java.util.LinkedHashMap;

/**
 * Hands the plug-in framework's events to the host's analytics, which honours the network
 * agreement.
 */
public class MmsTrackerListener extends RePluginEventCallbacks {
    public MmsTrackerListener(Context context) {
        super(context);
    }

    @Override
    public void c(String eventId, LinkedHashMap<String, String> values, boolean now) {
        TrackerHandler.checkAllowNetWorkEvent(mContext, eventId, values, now);
    }
}
