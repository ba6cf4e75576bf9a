package com.hihonor.hnid.common.vip;

import android.content.Context;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The member (VIP) rows of the signed-in user, kept by the member app's provider
 * (HnAccountConstants.Vip: authority AUTHORITY, table vip_config).
 */
public final class VIPDatabase {
    private static final String TAG = "VIPDatabase";

    private VIPDatabase() {
    }

    /**
     * True when the member app's provider is installed on the device.
     */
    public static boolean isProviderExist(Context context) {
        try {
            return context.getPackageManager()
                .resolveContentProvider(HnAccountConstants.Vip.AUTHORITY, 0) != null;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return false;
        }
    }

    /**
     * Clears the rows the member provider keeps for the user who signs out.
     */
    public static void clearCurUserInfo(Context context) {
        try {
            int count = context.getContentResolver().delete(HnAccountConstants.Vip.VIP_PROVIDER, null, null);
            LogX.i(TAG, "clearCurUserInfo count = " + count, true);
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }
}
