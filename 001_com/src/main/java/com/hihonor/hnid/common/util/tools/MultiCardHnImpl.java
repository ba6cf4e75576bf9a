/*
 * Gives the MultiCard operations a per-subscription implementation by reaching the multi-SIM
 * telephony classes through reflection instead of compile-time references. Each query first gets a
 * manager object from a static getDefault factory looked up by class name. It then looks up the
 * named method and invokes it, passing the subscription id as a primitive int argument. Failures
 * are logged by exception class name only and turned into fallback values, so the string queries
 * never return null. Three operations return a fixed 0 without any lookup, and getInstance hands
 * out one shared instance.
 */
package com.hihonor.hnid.common.util.tools;

import android.app.PendingIntent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tools.card.MultiCard;

import java.lang.reflect.InvocationTargetException;

public class MultiCardHnImpl implements MultiCard {
    private static final int SUB0 = -1;
    /**
     * Log tag passed to every LogX call in this class.
     */
    private static final String TAG = "MutiCardHnImpl";
    /**
     * Lazily created shared instance, read and written only while the class monitor is held in
     * getInstance.
     */
    private static MultiCardHnImpl instance = null;

    /**
     * The method is static synchronized and also locks MultiCardHnImpl.class, which is the same
     * monitor, so concurrent first calls still create exactly one instance.
     */
    public static synchronized MultiCardHnImpl getInstance() {
        MultiCardHnImpl multiCardHnImpl;
        synchronized (MultiCardHnImpl.class) {
            if (instance == null) {
                instance = new MultiCardHnImpl();
            }
            multiCardHnImpl = instance;
        }
        return multiCardHnImpl;
    }

    /**
     * Returns the object produced by MSimSmsManager.getDefault(), or null when the class or method
     * is absent or the call throws. The result is not cached, so each call repeats the class
     * lookup.
     */
    public static Object getMSimSmsManager() {
        Object msimSmsManager = null;
        try {
            Class<?> smsClass = Class.forName("android.telephony.MSimSmsManager");
            // The receiver passed to invoke is ignored for a static method. getDeclaredMethod only
            // finds methods declared on MSimSmsManager itself, not inherited ones.
            msimSmsManager = smsClass.getDeclaredMethod("getDefault", new Class[0]).invoke(smsClass, new Object[0]);
            return msimSmsManager;
        } catch (Exception e) {
            LogX.i(TAG, " getMSimSmsManager wrong " + e.getClass().getSimpleName(), true);
            return msimSmsManager;
        }
    }

    @Override
    public void sendTextMessage(String destAddr, String scAddr, String text, PendingIntent sentIntent, PendingIntent deliveryIntent, int subId) {
        // Must stay aligned pairwise with clazzs; the boxed subId matches the Integer.TYPE slot,
        // which denotes the primitive int parameter.
        Object[] objects = {destAddr, scAddr, text, sentIntent, deliveryIntent, Integer.valueOf(subId)};
        Class[] clazzs = {String.class, String.class, String.class, PendingIntent.class, PendingIntent.class, Integer.TYPE};
        // Only these four exception types are caught, so other unchecked exceptions thrown during
        // lookup propagate to the caller.
        try {
            // A null manager means the class could not be loaded; the send is then skipped without
            // any log line here.
            Object manager = getDefaultMSimSmsManager();
            if (manager != null) {
                // The lookup uses the manager's runtime class and needs the exact six-parameter
                // signature. A method inherited from a superclass is not found and ends as a
                // logged NoSuchMethodException.
                manager.getClass().getDeclaredMethod("sendTextMessage", clazzs).invoke(manager, objects);
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (IllegalAccessException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public String getLine1Number(int subId) {
        String phoneNumber;
        Class[] clazzs = {Integer.TYPE};
        Object[] objs = {Integer.valueOf(subId)};
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                // getMethod, unlike getDeclaredMethod, also finds public methods inherited by the
                // manager's runtime class. A non-String result fails the cast and falls into the
                // general Exception branch.
                phoneNumber = (String) manager.getClass().getMethod("getLine1Number", clazzs).invoke(manager, objs);
            } else {
                phoneNumber = "";
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "MutiCardHnImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
            phoneNumber = "";
        } catch (NullPointerException e) {
            LogX.e(TAG, "MutiCardHnImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
            phoneNumber = "";
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "MutiCardHnImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
            phoneNumber = "";
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "MutiCardHnImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
            phoneNumber = "";
        } catch (Exception e) {
            LogX.e(TAG, "MutiCardHnImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
            phoneNumber = "";
        }
        // For example, a device without MSimTelephonyManager yields a null manager, so phoneNumber
        // becomes "" and that is what is returned.
        return phoneNumber != null ? phoneNumber : "";
    }

    @Override
    public String getSubscriberId(int subId) {
        String subscriberId;
        Class[] clazzs = {Integer.TYPE};
        Object[] subIds = {Integer.valueOf(subId)};
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                subscriberId = (String) manager.getClass().getMethod("getSubscriberId", clazzs).invoke(manager, subIds);
            } else {
                subscriberId = "";
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
            subscriberId = "";
        } catch (NullPointerException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
            subscriberId = "";
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
            subscriberId = "";
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
            subscriberId = "";
        } catch (Exception e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
            subscriberId = "";
        }
        return subscriberId != null ? subscriberId : "";
    }

    @Override
    public String getDeviceId(int subId) {
        String deviceId;
        Class[] clazzs = {Integer.TYPE};
        Object[] subIds = {Integer.valueOf(subId)};
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                deviceId = (String) manager.getClass().getMethod("getDeviceId", clazzs).invoke(manager, subIds);
            } else {
                deviceId = "";
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
            deviceId = "";
        } catch (NullPointerException e) {
            LogX.e(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
            deviceId = "";
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
            deviceId = "";
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
            deviceId = "";
        } catch (Exception e) {
            LogX.e(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
            deviceId = "";
        }
        return deviceId != null ? deviceId : "";
    }

    @Override
    public String getSimOperator(int subId) {
        String simOperator;
        Class[] clazzs = {Integer.TYPE};
        Object[] subIds = {Integer.valueOf(subId)};
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                simOperator = (String) manager.getClass().getMethod("getSimOperator", clazzs).invoke(manager, subIds);
            } else {
                simOperator = "";
            }
        } catch (NullPointerException e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        } catch (Exception e) {
            LogX.e(TAG, "getSimOperator exception:" + e.getClass().getSimpleName(), true);
            simOperator = "";
        }
        return simOperator != null ? simOperator : "";
    }

    @Override
    public int getSimState(int subId) {
        int simstate;
        // The preset default is kept when the manager is missing or reflection fails. For example,
        // subId -1 with no manager returns 5, and subId 1 with no manager returns 0.
        if (subId == -1) {
            simstate = 5;
        } else {
            simstate = 0;
        }
        Class[] clazzs = {Integer.TYPE};
        Object[] objects = {Integer.valueOf(subId)};
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                // If the invoked method returns null, unboxing throws NullPointerException, which
                // is caught, so the preset default is returned. Reflection errors not listed
                // separately, such as InvocationTargetException, end in the general Exception
                // branch.
                simstate = ((Integer) manager.getClass().getDeclaredMethod("getSimState", clazzs).invoke(manager, objects)).intValue();
            }
        } catch (IllegalAccessException e) {
            LogX.e(TAG, " IllegalAccessException wrong " + e.getClass().getSimpleName(), true);
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, " NoSuchMethodException wrong " + e.getClass().getSimpleName(), true);
        } catch (NullPointerException e) {
            LogX.e(TAG, " NullPointerException wrong " + e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, " IllegalArgumentException wrong " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, " getSimState wrong " + e.getClass().getSimpleName(), true);
        }
        return simstate;
    }

    @Override
    public int getIccCardStatus(int subId) {
        // Returns 0 for every subscription without consulting any manager.
        return 0;
    }

    @Override
    public int getPhoneType(int subId) {
        // Returns 0 for every subscription without consulting any manager.
        return 0;
    }

    /**
     * Behaves the same as getMSimSmsManager apart from its log message; sendTextMessage calls this
     * one.
     */
    public static Object getDefaultMSimSmsManager() {
        Object msimSmsManager = null;
        try {
            Class<?> smsClass = Class.forName("android.telephony.MSimSmsManager");
            msimSmsManager = smsClass.getDeclaredMethod("getDefault", new Class[0]).invoke(smsClass, new Object[0]);
            return msimSmsManager;
        } catch (Exception e) {
            LogX.i(TAG, " getDegaultMSimSmsManager wrong " + e.getClass().getSimpleName(), true);
            return msimSmsManager;
        }
    }

    /**
     * Returns the MSimTelephonyManager.getDefault() result, or null on any failure. Each query
     * calls this afresh, so no manager is held between calls.
     */
    public static Object getDefaultMSimTelephonyManager() {
        Object msimTelephonyManager = null;
        try {
            Class<?> telephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            msimTelephonyManager = telephonyClass.getDeclaredMethod("getDefault", new Class[0]).invoke(telephonyClass, new Object[0]);
            return msimTelephonyManager;
        } catch (Exception e) {
            LogX.i(TAG, " getDefaultMSimTelephonyManager wrong " + e.getClass().getSimpleName(), true);
            return msimTelephonyManager;
        }
    }

    @Override
    public int getDefaultSubscription() {
        // -1 survives only when reflection throws before the assignment, while a missing manager
        // gives 0. For example, an absent class returns 0, but a manager lacking
        // getDefaultSubscription returns -1.
        int sub = -1;
        try {
            Object manager = getDefaultMSimTelephonyManager();
            if (manager != null) {
                // Unboxing a null result throws NullPointerException before sub is assigned, so
                // that case also returns -1.
                sub = ((Integer) manager.getClass().getMethod("getDefaultSubscription", new Class[0]).invoke(manager, new Object[0])).intValue();
            } else {
                sub = 0;
            }
            return sub;
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, " NoSuchMethodException wrong " + e.getClass().getSimpleName(), true);
            return sub;
        } catch (NullPointerException e) {
            LogX.e(TAG, " NullPointerException wrong " + e.getClass().getSimpleName(), true);
            return sub;
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, " IllegalArgumentException wrong " + e.getClass().getSimpleName(), true);
            return sub;
        } catch (InvocationTargetException e) {
            LogX.e(TAG, " InvocationTargetException wrong " + e.getClass().getSimpleName(), true);
            return sub;
        } catch (Exception exceptionGetDefaultSub) {
            LogX.e(TAG, " Exception wrong " + exceptionGetDefaultSub.getClass().getSimpleName(), true);
            return sub;
        }
    }

    @Override
    public int getPreferredDataSubscription() {
        // Returns 0 without any lookup, independent of the device's subscriptions.
        return 0;
    }
}
