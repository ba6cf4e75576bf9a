package com.hihonor.cloudservice.tracker.impl.scenes;

import android.content.Context;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;

import java.util.LinkedHashMap;

public class MMSTracker extends AbsTracker {
    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
    }

    /**
     * When reportNow is true, events of that type are flushed after recording.
     */
    public void apply(int type, String eventId, LinkedHashMap<String, String> content, boolean reportNow) {
        onEvent(type, eventId, content);
        if (reportNow) {
            onReportNow(type);
        }
    }

    /**
     * The key/value form always flushes type 0 when reportNow is true.
     */
    public void apply(Context context, String key, String value, boolean reportNow) {
        onEvent(context, key, value);
        if (reportNow) {
            onReportNow(0);
        }
    }
}
