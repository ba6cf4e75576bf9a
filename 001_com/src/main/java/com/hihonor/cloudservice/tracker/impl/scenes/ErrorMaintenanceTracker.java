/*
 * Reports an error maintenance event with type 1, using the event id and report data map of an
 * ErrorMaintenanceBuilder, but only when RomPropertiesUtil reports statistics as enabled.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.hutils.RomPropertiesUtil;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class ErrorMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "ErrorMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
        LogX.i(LOG_TAG, "use ErrorMaintenanceTracker report",
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        // This is checked after the start log, so the log line appears even when reporting is
        // switched off.
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        // Builders of other types are dropped silently.
        if (baseBuilder instanceof ErrorMaintenanceBuilder) {
            ErrorMaintenanceBuilder errorMaintenanceBuilder = (ErrorMaintenanceBuilder) baseBuilder;
            onEvent(1, errorMaintenanceBuilder.getEventId(), errorMaintenanceBuilder.getReportDataMap());
        }
    }
}
