/*
 * Builds IAP maintenance records. build attaches an IAPMaintenanceTracker when missing, and the
 * inherited apply passes this whole builder to it, so the type set here travels through getType
 * rather than the report map.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import com.hihonor.cloudservice.tracker.impl.scenes.IAPMaintenanceTracker;

/**
 * IAPMaintenanceBuilder
 *
 */

public class IAPMaintenanceBuilder extends BaseBuilder<IAPMaintenanceTracker> {
    private static final String TAG = "IAPMaintenanceBuilder";
    /**
     * 0 until setType is called.
     */
    private int type;

    @Override
    public BaseBuilder<IAPMaintenanceTracker> build() {
        if (getTarget() == null) {
            setTarget(new IAPMaintenanceTracker());
        }
        return super.build();
    }

    public int getType() {
        return type;
    }

    /**
     * setType
     * @param type 类型
     * @return this
     */
    public IAPMaintenanceBuilder setType(int type) {
        this.type = type;
        return this;
    }
}
