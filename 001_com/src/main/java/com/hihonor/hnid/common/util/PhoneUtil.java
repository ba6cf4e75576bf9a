/*
 * Reads the device's own phone number and normalizes Chinese mobile numbers.
 * getDefaultDataPhoneNumber asks getSimSlotIndex for the SIM slot of the default data
 * subscription. It then reads that slot's number through getPhoneNumber, with the country prefix
 * removed, and accepts only 11-character results. getAnonymousPhoneNumber masks that number, and
 * getPhoneNumberDefault either uses it or falls back to slots 0 and 1, depending on
 * isMobileDataEnabled. Other helpers validate or strip the "+86"/"0086" prefix, match a bare
 * number against stored accounts, and report SIM availability and total memory.
 */
package com.hihonor.hnid.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.NumericUtil;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class PhoneUtil {
    private static final int PHONE_NUMBER_COUNT = 11;

    /**
     * Number of leading digits that masking keeps visible.
     */
    public static final int PHONE_NUMBER_START_COUNT = 3;

    private static final String TAG = "PhoneUtil";

    public static final String CN_PHONE_86 = "+86";

    public static final String CN_PHONE_0086 = "0086";

    /**
     * "0086" is checked first and dropped as the first four characters. For "+86", replace removes
     * every occurrence of it, for example "+8613812345678" gives "13812345678". A null argument
     * throws when startsWith is called.
     */
    public static String FormatMobileNumber(String accountName) {
        if (accountName.startsWith(CN_PHONE_0086)) {
            accountName = accountName.substring(4);
        } else if (accountName.startsWith(CN_PHONE_86)) {
            accountName = accountName.replace(CN_PHONE_86, "");
        }
        return accountName;
    }

    /**
     * Accepts an optional "+86" or "00" + "86" prefix, then one of the listed three-digit
     * openings, then exactly 8 more digits, all anchored to the whole string. So "+8613812345678"
     * matches, while "12812345678" does not because "12" is not listed. The pattern is compiled
     * again on each call.
     */
    public static boolean MobileNumberFormat(String number) {
        return Pattern
                .compile("^((\\+|00)86)?((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-3,5-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$")
                .matcher(number).matches();
    }

    public static String getAnonymousPhoneNumber() {
        return getAnonymousPhoneNumber(4);
    }

    /**
     * anonymousCount must be between 0 and 8 so that substring(anonymousCount + 3) stays within
     * the 11 characters. With "13812345678" and 4 this builds "138" + "****" + "5678", giving
     * "138****5678".
     */
    public static String getAnonymousPhoneNumber(int anonymousCount) {
        String phoneNumber = getDefaultDataPhoneNumber();
        StringBuilder anonymousPhoneNumber = new StringBuilder();
        // getDefaultDataPhoneNumber returns "" rather than null here, so the result is empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            anonymousPhoneNumber.append(phoneNumber);
        } else if (phoneNumber.length() != 11) {
            anonymousPhoneNumber.append(phoneNumber);
        } else {
            anonymousPhoneNumber.append(phoneNumber.substring(0, PHONE_NUMBER_START_COUNT));
            for (int i = 0; i < anonymousCount; i++) {
                anonymousPhoneNumber.append("*");
            }
            anonymousPhoneNumber.append(phoneNumber.substring(anonymousCount + 3));
        }
        return anonymousPhoneNumber.toString();
    }

    @SuppressLint({"NewApi"})
    public static String getDefaultDataPhoneNumber() {
        LogX.i(TAG, "getDefaultDataPhoneNumber", true);
        String phoneNumberAfterSystemOperation = "";
        // -1 means there is no active default data subscription or the lookup threw.
        int dataSlotIndex = getSimSlotIndex();
        if (dataSlotIndex == -1) {
            return phoneNumberAfterSystemOperation;
        }
        String line1Number = getPhoneNumber(dataSlotIndex);
        if (TextUtils.isEmpty(line1Number)) {
            return phoneNumberAfterSystemOperation;
        }
        // Length is checked after getPhoneNumber has removed the prefix, so "+8613812345678"
        // arrives as 11 characters and is accepted.
        if (line1Number.length() != 11) {
            return phoneNumberAfterSystemOperation;
        }
        return line1Number;
    }

    /**
     * Replaces a bare Chinese mobile number with the stored form of the first phone-type account
     * that denotes the same number.
     */
    public static String getFullAccNameFromAccountInfos(ArrayList<UserAccountInfo> infos, String accName) {
        // Only a valid number with no country prefix is looked up. Prefixed, empty or non-matching
        // names come back unchanged.
        if (!TextUtils.isEmpty(accName) && MobileNumberFormat(accName) && !accName.startsWith(CN_PHONE_0086) && !accName
                .startsWith(CN_PHONE_86)) {
            if (infos != null) {
                Iterator<UserAccountInfo> iterator = infos.iterator();
                while (iterator.hasNext()) {
                    UserAccountInfo info = iterator.next();
                    // Only the first account whose type is "2" is examined, because break ends the
                    // loop whether or not it matched. The name is swapped for that account's
                    // string when the two strings differ but BaseUtil.getChinaPhoneNum gives the
                    // same value for both.
                    if ("2".equals(info.getAccountType())) {
                        String userAccount = info.getUserAccount();
                        if (!accName.equals(userAccount) && TextUtils.equals(BaseUtil.getChinaPhoneNum(accName),
                                BaseUtil.getChinaPhoneNum(userAccount))) {
                            accName = userAccount;
                        }
                        break;
                    }
                }
            }
            return accName;
        }
        return accName;
    }

    /**
     * Returns "" when the "phone" service is missing, when the reflective call fails in any way,
     * or when it returns null. Each failure is logged by exception class name only.
     */
    public static String getLine1Number(int slot) {
        TelephonyManager telephony = (TelephonyManager) ApplicationContext.getInstance().getContext()
                .getSystemService("phone");
        String lineNumber = "";
        if (telephony != null) {
            // The per-slot overload is hidden, so it is called through reflection
            try {
                lineNumber = (String) telephony.getClass()
                        .getMethod("getLine1Number", new Class[]{Integer.TYPE})
                        .invoke(telephony, new Object[]{Integer.valueOf(slot)});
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
        }
        if (lineNumber == null) {
            return "";
        }
        return lineNumber;
    }

    public static double getPhoneMemorySize(Context context) {
        if (context == null) {
            LogX.i(TAG, "getPhoneMemorySize context null", true);
            return 0.0;
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills info in place. The division below then turns the totalMem byte count
        // into GB, for example 8589934592 bytes gives 8.0.
        mActivityManager.getMemoryInfo(info);
        // Total memory in GB
        return NumericUtil.divide(((double) info.totalMem) * 1.0d, 1.073741824E9).doubleValue();
    }

    /**
     * Reads the slot's number through VSimAPIWrapperMVersion. The two prefix checks run in turn:
     * "+86" removal uses replace, and "0086" removal drops the first four characters. Any
     * exception yields "", while an empty result from the wrapper passes through unchanged.
     */
    public static String getPhoneNumber(int slotIndex) {
        String line1NumberFromImpu;
        LogX.i(TAG, "Enter getPhoneNumber", true);
        String emptyNumber = "";
        try {
            line1NumberFromImpu = VSimAPIWrapperMVersion.getDefault().getLine1NumberFromImpu(slotIndex);
            if (!TextUtils.isEmpty(line1NumberFromImpu)) {
                if (line1NumberFromImpu.startsWith(CN_PHONE_86)) {
                    line1NumberFromImpu = line1NumberFromImpu.replace(CN_PHONE_86, "");
                }
                if (line1NumberFromImpu.startsWith(CN_PHONE_0086)) {
                    line1NumberFromImpu = line1NumberFromImpu.substring(CN_PHONE_0086.length());
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "getPhoneNumber: " + e.getClass().getSimpleName(), true);
            return emptyNumber;
        }
        return line1NumberFromImpu;
    }

    /**
     * With mobile data on, the default data slot's number is used. Otherwise both slots are read,
     * and slot 0's number wins unless it is empty, in which case slot 1's number is returned even
     * if it is empty too.
     */
    public static String getPhoneNumberDefault() {
        if (isMobileDataEnabled()) {
            return getDefaultDataPhoneNumber();
        }
        LogX.i(TAG, "mobileData is not enabled", true);
        String slot0Number = getPhoneNumber(0);
        String slot1Number = getPhoneNumber(1);
        if (TextUtils.isEmpty(slot0Number)) {
            return slot1Number;
        }
        return slot0Number;
    }

    /**
     * Any exception is logged with its message and mapped to -1, the same value used for a missing
     * active subscription.
     */
    public static int getSimSlotIndex() {
        String str = TAG;
        LogX.i(str, "getSimSlotIndex", true);
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) ApplicationContext.getInstance()
                    .getContext()
                    .getSystemService("telephony_subscription_service");
            // The ID comes from the static call, but resolving it to SubscriptionInfo needs the
            // service instance fetched above.
            int defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
            LogX.i(str, "getSimSlotIndex defaultDataSubscriptionId:" + defaultDataSubscriptionId, true);
            SubscriptionInfo infoCurrentDefault = subscriptionManager
                    .getActiveSubscriptionInfo(defaultDataSubscriptionId);
            if (infoCurrentDefault == null) {
                LogX.i(str, "getSimSlotIndex activeSubscriptionInfo is null:" + defaultDataSubscriptionId, true);
                return -1;
            }
            return infoCurrentDefault.getSimSlotIndex();
        } catch (Exception e) {
            LogX.i(TAG, "getSimSlotIndex Exception:" + e.getMessage(), true);
            return -1;
        }
    }

    /**
     * True only when the active subscription list is non-null and non-empty. A null list, an empty
     * list or an exception gives false.
     */
    public static boolean isCanUseSim() {
        LogX.i(TAG, "isCanUseSim", true);
        try {
            List<SubscriptionInfo> infos = ((SubscriptionManager) ApplicationContext.getInstance()
                    .getContext()
                    .getSystemService("telephony_subscription_service"))
                    .getActiveSubscriptionInfoList();
            if (infos == null || infos.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LogX.i(TAG, "isCanUseSim exception:" + e.getMessage(), true);
            return false;
        }
    }

    public static boolean isMobileDataEnabled() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationContext.getInstance()
                    .getContext()
                    .getApplicationContext()
                    .getSystemService("connectivity");
            // getMobileDataEnabled is looked up by name on ConnectivityManager and made accessible
            // before being invoked on the service instance.
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return ((Boolean) method.invoke(connectivityManager)).booleanValue();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogX.e(TAG, "isMobileDataEnabled error:" + e, true);
            return true;
        }
    }
}
