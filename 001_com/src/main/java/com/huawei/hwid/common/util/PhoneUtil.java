/*
 * Reads the phone number of the SIM that carries default mobile data and can mask it for display.
 * getDefaultDataPhoneNumber resolves the slot through getSimSlotIndex, then getPhoneNumber tries
 * three sources in turn and removes a China country prefix. The masking methods apply only to
 * 11-character numbers. Every lookup catches its own exceptions and falls back to an empty string,
 * -1 or false, so callers test for these values rather than handle errors. All calls go through
 * the shared ApplicationContext.
 */
package com.huawei.hwid.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PhoneUtil {

    /**
     * length of a phone number that gets masked
     */
    public static final int PHONE_NUMBER_COUNT = 11;

    /**
     * number of leading digits kept unmasked
     */
    public static final int PHONE_NUMBER_START_COUNT = 3;

    public static final String TAG = "PhoneUtil";

    /**
     * get masked phone number
     *
     * @param splitNumberStartIndex number of digits to mask after the leading digits
     * @return masked phone number
     */
    public static String getAnonymousPhoneNumber(int splitNumberStartIndex) {
        String phonenumber = getDefaultDataPhoneNumber();
        StringBuilder stringBuilder = new StringBuilder();
        // Only numbers of exactly 11 characters are masked; others are appended as they are. For
        // an 11-character number, splitNumberStartIndex must be 0 to 8, or substring throws.
        if (!TextUtils.isEmpty(phonenumber) && (phonenumber.length() == PHONE_NUMBER_COUNT)) {
            stringBuilder.append(phonenumber.substring(0, PHONE_NUMBER_START_COUNT));
            for (int i = 0; i < splitNumberStartIndex; i++) {
                stringBuilder.append("*");
            }

            // Example with 4: "13812345678" becomes "138" + "****" + "5678", giving "138****5678".
            stringBuilder.append(phonenumber.substring(splitNumberStartIndex + PHONE_NUMBER_START_COUNT));
        } else {
            stringBuilder.append(phonenumber);
        }
        return stringBuilder.toString();
    }

    /**
     * Get the phone number of the slot with default data enabled
     *
     * @return phoneNumber
     */
    @SuppressLint("NewApi")
    public static String getDefaultDataPhoneNumber() {
        LogX.i(TAG, "getDefaultDataPhoneNumber", true);
        int simSlotIndex = getSimSlotIndex();
        // -1 means no active subscription for default data, or the slot lookup failed; no number
        // is read then.
        if (simSlotIndex == -1) {
            return "";
        }

        return getPhoneNumber(simSlotIndex);
    }

    /**
     * get phoneNum
     *
     * @param simSlotIndex sim slot index
     * @return phone number, empty if unavailable
     */
    public static String getLine1Number(int simSlotIndex) {
        String phoneNumber = "";
        Class[] parameterTypes = {int.class};
        Object[] params = {simSlotIndex};
        TelephonyManager telMgr = (TelephonyManager) ApplicationContext.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (telMgr != null) {
                // Called by reflection: the per-slot getLine1Number(int) is looked up on the
                // runtime TelephonyManager class. Any failure is logged by class name and the
                // number stays empty.
                Method telMgr2Ex = telMgr.getClass().getMethod("getLine1Number", parameterTypes);
                phoneNumber = (String) telMgr2Ex.invoke(telMgr, params);
            }
        } catch (NoSuchMethodException e) {
            LogX.e(TAG, "getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (NullPointerException e) {
            LogX.e(TAG, "getLine1Number exception:" + e.getClass().getSimpleName(), true);

        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e(TAG, "getLine1Number exception:" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "getLine1Number exception:" + e.getClass().getSimpleName(), true);
        }
        // A null result from the invoked method becomes an empty string, so callers get a non-null
        // value from this method.
        return null == phoneNumber ? "" : phoneNumber;
    }

    /**
     * The method queries the users phone number based on the slot
     *
     * @param slotIndex slotIndex
     * @return phone number
     */
    public static String getPhoneNumber(int slotIndex) {
        LogX.i(TAG, "Enter getPhoneNumber", true);
        String phoneNumber = "";
        try {
            // The sources are tried in order: the IMPU lookup first, then the active subscription
            // whose slot matches, then the reflective getLine1Number.
            phoneNumber =
                    VSimAPIWrapperMVersion.getDefault().getLine1NumberFromImpu(slotIndex);
            if (TextUtils.isEmpty(phoneNumber)) {
                List<SubscriptionInfo> activeSubscriptionInfoList =
                        ((SubscriptionManager) ApplicationContext.getInstance().getContext()
                                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                                .getActiveSubscriptionInfoList();
                boolean isGetSuccess = false;
                if ((null != activeSubscriptionInfoList) && (!activeSubscriptionInfoList
                        .isEmpty())) {
                    for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                        if ((null != subscriptionInfo) && (slotIndex == subscriptionInfo
                                .getSimSlotIndex())) {
                            isGetSuccess = true;
                            phoneNumber = subscriptionInfo.getNumber();
                            break;
                        }
                    }
                }

                // The reflective lookup runs only if no subscription matched the slot. A matched
                // subscription with an empty number is kept as is.
                if ((!isGetSuccess) && (TextUtils.isEmpty(phoneNumber))) {
                    phoneNumber = getLine1Number(slotIndex);
                }
            }

            if (!TextUtils.isEmpty(phoneNumber)) {
                // Only the leading occurrence of the prefix is removed. Both
                // prefixes are checked in turn.
                if (phoneNumber.startsWith("+86")) {
                    phoneNumber = phoneNumber.substring("+86".length());
                }

                if (phoneNumber.startsWith("0086")) {
                    phoneNumber = phoneNumber.substring("0086".length());
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "getPhoneNumber: " + e.getClass().getSimpleName(), true);
        }
        // If an exception occurs part-way, whatever number was found before it is returned.
        return phoneNumber;
    }

    /**
     * get sim slot index
     *
     * @return int
     */
    public static int getSimSlotIndex() {
        LogX.i(TAG, "getSimSlotIndex", true);
        try {
            // The slot comes from the default data subscription id, not from a chosen SIM, so the
            // result follows the user's data SIM setting.
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) ApplicationContext.getInstance().getContext()
                            .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            // Obtain sub id for default data
            int defaultDataSubId = SubscriptionManager.getDefaultDataSubscriptionId();
            LogX.i(TAG, "getSimSlotIndex defaultDataSubscriptionId:" + defaultDataSubId,
                    true);
            // Obtains subscription information corresponding to the ID
            SubscriptionInfo activeSubscriptionInfo =
                    subscriptionManager.getActiveSubscriptionInfo(defaultDataSubId);

            // No active subscription for that id, for example with no SIM inserted, gives -1, the
            // same value as an exception.
            if (null == activeSubscriptionInfo) {
                LogX.i(TAG, "getSimSlotIndex activeSubscriptionInfo is null:" + defaultDataSubId,
                        true);
                return -1;
            }

            return activeSubscriptionInfo.getSimSlotIndex();
        } catch (Exception e) {
            LogX.i(TAG, "getSimSlotIndex Exception:" + e.getMessage(), true);
        }
        return -1;
    }

    public static boolean isCanUseSim() {
        LogX.i(TAG, "isCanUseSim", true);
        try {
            List<SubscriptionInfo> activeSubscriptionInfoList =
                    ((SubscriptionManager) ApplicationContext.getInstance().getContext()
                            .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE))
                            .getActiveSubscriptionInfoList();
            // True when at least one active subscription exists; a null or empty list and any
            // exception give false.
            if ((null == activeSubscriptionInfoList) || (activeSubscriptionInfoList.isEmpty())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LogX.i(TAG, "isCanUseSim exception:" + e.getMessage(), true);
        }
        return false;
    }

    /**
     * Gets the system's mobile data switch
     */
    public static boolean isMobileDataEnabled() {
        // Defaults to true, so when the reflective call fails, data is reported as enabled.
        boolean mobileDataEnabled = true;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) ApplicationContext.getInstance().getContext().getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMobileDataEnabled is looked up with getDeclaredMethod and made accessible, since
            // it is not part of the public API.
            Method getMobileDataEnabledMethod =
                    ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            mobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(cm);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogX.e(TAG, "isMobileDataEnabled error:" + e, true);
        }
        return mobileDataEnabled;
    }

    /**
     * get masked phone number with 4 masked digits
     *
     * @return masked phone number
     */
    public static String getAnonymousPhoneNumber() {
        // Masks four digits after the first three, as in "138****5678".
        return getAnonymousPhoneNumber(4);
    }
}
