/*
 * Parses the update-data body out of the request JSON, hands it to syncDataFromDb, and then
 * replies with code 0. The reply is sent after the sync call returns and does not check any result
 * from it.
 */
package com.hihonor.hnid.common.innercall.server;

import com.hihonor.hnid.common.innercall.common.CommonNotifyUtil;
import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.util.log.LogX;

public class UpdateDataRequest extends HnidInnerServiceEntity {
    private static final String TAG = "UpdateDataRequest";

    @Override // com.hihonor.hnid.common.innercall.server.HnidInnerServiceEntity
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);
        LogX.i(TAG, "jsonString=" + jsonString, false);
        CommonNotifyUtil.syncDataFromDb(ParseJson.parseUpdateDataBody(jsonString));
        call(ParseJson.buildRespJsonStr(String.valueOf(0)));
    }
}
