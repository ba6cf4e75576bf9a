/*
 * Static entry points that forward every SIM query to the object returned by
 * SIMUtils.getInstance(), passing the slot index through unchanged.
 */
package com.hihonor.hnid.common.simchange.sim;

import android.content.Context;

public class Utils {
    public static final int SUB_FIRST = 0;
    public static final int SUB_SECOND = 1;
    public static final int SUB_UNKNOWN = -1;

    /**
     * Delegates to getSubscriberId; with SingleSim that value is the SIM serial number.
     */
    public static String getSIMSerialNumber(Context context, int slotId) {
        return SIMUtils.getInstance().getSubscriberId(context, slotId);
    }

    public static int getSimState(Context context, int slotId) {
        return SIMUtils.getInstance().getSimState(context, slotId);
    }

    public static boolean isMultiSimEnabled() {
        return SIMUtils.getInstance().isMultiSimEnabled();
    }
}
