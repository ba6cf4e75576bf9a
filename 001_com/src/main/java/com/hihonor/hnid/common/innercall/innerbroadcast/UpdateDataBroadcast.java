/*
 * Handles the update-data inner broadcast by passing its innerUpdateDataType extra to
 * CommonNotifyUtil.syncDataFromDb, which checks the flag string itself. A null intent is only
 * logged.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.content.Intent;

import com.hihonor.hnid.common.innercall.common.CommonNotifyUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class UpdateDataBroadcast extends HnidInnerBroadcastEntity {
    private static final String TAG = "UpdateDataBroadcast";

    @Override
    public void onReceiveInnerBroadcast(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,intent is null", true);
            return;
        }
        CommonNotifyUtil.syncDataFromDb(intent.getStringExtra("innerUpdateDataType"));
    }
}
