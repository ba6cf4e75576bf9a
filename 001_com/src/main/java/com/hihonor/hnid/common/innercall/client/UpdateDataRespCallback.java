/*
 * Logs the result code of an update-data reply; updateData creates one instance for each reply.
 */
package com.hihonor.hnid.common.innercall.client;

import com.hihonor.hnid.common.util.log.LogX;

public class UpdateDataRespCallback implements HnidInnerRespCallBack {
    @Override
    public void onResult(HnidInnerBaseResponse response) {
        LogX.i("UpdateDataRespCallback", "Innercall resultcode=" + response.getRtnCode(), true);
    }
}
