/*
 * Sends a request maintenance event through the untyped onEvent form, taking the event id and
 * report data map from a RequestMaintenanceBuilder.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.RequestMaintenanceBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class RequestMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "RequestMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
        LogX.i(LOG_TAG, "use RequestMaintenanceTracker report",
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        // There is no statistics-enabled check and no type argument here. Builders of any other
        // class are ignored after the log line.
        if (baseBuilder instanceof RequestMaintenanceBuilder) {
            RequestMaintenanceBuilder requestMaintenanceBuilder = (RequestMaintenanceBuilder) baseBuilder;
            onEvent(requestMaintenanceBuilder.getEventId(), requestMaintenanceBuilder.getReportDataMap());
        }
    }
}
