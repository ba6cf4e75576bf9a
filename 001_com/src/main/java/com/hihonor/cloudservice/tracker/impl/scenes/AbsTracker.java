/*
 * Serves as the base for the scene trackers. Each onEvent form hands the event to the shared
 * analytics instance from TrackerStarter and then logs what was sent. onReportNow asks that same
 * instance to flush a given type. Subclasses decide in apply how a builder becomes one of these
 * calls.
 */
package com.hihonor.cloudservice.tracker.impl.scenes;

import android.content.Context;

import com.hihonor.cloudservice.tracker.TrackerStarter;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.LinkedHashMap;

public abstract class AbsTracker implements ITrackerScene {
    private static final String LOG_TAG = "AbsTracker";

    /**
     * Each subclass checks the builder's concrete type itself; the generic signature does not
     * restrict which builder arrives.
     */
    public abstract <T extends AbsTracker> void apply(BaseBuilder<T> baseBuilder);

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.ITrackerScene
    public void onEvent(String eventId, LinkedHashMap<String, String> content) {
        TrackerStarter.getAnalyticsInstance().onEvent(eventId, content);
        // Logging comes after forwarding, so a failure while building the log text cannot stop the
        // event from being handed over.
        LogX.i(LOG_TAG, "report_content:eventId:" + eventId + " ,content :" + content.toString(),
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
    }

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.ITrackerScene
    public void onReportNow(int type) {
        // Asks the analytics instance to report queued events of this type immediately.
        TrackerStarter.getAnalyticsInstance().onReport(type);
    }

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.ITrackerScene
    public void onEvent(int type, String eventId, LinkedHashMap<String, String> content) {
        TrackerStarter.getAnalyticsInstance().onEvent(type, eventId, content);
        LogX.i(LOG_TAG,
                "report_content:type:" + type + ",eventId: " + eventId + " ,content :" + content.toString(),
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
    }

    @Override // com.hihonor.cloudservice.tracker.impl.scenes.ITrackerScene
    public void onEvent(Context context, String key, String value) {
        TrackerStarter.getAnalyticsInstance().onEvent(context, key, value);
        LogX.i(LOG_TAG, "report_content:key:" + key + " ,value :" + value,
                BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
    }
}
