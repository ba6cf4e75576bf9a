package com.hihonor.cloudservice.tracker.impl.scenes;

import android.content.Context;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;

import java.util.LinkedHashMap;

public class MMSTracker extends AbsTracker {
    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
    }

    /**
     * When z is true, events of type i are flushed after recording.
     */
    public void apply(int i, String str, LinkedHashMap<String, String> linkedHashMap, boolean z) {
        onEvent(i, str, linkedHashMap);
        if (z) {
            onReportNow(i);
        }
    }

    /**
     * The key/value form always flushes type 0 when z is true.
     */
    public void apply(Context context, String str, String str2, boolean z) {
        onEvent(context, str, str2);
        if (z) {
            onReportNow(0);
        }
    }
}
