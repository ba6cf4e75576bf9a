package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;

import java.util.LinkedHashMap;

public class HnMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "HnMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
    }

    /**
     * When reportNow is true, events of this type are flushed right after this one is recorded.
     */
    public void apply(int type, String eventId, LinkedHashMap<String, String> content, boolean reportNow) {
        onEvent(type, eventId, content);
        if (reportNow) {
            onReportNow(type);
        }
    }
}
