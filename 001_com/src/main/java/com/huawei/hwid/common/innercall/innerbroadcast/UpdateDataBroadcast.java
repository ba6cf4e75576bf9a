/*
 * Receiving side of sendUpdateDataBrd: it takes the flag string from the intent and hands it to
 * syncDataFromDb.
 */
package com.huawei.hwid.common.innercall.innerbroadcast;

import android.content.Intent;

import com.huawei.hwid.common.innercall.common.CommonNotifyUtil;
import com.huawei.hwid.common.innercall.common.InnerCallConstants;
import com.huawei.hwid.common.util.log.LogX;

/**
 * 刷新数据广播
 *
 */
public class UpdateDataBroadcast extends HwidInnerBroadcastEntity {
    public static final String TAG = "UpdateDataBroadcast";

    /**
     * 广播回传
     *
     * @param intent 接收广播的Intent
     */
    @Override
    public void onReceiveInnerBroadcast(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,intent is null", true);
            return;
        }

        // A missing extra gives null, which syncDataFromDb rejects as empty, so nothing is
        // reloaded.
        CommonNotifyUtil.syncDataFromDb(intent
                .getStringExtra(InnerCallConstants.InnerUpdateData.EXTRA_INNER_UPDATE_DATA_TYPE));
    }
}
