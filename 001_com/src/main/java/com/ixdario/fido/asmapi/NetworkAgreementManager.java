package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.format.DateFormat;

import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Whether the user has agreed to network use, as kept under is_network_agree in the multi-process
 * account preferences. Until then network calls and analytics reports stay off; the daily report
 * is the one exception.
 */
public final class NetworkAgreementManager {
    private static final String TAG = "NetworkAgreementManager";

    private static final String KEY_NETWORK_AGREE = "is_network_agree";

    private static final String KEY_LAST_REPORT_DAY = "network_agreement_report_day";

    private static final NetworkAgreementManager INSTANCE = new NetworkAgreementManager();

    private NetworkAgreementManager() {
    }

    public static NetworkAgreementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the stored agreement at start, so the process's log shows the state it starts with.
     */
    public void init(Context context) {
        LogX.i(TAG, "init, network allowed: " + isNetworkAllowed(context), true);
    }

    public boolean isNetworkAllowed(Context context) {
        if (context == null) {
            return false;
        }
        return MultiProcAccountInfoPerference.getInstance(context).getBoolean(KEY_NETWORK_AGREE, false);
    }

    public boolean isAllowed(Context context) {
        return isNetworkAllowed(context);
    }

    /**
     * The user agreed to network use.
     */
    public void setNetworkAgreeFlag(Context context) {
        MultiProcAccountInfoPerference.getInstance(context).saveBoolean(KEY_NETWORK_AGREE, true);
    }

    /**
     * The network use the user settled (a login counts as agreement): the flag is kept, and once agreed the
     * reports that waited for it go out.
     */
    public void doNetwork(Context context, boolean isAgree) {
        if (context == null) {
            return;
        }
        MultiProcAccountInfoPerference.getInstance(context).saveBoolean(KEY_NETWORK_AGREE, isAgree);
        LogX.i(TAG, "doNetwork, agreed: " + isAgree, true);
        if (isAgree) {
            reportOncePerDay(context);
        }
    }

    /**
     * Sends the stored operation events at most once a calendar day, the day being kept in the
     * multi-process account preferences.
     */
    public static void reportOncePerDay(Context context) {
        String today = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        MultiProcAccountInfoPerference preference = MultiProcAccountInfoPerference.getInstance(context);
        if (today.equals(preference.getString(KEY_LAST_REPORT_DAY, ""))) {
            return;
        }
        preference.saveString(KEY_LAST_REPORT_DAY, today);
        LogX.i(TAG, "report once per day", true);
        TrackerHandler.getInstance().reportOperationNow();
    }
}
