/*
 * Reads a table name from the request body, reloads that table's cached data from the database,
 * and replies with code 0.
 */
package com.huawei.hwid.common.innercall.server;

import com.huawei.hwid.common.innercall.common.CommonNotifyUtil;
import com.huawei.hwid.common.innercall.common.ParseJson;
import com.huawei.hwid.common.util.log.LogX;

/**
 * Handles the "UPDATE_DATA_REQUEST" inner call.
 *
 */
public class UpdateDataRequest extends HwidInnerServiceEntity {

    public static final String TAG = "UpdateDataRequest";

    @Override
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);
        LogX.i(TAG, "jsonString=" + jsonString, false);
        // The body is parsed by ParseJson; what a malformed body yields is decided there, and the
        // sync and reply below run regardless.
        String tableName = ParseJson.parseUpdateDataBody(jsonString);
        // Sync cached data from the database.
        CommonNotifyUtil.syncDataFromDb(tableName);
        this.call(ParseJson.buildRespJsonStr(String.valueOf(0)));
    }
}
