/*
 * Entry points for the whitelist query, one asynchronous and one synchronous, each using a new
 * builder.
 */
package com.hihonor.mms.datacollector.http;

import android.content.Context;

import com.hihonor.mms.datacollector.api.AppWhiteListResponseEntity;
import com.hihonor.mms.datacollector.api.BaseResponseEntity;
import com.hihonor.mms.datacollector.api.KitCollectApi;
import com.hihonor.mms.datacollector.http.bean.CommonResponse;
import com.hihonor.mms.datacollector.http.builder.CommonBuilder;
import com.hihonor.mms.datacollector.http.core.HttpCallBack;

public class DataCollectKitHttpHelper {
    /**
     * A new builder per call gives each request its own X-DATE header.
     */
    private static CommonBuilder createHttpBuilder(Context context) {
        return new BaseHttpBuilder(context, KitCollectApi.API_GET_WHITE_LIST);
    }

    /**
     * The result is delivered to callBack rather than returned; the synchronous variant below
     * returns the response directly.
     */
    public static void queryPermissionAsync(Context context, HttpCallBack<BaseResponseEntity<AppWhiteListResponseEntity>> callBack) {
        CommonBuilder httpBuilder = createHttpBuilder(context);
        httpBuilder.buildAsync(callBack);
    }

    public static CommonResponse queryPermissionSync(Context context) {
        return createHttpBuilder(context).buildSync();
    }
}
