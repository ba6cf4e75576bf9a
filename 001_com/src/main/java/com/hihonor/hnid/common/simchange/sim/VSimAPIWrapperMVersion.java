package com.hihonor.hnid.common.simchange.sim;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;

/**
 * The SIM's own number as the network registered it (IMPU), read through the ROM's telephony manager where it has
 * that method; "" elsewhere. Also the country of the SIM in a slot.
 */
public class VSimAPIWrapperMVersion {
    private static final Class<?> TELEPHONY_MANAGER = VSimAPIWrapper.getClass("android.telephony.TelephonyManager");

    private static final Method GET_DEFAULT = VSimAPIWrapper.getMethod(TELEPHONY_MANAGER, "getDefault");

    private static final Method GET_LINE1_NUMBER_FROM_IMPU = VSimAPIWrapper.getMethod(TELEPHONY_MANAGER,
        "getLine1NumberFromImpu", int.class);

    private static VSimAPIWrapperMVersion sInstance;

    private VSimAPIWrapperMVersion() {
    }

    public static synchronized VSimAPIWrapperMVersion getDefault() {
        if (sInstance == null) {
            sInstance = new VSimAPIWrapperMVersion();
        }
        return sInstance;
    }

    public String getLine1NumberFromImpu(int slotIndex) {
        Object manager = VSimAPIWrapper.invoke(null, GET_DEFAULT);
        Object number = manager == null ? null
            : VSimAPIWrapper.invoke(manager, GET_LINE1_NUMBER_FROM_IMPU, slotIndex);
        return number instanceof String ? (String) number : "";
    }

    /**
     * The ISO country code of the SIM in the slot (0 or 1); "" without a SIM there or without the permission to
     * read the subscriptions.
     */
    public String getSimCountryIso(Context context, int slotIndex) {
        try {
            SubscriptionManager manager = context.getSystemService(SubscriptionManager.class);
            SubscriptionInfo info = manager == null ? null
                : manager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            String iso = info == null ? null : info.getCountryIso();
            return iso == null ? "" : iso;
        } catch (SecurityException e) {
            LogX.i("VSimAPIWrapperMVersion", "getSimCountryIso no permission", true);
            return "";
        }
    }
}
