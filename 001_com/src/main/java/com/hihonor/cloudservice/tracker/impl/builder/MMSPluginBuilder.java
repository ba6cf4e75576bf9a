/*
 * Sends a single string value to an MMSTracker instead of a field map. The caller sets a context
 * and a value, build attaches the tracker when missing, and apply passes the context, event id,
 * value and immediate-report flag. apply never passes the inherited report map, so entries put
 * into it are not reported.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;

import com.hihonor.cloudservice.tracker.impl.scenes.MMSTracker;

/**
 * MMSPluginBuilder
 */
public class MMSPluginBuilder extends BaseBuilder<MMSTracker> {
    private Context context;

    private String value;

    private boolean isReportNow = false;

    /**
     * getContext
     *
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * getValue
     *
     * @return String
     */
    public String getValue() {
        return value;
    }

    @Override
    public void apply() {
        // build must run first, since getTarget is used without a check. The context and value are
        // read through the getters and are not checked for null here.
        getTarget().apply(getContext(), getEventId(), getValue(), isReportNow);
    }

    @Override
    public BaseBuilder<MMSTracker> build() {
        if (getTarget() == null) {
            setTarget(new MMSTracker());
        }
        return this;
    }

    /**
     * setContext
     *
     * @param context context
     * @return MMSPluginBuilder
     */
    public MMSPluginBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * setValue
     *
     * @param value value
     * @return MMSPluginBuilder
     */
    public MMSPluginBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * setIsReportNow
     *
     * @param isReportNow isReportNow
     * @return MMSPluginBuilder
     */
    public MMSPluginBuilder isReportNow(boolean isReportNow) {
        this.isReportNow = isReportNow;
        return this;
    }
}
