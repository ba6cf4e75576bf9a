/*
 * Declares three ways a scene sends an event to analytics (by type and map, by key and value, or
 * by map only), plus a flush by type.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import android.content.Context;

import java.util.LinkedHashMap;

public interface ITrackerScene {
    void onEvent(int type, String eventId, LinkedHashMap<String, String> content);

    void onEvent(Context context, String key, String value);

    void onEvent(String eventId, LinkedHashMap<String, String> content);

    void onReportNow(int type);
}
