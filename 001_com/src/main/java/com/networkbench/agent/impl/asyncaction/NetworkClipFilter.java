/*
 * Clips trace units on a thread once any network unit there has ended after its root ended.
 * shouldClip marks the thread at the first such network unit but keeps that unit. After that,
 * later network units on the thread are clipped, and shouldClipAfterRoot clips non-network units
 * too. Example: with a root exit of 1000, a network unit ending at 1200 is kept and sets the mark,
 * and the next network unit is clipped.
 */
package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.data.type.UnitType;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.util.LogUtils;

public class NetworkClipFilter implements UnitClipFilter {

    private static final String TAG = "NBSAgent.ClipNetwork";

    /**
     * One mark per thread; nothing in this class clears it.
     */
    private ThreadLocal<Object> exitFlag = new ThreadLocal<>();

    @Override
    public boolean shouldClip(NBSUnit unit, NBSUnit root) {
        if (unit.unitType != UnitType.UNIT_TYPE_FOR_NETWORK) {
            return false;
        }

        if (exitFlag.get() != null) {
            LogUtils.error(TAG, "local exit network unit exceed root exitTime, clip this network");
            return true;
        }

        if (unit.exitTimestamp > root.exitTimestamp) {
            exitFlag.set(new Object());
            LogUtils.debug(TAG, "tag local thread has over root exitTime network");
        }

        return false;
    }

    @Override
    public boolean shouldClipAfterRoot(NBSUnit unit) {
        if (unit.unitType == UnitType.UNIT_TYPE_FOR_NETWORK) {
            return false;
        }

        if (exitFlag.get() != null) {
            LogUtils.error(TAG, "local exit network unit exceed root exitTime, clip behind normal unit");
            return true;
        }
        return false;
    }

}
