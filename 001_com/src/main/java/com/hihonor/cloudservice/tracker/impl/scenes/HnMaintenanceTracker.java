package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;

import java.util.LinkedHashMap;

public class HnMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "HnMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
    }

    /**
     * When z is true, events of type i are flushed right after this one is recorded.
     */
    public void apply(int i, String str, LinkedHashMap<String, String> linkedHashMap, boolean z) {
        onEvent(i, str, linkedHashMap);
        if (z) {
            onReportNow(i);
        }
    }
}
