/*
 * Sends map-based MMS records. build attaches an MMSTracker when none is set, and apply passes the
 * type, event id, report map and immediate-report flag straight to it, so build must come first.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import com.hihonor.cloudservice.tracker.impl.scenes.MMSTracker;

/**
 * MMSBuilder
 *
 */
public class MMSBuilder extends BaseBuilder<MMSTracker> {
    private int type = 0;

    /**
     * Defaults to false, so records are not flagged for immediate sending unless isReportNow(true)
     * is called.
     */
    private boolean isReportNow = false;

    @Override
    public void apply() {
        getTarget().apply(type, getEventId(), getReportDataMap(), isReportNow);
    }

    @Override
    public BaseBuilder<MMSTracker> build() {
        if (getTarget() == null) {
            setTarget(new MMSTracker());
        }
        return this;
    }

    /**
     * setType
     *
     * @param type type
     * @return MMSBuilder
     */
    public MMSBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * setIsReportNow
     *
     * @param isReportNow isReportNow
     * @return MMSBuilder
     */
    public MMSBuilder isReportNow(boolean isReportNow) {
        this.isReportNow = isReportNow;
        return this;
    }
}
