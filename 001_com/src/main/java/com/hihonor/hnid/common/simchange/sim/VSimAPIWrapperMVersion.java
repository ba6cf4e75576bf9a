package com.hihonor.hnid.common.simchange.sim;

import java.lang.reflect.Method;

/**
 * The SIM's own number as the network registered it (IMPU), read through the ROM's telephony manager where it has
 * that method; "" elsewhere.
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
}
