/*
 * Reports an IAP maintenance event whose type comes from the IAPMaintenanceBuilder itself, rather
 * than the fixed type 1 used by the API and error trackers.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.IAPMaintenanceBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class IAPMaintenanceTracker extends AbsTracker {
    private static final String LOG_TAG = "IAPMaintenanceTracker";

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker
    public <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder) {
        LogX.i(LOG_TAG, "use IAPMaintenanceTracker report",
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        // Unlike those trackers, there is no statistics-enabled check here. Any builder that is
        // not an IAPMaintenanceBuilder is ignored after the log line.
        if (baseBuilder instanceof IAPMaintenanceBuilder) {
            IAPMaintenanceBuilder iAPMaintenanceBuilder = (IAPMaintenanceBuilder) baseBuilder;
            onEvent(iAPMaintenanceBuilder.getType(), iAPMaintenanceBuilder.getEventId(), iAPMaintenanceBuilder.getReportDataMap());
        }
    }
}
