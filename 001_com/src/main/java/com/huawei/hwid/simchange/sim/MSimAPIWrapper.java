/*
 * Reaches a hidden multi-SIM telephony manager through reflection and wraps it in a single
 * process-wide instance. The class and its methods are looked up once, when the class is loaded.
 * Each query returns a neutral value, false or an empty string, when a method is missing or the
 * call yields null.
 */
package com.huawei.hwid.simchange.sim;

import android.content.Context;

import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapper;
import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;

public class MSimAPIWrapper {
    private static final String CLASS_NAME_MSIMTELEPHONYMANAGER = "android.telephony.MSimTelephonyManager";
    public static final String TAG = "MSimAPIWrapper";
    private static MSimAPIWrapper sInstance;

    /**
     * These lookups run once at class load; the checks below treat a null Method as unavailable.
     */
    private static final Class<?> CLASS_MSIMTELEPHONYMANAGER = VSimAPIWrapper
            .getClass(CLASS_NAME_MSIMTELEPHONYMANAGER);

    private static final Method METHOD_STATIC_MSIMTELEPHONYMANAGER_FROM = VSimAPIWrapper
            .getMethod(CLASS_MSIMTELEPHONYMANAGER, "from", Context.class);

    private static final Method METHOD_MSIMTELEPHONYMANAGER_ISMULTISIMENABLED = VSimAPIWrapper
            .getMethod(CLASS_MSIMTELEPHONYMANAGER, "isMultiSimEnabled");

    private static final Method METHOD_MSIMTELEPHONYMANAGER_GETLINENUMBER = VSimAPIWrapper
            .getMethod(CLASS_MSIMTELEPHONYMANAGER, "getLine1Number", int.class);

    private Object mMSimTelephonyManager;

    private MSimAPIWrapper() {
    }

    /**
     * Only the first call creates the instance and its manager from the given context; later calls
     * return that same instance whatever context they pass. The lock is the class object of
     * VSimAPIWrapperMVersion, not this class.
     */
    public static MSimAPIWrapper from(Context mContext) {
        LogX.i(TAG, "Enter from", true);
        synchronized (VSimAPIWrapperMVersion.class) {
            if (sInstance == null) {
                sInstance = new MSimAPIWrapper();
                Object result = VSimAPIWrapper
                        .invoke(null, METHOD_STATIC_MSIMTELEPHONYMANAGER_FROM, mContext);
                sInstance.mMSimTelephonyManager = result;
            }
            return sInstance;
        }
    }

    /**
     * Returns false when the method is absent or the reflective call gives null; otherwise it
     * unboxes the Boolean result.
     */
    public boolean isMultiSimEnabled() {
        if (METHOD_MSIMTELEPHONYMANAGER_ISMULTISIMENABLED == null) {
            LogX.i(TAG, "method isMultiSimEnabled not found", true);
            return false;
        }
        Object result = VSimAPIWrapper.invoke(this.mMSimTelephonyManager,
                METHOD_MSIMTELEPHONYMANAGER_ISMULTISIMENABLED);
        if (result != null) {
            return ((Boolean) result).booleanValue();
        }
        return false;
    }

    /**
     * mSimNum is passed as the slot argument to the reflected method; a missing method or a null
     * result both give an empty string.
     */
    public String getLine1Number(int mSimNum) {
        LogX.i(TAG, "Enter getLine1Number", true);
        if (METHOD_MSIMTELEPHONYMANAGER_GETLINENUMBER == null) {
            LogX.i(TAG, "method getLine1NumberFromImpu not found", true);
            return "";
        }
        Object lineNumber = VSimAPIWrapper
                .invoke(this.mMSimTelephonyManager, METHOD_MSIMTELEPHONYMANAGER_GETLINENUMBER,
                        new Object[]{mSimNum});
        if (lineNumber != null) {
            return (String) lineNumber;
        }
        return "";
    }
}
