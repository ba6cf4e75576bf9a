/*
 * Holds the state shared by every tracker builder: the tracker that will send the record, the
 * event id, and an insertion-ordered map of report fields. Subclasses fill the map, override build
 * to attach a tracker, and may override apply to call a different tracker method. The default
 * apply passes the whole builder to the tracker.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.util.Log;

import com.hihonor.cloudservice.tracker.impl.scenes.AbsTracker;

import java.util.LinkedHashMap;

/**
 * BaseBuilder
 *
 */
public abstract class BaseBuilder<T extends AbsTracker> {
    private T target;

    private String eventId;

    /**
     * Starts empty for each builder; setReportDataMap replaces this reference instead of copying
     * entries into it.
     */
    private LinkedHashMap<String, String> reportDataMap = new LinkedHashMap<String, String>();

    /**
     * getTarget
     *
     * @return Target
     */
    public T getTarget() {
        return target;
    }

    /**
     * setTarget
     *
     * @param target target
     * @return BaseBuilder
     */
    public BaseBuilder<T> setTarget(T target) {
        this.target = target;
        return this;
    }

    /**
     * getEventId
     *
     * @return String
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * setEventId
     *
     * @param eventId eventId
     * @return BaseBuilder
     */
    public BaseBuilder<T> setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * getReportDataMap
     *
     * @return LinkedHashMap
     */
    public LinkedHashMap<String, String> getReportDataMap() {
        return reportDataMap;
    }

    /**
     * setReportDataMap
     *
     * @param reportDataMap reportDataMap
     * @return BaseBuilder
     */
    public BaseBuilder<T> setReportDataMap(LinkedHashMap<String, String> reportDataMap) {
        this.reportDataMap = reportDataMap;
        return this;
    }

    /**
     * build
     *
     * @return BaseBuilder
     */
    public BaseBuilder<T> build() {
        return this;
    }

    /**
     * apply
     */
    public void apply() {
        // If build never attached a target, apply only logs an error and sends nothing.
        if (target == null) {
            Log.e("BaseBuilder", "target is null");
            return;
        }
        target.apply(this);
    }
}
