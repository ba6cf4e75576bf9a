/*
 * Reads the phone number of a SIM slot, first from one SIM wrapper and then from a second one
 * reading the IMPU, and strips a leading +86 or 0086.
 */
package com.huawei.hwid20.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.simchange.sim.MSimAPIWrapper;

public class CoreUtil {
    private static final String TAG = "CoreUtil";

    public static String getPhoneNumber(Context context, int slotId) {
        LogX.i(TAG, "Enter getPhoneNumber", true);
        String phoneNumber = "";
        try {
            phoneNumber = MSimAPIWrapper.from(context).getLine1Number(slotId);
            if (TextUtils.isEmpty(phoneNumber)) {
                LogX.i(TAG, "phoneNumber is null", true);
                phoneNumber = VSimAPIWrapperMVersion.getDefault().getLine1NumberFromImpu(slotId);
            }
            // Example: "+8612345" and "008612345" both come back as "12345"; numbers without these
            // prefixes are returned as they are.
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }
            return phoneNumber.startsWith("0086") ? phoneNumber.substring(4) : phoneNumber;
        } catch (Exception e) {
            LogX.e(TAG, "getPhoneNumber: " + e.getClass().getSimpleName(), true);
            return phoneNumber;
        }
    }
}
