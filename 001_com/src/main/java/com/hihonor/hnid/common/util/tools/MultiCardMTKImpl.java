/*
 * Implements the MultiCard per-subscription telephony queries and SMS sending by calling the
 * TelephonyManagerEx and SmsManagerEx extension classes, plus hidden TelephonyManager and
 * SubscriptionManager methods, entirely through reflection so the class still loads where those
 * are absent. Each reflected query fetches the extension manager through
 * getDefaultTelephonyManagerEx, looks up a method taking an int id, invokes it, and falls back to
 * "", 0 or -1 when the manager is null, the call throws or the result is null. getSubscriberId
 * adds a second lookup through getMTKPlmn, and sendTextMessage funnels into the multipart sender.
 * The only shared state is the lazily created singleton.
 */
package com.hihonor.hnid.common.util.tools;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tools.card.MultiCard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MultiCardMTKImpl implements MultiCard {
    private static final String TAG = "mutiCardMTKImpl";
    /**
     * Created on the first getInstance call and never reset here; reads and writes are guarded by
     * the synchronized getter.
     */
    private static MultiCardMTKImpl instance = null;

    private MultiCardMTKImpl() {
    }

    /**
     * Obtains the TelephonyManager instance from its static getDefault, then invokes the hidden
     * getDefaultSim on it. Returns -1 on any failure: a missing class or method, an invocation
     * failure, a null result that fails unboxing, or an Error such as a linkage error, since both
     * Exception and Error are caught.
     */
    private static int getDefaultSimMTK() {
        try {
            Class<?> mClzTelephonyManager = Class.forName("android.telephony.TelephonyManager");
            Method getDefaultSim = mClzTelephonyManager.getDeclaredMethod("getDefaultSim", new Class[0]);
            Method telephonyManagerMethod =
                    mClzTelephonyManager.getDeclaredMethod("getDefault", new Class[0]);
            // A null receiver works here because getDefault is invoked as a static method.
            Object manObject = telephonyManagerMethod.invoke(null);

            // Lets invoke reach getDefaultSim even if it is not public; getDeclaredMethod finds it
            // whatever its visibility.
            getDefaultSim.setAccessible(true);
            return ((Integer) getDefaultSim.invoke(manObject, new Object[0])).intValue();
        } catch (Exception e) {
            LogX.i(TAG, "" + e.getClass().getSimpleName(), true);
        } catch (Error e) {
            LogX.i(TAG, "" + e.getMessage(), true);
        }
        return -1;
    }

    /**
     * Returns the shared TelephonyManagerEx instance, or null when the class or its getDefault
     * method cannot be found or invoked; every caller checks for null and skips its call, so
     * absence becomes the caller's default value.
     */
    private static Object getDefaultTelephonyManagerEx() {
        Object manager = null;
        try {
            Class<?> clazz = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
            Method getDefaultMethod = clazz.getDeclaredMethod("getDefault");
            manager = getDefaultMethod.invoke(clazz);
        } catch (Exception e) {
            LogX.i(TAG, " getDefaultTelephonyManagerEx wrong " + e.getClass().getSimpleName(), true);
        }
        return manager;
    }

    public static synchronized MultiCardMTKImpl getInstance() {
        if (instance == null) {
            instance = new MultiCardMTKImpl();
        }
        return instance;
    }

    /**
     * Converts a subscription id to a SIM slot with SubscriptionManager.getSlotId, then asks
     * TelephonyManagerEx for that slot's operator string. Returns null when the slot is -1, when
     * the extension manager is unavailable, or when one of the four caught reflection exceptions
     * occurs, each logged by name only.
     */
    private String getMTKPlmn(int subId) {
        LogX.i(TAG, "getMTKPlmn", true);
        String result = null;
        try {
            Class<?> classType = Class.forName("android.telephony.SubscriptionManager");
            Method method = classType.getMethod("getSlotId", new Class[]{Integer.TYPE});
            int slotIdTmp = ((Integer) method.invoke(null, new Object[]{Integer.valueOf(subId)})).intValue();
            // A slot of -1 means the subscription maps to no slot, so no operator lookup is
            // attempted and null is returned.
            if (slotIdTmp != -1) {
                Object tem = getDefaultTelephonyManagerEx();
                if (tem != null) {
                    Method method1 = tem.getClass().getMethod("getSimOperator", new Class[]{Integer.TYPE});
                    result = (String) method1.invoke(tem, new Object[]{Integer.valueOf(slotIdTmp)});
                }
            }
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "ClassNotFoundException", true);
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "NoSuchMethodException", true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "InvocationTargetException", true);
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "IllegalAccessException", true);
        }
        return result;
    }

    /**
     * Sends the parts through SmsManagerEx.sendMultipartTextMessage; any Exception or Error is
     * logged by class name and swallowed, so the caller gets no return value or exception either
     * way.
     */
    private void sendMultipartTextMessageMTK(String destinationAddress, String scAddress, ArrayList<String> parts, int subId, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        LogX.i(TAG, "com.mediatek.telephony.SmsManagerEx", true);
        try {
            // The reflected signature takes the subscription id last, after the three lists,
            // whereas this method receives it fourth; the invoke below follows the reflected
            // order.
            Class<?>[] argClass = {String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, Integer.TYPE};
            Class<?> clazz = Class.forName("com.mediatek.telephony.SmsManagerEx");
            Method getDefaultMethod = clazz.getDeclaredMethod("getDefault");
            Method method = clazz.getDeclaredMethod("sendMultipartTextMessage", argClass);
            Object manObject = getDefaultMethod.invoke(null, new Object[0]);
            method.setAccessible(true);
            method.invoke(manObject, destinationAddress, scAddress, parts, sentIntents, deliveryIntents, Integer.valueOf(subId));
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        } catch (Error e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public int getDefaultSubscription() {
        return getDefaultSimMTK();
    }

    /**
     * Returns TelephonyManagerEx.getDeviceId for the subscription, or "" when the manager is
     * unavailable, the lookup or call throws, or the call returns null, so callers never receive
     * null.
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public String getDeviceId(int subId) {
        String deviceId = "";
        try {
            Object manager = getDefaultTelephonyManagerEx();
            if (manager != null) {
                Method getDeviceId = manager.getClass().getMethod("getDeviceId", new Class[]{Integer.TYPE});
                deviceId = (String) getDeviceId.invoke(manager, new Object[]{Integer.valueOf(subId)});
            }
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.i(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.i(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "getDeviceId exception:" + e.getClass().getSimpleName(), true);
        }
        return deviceId != null ? deviceId : "";
    }

    /**
     * These overrides return constants without any telephony lookup: getIccCardStatus,
     * getPhoneType and getPreferredDataSubscription give 0, and getSimOperator gives "".
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public int getIccCardStatus(int subId) {
        return 0;
    }

    /**
     * Same pattern as getDeviceId, using the reflected getLine1Number, with "" for a null manager,
     * any exception or a null result.
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public String getLine1Number(int subId) {
        String tmp = "";
        try {
            Object manager = getDefaultTelephonyManagerEx();
            if (manager != null) {
                Method method = manager.getClass().getMethod("getLine1Number", new Class[]{Integer.TYPE});
                tmp = (String) method.invoke(manager, new Object[]{Integer.valueOf(subId)});
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "mutiCardMTKImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "mutiCardMTKImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "mutiCardMTKImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "mutiCardMTKImpl-getLine1Number exception:" + e.getClass().getSimpleName(), true);
        }
        return tmp != null ? tmp : "";
    }

    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public int getPhoneType(int subId) {
        return 0;
    }

    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public int getPreferredDataSubscription() {
        return 0;
    }

    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public String getSimOperator(int subId) {
        return "";
    }

    /**
     * Returns the SIM state from TelephonyManagerEx, or 0 when the manager is null or any
     * exception occurs, including a null result failing to unbox.
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public int getSimState(int subId) {
        int simState = 0;
        try {
            Object manager = getDefaultTelephonyManagerEx();
            if (manager != null) {
                // Unlike the other lookups this uses getDeclaredMethod, which finds only methods
                // declared on the manager's own runtime class, not inherited ones.
                Method method = manager.getClass().getDeclaredMethod("getSimState", new Class[]{Integer.TYPE});
                simState = ((Integer) method.invoke(manager, new Object[]{Integer.valueOf(subId)})).intValue();
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, " getSimState wrong " + e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, " getSimState wrong " + e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, " getSimState wrong " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, " getSimState wrong " + e.getClass().getSimpleName(), true);
        }
        return simState;
    }

    /**
     * Tries TelephonyManagerEx.getSubscriberId first; if that yields null or "", including after a
     * caught exception, it falls back to the operator string from getMTKPlmn. A null reflected
     * result with a non-null operator string returns the operator string; if both are null the
     * method returns "".
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public String getSubscriberId(int subId) {
        String mInstance = "";
        try {
            Object manager = getDefaultTelephonyManagerEx();
            if (manager != null) {
                Method method = manager.getClass().getMethod("getSubscriberId", new Class[]{Integer.TYPE});
                mInstance = (String) method.invoke(manager, new Object[]{Integer.valueOf(subId)});
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "getSubscriberId exception:" + e.getClass().getSimpleName(), true);
        }
        if (TextUtils.isEmpty(mInstance)) {
            String mtkPlmn = getMTKPlmn(subId);
            mInstance = mtkPlmn;
            if (mtkPlmn != null) {
                return mtkPlmn;
            }
        }
        return mInstance != null ? mInstance : "";
    }

    /**
     * Wraps the text and its two intents into one-element lists and sends them as a one-part
     * multipart message, so a null intent becomes a single null element rather than an empty list.
     */
    @Override // com.hihonor.hnid.common.util.tools.card.MultiCard
    public void sendTextMessage(String destinationAddress, String scAddress, String text, PendingIntent sentIntent, PendingIntent deliveryIntent, int subId) {
        ArrayList<String> parts = new ArrayList<>();
        parts.add(text);
        ArrayList<PendingIntent> sentIntents = new ArrayList<>();
        sentIntents.add(sentIntent);
        ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
        deliveryIntents.add(deliveryIntent);
        sendMultipartTextMessageMTK(destinationAddress, scAddress, parts, subId, sentIntents, deliveryIntents);
    }
}
