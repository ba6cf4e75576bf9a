/*
 * Prepares a BI operation event for a BIOperationTracker along one of three paths, chosen by the
 * with* method called: a context plus raw JSON, a push-token map under the fixed push-token event
 * id, or a caller-given event id and map. Each with* method turns on its own flag, and apply makes
 * one tracker call per flag that is on. build must come first so that getTarget is set.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;

import com.hihonor.cloudservice.tracker.impl.TrackerConfig;
import com.hihonor.cloudservice.tracker.impl.scenes.BIOperationTracker;

import java.util.LinkedHashMap;

/**
 * BIOperationBuilder
 */
public class BIOperationBuilder extends BaseBuilder<BIOperationTracker> {
    private Context context;

    private String json;

    private boolean withParams = false;

    private boolean withPushTokenEvent = false;

    private boolean withEventAndMap = false;

    @Override
    public void apply() {
        // Flags only ever turn on, so after several with* calls apply makes one call per set flag,
        // each using the last event id stored. The push-token and event-and-map paths both hand
        // over whichever map was set last.
        if (withParams) {
            getTarget().apply(context, getEventId(), json);
        }

        if (withPushTokenEvent) {
            getTarget().apply(getEventId(), getReportDataMap());
        }

        if (withEventAndMap) {
            getTarget().apply(getEventId(), getReportDataMap());
        }
    }

    @Override
    public BaseBuilder<BIOperationTracker> build() {
        if (getTarget() == null) {
            setTarget(new BIOperationTracker());
        }
        return this;
    }

    /**
     * withEventAndMap
     *
     * @param eventID eventID
     * @param reportDataMap reportDataMap
     * @return BIOperationBuilder
     */
    public BaseBuilder<BIOperationTracker> withEventAndMap(String eventID, LinkedHashMap<String, String> reportDataMap) {
        setEventId(eventID);
        // The caller's map becomes the builder's map itself, so later changes through either
        // reference are the same change.
        setReportDataMap(reportDataMap);
        withEventAndMap = true;
        return this;
    }

    /**
     * withParams
     *
     * @param context context
     * @param eventID eventID
     * @param json json
     * @return BIOperationBuilder
     */
    public BaseBuilder<BIOperationTracker> withParams(Context context, String eventID, String json) {
        this.context = context;
        setEventId(eventID);
        this.json = json;
        withParams = true;
        return this;
    }

    /**
     * withPushTokenEvent
     *
     * @param reportDataMap reportDataMap
     * @return BIOperationBuilder
     */
    public BaseBuilder<BIOperationTracker> withPushTokenEvent(LinkedHashMap<String, String> reportDataMap) {
        setEventId(TrackerConfig.PushEvent.EVENT_ID_PUSH_TOKEN);
        setReportDataMap(reportDataMap);
        withPushTokenEvent = true;
        return this;
    }
}
