/*
 * Starts an over-the-air update check through the update SDK and delivers results to a
 * CheckUpdateCallBackImpl that wraps the given handler.
 */
package com.hihonor.hnid.common.util.update;

import android.content.Context;

import com.hihonor.hnid.common.util.update.updater.WAppMarketUpdate;
import com.huawei.updatesdk.UpdateSdkAPI;

public class UpdateUtil {
    public static void checkUpdate(final Context context, final WAppMarketUpdate.AppCheckVersionHandler handler) {
        UpdateSdkAPI.checkClientOTAUpdate(context, new CheckUpdateCallBackImpl(context, handler), false, 0, true);
    }
}
