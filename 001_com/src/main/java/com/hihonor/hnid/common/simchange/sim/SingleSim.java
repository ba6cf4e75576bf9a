/*
 * Reports SIM state and serial number for a single-SIM device by asking the platform
 * TelephonyManager, ignoring the slot index each method receives; exceptions are logged by class
 * name only and replaced with fallback values.
 */
package com.hihonor.hnid.common.simchange.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.hihonor.hnid.common.util.log.LogX;

public class SingleSim implements ISim {
    private static final String TAG = "SingleSim";

    @Override
    public int getSimState(Context ctx, int slotId) {
        // A missing telephony service throws here and is caught, so callers get -1 rather than an
        // exception.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
            return telephonyManager.getSimState();
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return -1;
        }
    }

    @Override
    public String getSubscriberId(Context ctx, int slotId) {
        String serialNumber = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
            // 5 is TelephonyManager.SIM_STATE_READY; in any other state the empty string is
            // returned instead of a serial.
            if (telephonyManager != null && telephonyManager.getSimState() == 5) {
                return telephonyManager.getSimSerialNumber();
            }
            return serialNumber;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return "";
        }
    }

    @Override // com.hihonor.hnid.common.simchange.sim.ISim
    public boolean isMultiSimEnabled() {
        return false;
    }
}
