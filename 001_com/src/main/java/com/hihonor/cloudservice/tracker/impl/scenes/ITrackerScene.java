package com.hihonor.cloudservice.tracker.impl.scenes;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Three event forms (typed map, untyped map, and key/value with a context), plus an immediate
 * flush for one type.
 */
public interface ITrackerScene {
    void onEvent(int i, String str, LinkedHashMap<String, String> linkedHashMap);

    void onEvent(Context context, String str, String str2);

    void onEvent(String str, LinkedHashMap<String, String> linkedHashMap);

    void onReportNow(int i);
}
