/*
 * Reaches a multi-SIM telephony class by reflection and exposes its line-number lookup. The static
 * block resolves the class and its methods once. getInstance lazily creates one shared wrapper
 * around the object returned by from(context), and getLine1Number invokes the looked-up method on
 * that object.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapper;
import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Method;

public class MSimApiWrapper {
    public static final Class<?> telephonyManagerClass;
    public static final Method fromMethod;
    public static MSimApiWrapper instance;
    public static final Method isMultiSimEnabledMethod;
    public static final Method getLine1NumberMethod;
    public Object wrapped;

    static {
        telephonyManagerClass = VSimAPIWrapper.getClass("android.telephony.MSimTelephonyManager");
        fromMethod = VSimAPIWrapper.getMethod(telephonyManagerClass, "from", Context.class);
        isMultiSimEnabledMethod = VSimAPIWrapper.getMethod(telephonyManagerClass, "isMultiSimEnabled");
        getLine1NumberMethod = VSimAPIWrapper.getMethod(telephonyManagerClass, "getLine1Number", Integer.TYPE);
    }

    public static MSimApiWrapper getInstance(Context context) {
        LogX.i("MSimAPIWrapper", "Enter from", true);
        // The lock is on VSimAPIWrapperMVersion.class, so this singleton shares it with any other
        // code synchronizing on that class.
        synchronized (VSimAPIWrapperMVersion.class) {
            if (instance == null) {
                instance = new MSimApiWrapper();
                // A null receiver makes the reflective call static; only the context from the
                // first call is kept, later contexts are ignored.
                instance.wrapped = VSimAPIWrapper.invoke(null, fromMethod, new Object[]{context});
            }
            return instance;
        }
    }

    public String getLine1Number(int subscriptionId) {
        LogX.i("MSimAPIWrapper", "Enter getLine1Number", true);
        if (getLine1NumberMethod == null) {
            LogX.i("MSimAPIWrapper", "method getLine1NumberFromImpu not found", true);
            return "";
        }
        Object returnValue = VSimAPIWrapper.invoke(this.wrapped, getLine1NumberMethod, new Object[]{Integer.valueOf(subscriptionId)});
        // A null result becomes an empty string, matching the missing-method case.
        return returnValue != null ? (String) returnValue : "";
    }
}
