/*
 * Reports an API maintenance event with type 1 when statistics are enabled and the builder is an
 * ApiMaintenanceBuilder, taking the event id and report map from that builder.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.hutils.RomPropertiesUtil;
import com.hihonor.cloudservice.tracker.impl.builder.ApiMaintenanceBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class APIMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "APIMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
        LogX.i(LOG_TAG, "use APIMaintenanceTracker report",
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        // The start log is written before this check, so it appears even when statistics are
        // disabled and nothing is reported.
        if (!RomPropertiesUtil.isEnableStat()) {
            return;
        }
        // A builder of any other type is ignored without error.
        if (baseBuilder instanceof ApiMaintenanceBuilder) {
            ApiMaintenanceBuilder apiMaintenanceBuilder = (ApiMaintenanceBuilder) baseBuilder;
            onEvent(1, apiMaintenanceBuilder.getEventId(), apiMaintenanceBuilder.getReportMap());
        }
    }
}
