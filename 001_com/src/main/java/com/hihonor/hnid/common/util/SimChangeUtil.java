package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.simchange.sim.Utils;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Notices that the SIM card of the logged-in account changed. The ids of the cards seen at login are kept in the
 * account's data ("imsiFirst", "imsiSecond"), and the account's status "simchanged" is "1" once a change was seen.
 */
public class SimChangeUtil {
    private static final String TAG = "SimChangeUtil";

    private static final String USERDATA_SIM_CHANGED = "simchanged";

    private static final String USERDATA_IMSI_FIRST = "imsiFirst";

    private static final String USERDATA_IMSI_SECOND = "imsiSecond";

    private SimChangeUtil() {
    }

    /**
     * The subscriber id of the first card, or "" without one.
     */
    public static String getImsi() {
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            return "";
        }
        return Utils.getSIMSerialNumber(context, Utils.SUB_FIRST);
    }

    /**
     * Whether the device has a telephony radio, so that it can take a SIM card and receive SMS.
     */
    public static boolean isSupportSimCrad(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Whether a card is in one of the slots.
     */
    public static boolean hasSimCard(Context context) {
        if (context == null) {
            return false;
        }
        if (hasCard(Utils.getSimState(context, Utils.SUB_FIRST))) {
            return true;
        }
        return Utils.isMultiSimEnabled() && hasCard(Utils.getSimState(context, Utils.SUB_SECOND));
    }

    private static boolean hasCard(int simState) {
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
            && simState != -1;
    }

    /**
     * Whether a card is ready, so that its id can be read.
     */
    public static boolean isSimInfoAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (Utils.getSimState(context, Utils.SUB_FIRST) == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        return Utils.isMultiSimEnabled()
            && Utils.getSimState(context, Utils.SUB_SECOND) == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whether the cards' ids can be kept at login.
     */
    public static boolean isSaveSimChangeInfo(Context context) {
        return isSimInfoAvailable(context);
    }

    /**
     * Whether a card seen before is in neither slot now. Without ids seen before, nothing changed.
     */
    public static boolean isSimChanged(boolean isDualSim, String preImsi, String preImsi2, String imsi,
        String imsi2) {
        if (!isDualSim) {
            return !TextUtils.isEmpty(preImsi) && !TextUtils.equals(preImsi, imsi);
        }
        return isGone(preImsi, imsi, imsi2) || isGone(preImsi2, imsi, imsi2);
    }

    private static boolean isGone(String preImsi, String imsi, String imsi2) {
        return !TextUtils.isEmpty(preImsi) && !TextUtils.equals(preImsi, imsi) && !TextUtils.equals(preImsi, imsi2);
    }

    /**
     * Keeps the ids of the cards in the slots now and the account's status.
     */
    public static void startSaveSimChangeInfo(Context context, String accountName, String accountStatus) {
        if (context == null || TextUtils.isEmpty(accountName)) {
            LogX.i(TAG, "startSaveSimChangeInfo no account", true);
            return;
        }
        String imsi = Utils.getSIMSerialNumber(context, Utils.SUB_FIRST);
        String imsi2 = Utils.isMultiSimEnabled() ? Utils.getSIMSerialNumber(context, Utils.SUB_SECOND) : "";
        IHnAccountManager manager = HnAccountManagerBuilder.getInstance(context);
        manager.setUserData(context, accountName, USERDATA_IMSI_FIRST, imsi == null ? "" : imsi, true, false);
        manager.setUserData(context, accountName, USERDATA_IMSI_SECOND, imsi2 == null ? "" : imsi2, true, false);
        manager.saveAccountStatus(context, accountName, accountStatus);
    }

    public static String getSimOldImsiFirst(Context context, HnAccount hnAccount) {
        return getUserData(context, hnAccount, USERDATA_IMSI_FIRST);
    }

    public static String getSimOldImsiSecond(Context context, HnAccount hnAccount) {
        return getUserData(context, hnAccount, USERDATA_IMSI_SECOND);
    }

    private static String getUserData(Context context, HnAccount hnAccount, String key) {
        if (context == null || hnAccount == null || TextUtils.isEmpty(hnAccount.getAccountName())) {
            return "";
        }
        return HnAccountManagerBuilder.getInstance(context).getUserData(context, hnAccount.getAccountName(), key,
            true, false);
    }

    /**
     * The logged-in account's status: "1" once its card changed, else "" (or null without an account).
     */
    public static String getAccountStatus(Context context) {
        if (context == null) {
            return null;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null || TextUtils.isEmpty(hnAccount.getAccountName())) {
            return null;
        }
        return HnAccountManagerBuilder.getInstance(context).getUserData(context, hnAccount.getAccountName(),
            USERDATA_SIM_CHANGED, false, false);
    }

    public static void saveAccountStatus(Context context, String accountName, String accountStatus) {
        if (context == null || TextUtils.isEmpty(accountName)) {
            return;
        }
        HnAccountManagerBuilder.getInstance(context).saveAccountStatus(context, accountName, accountStatus);
    }

    public static void clearSimChangeInfo(Context context, String accountName) {
        if (context == null || TextUtils.isEmpty(accountName)) {
            return;
        }
        HnAccountManagerBuilder.getInstance(context).clearSimChangeInfo(context, accountName);
    }
}
