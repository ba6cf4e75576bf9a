/*
 * Broadcasts a service-country change inside the app and then replies with code 0. The request
 * body is not read, and a missing context means no broadcast and no reply.
 */
package com.huawei.hwid.common.innercall.server;

import android.content.Context;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.innercall.common.ParseJson;
import com.huawei.hwid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.huawei.hwid.common.util.log.LogX;

/**
 * Handles the "SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST" inner call.
 *
 */
public class ServiceCountryChangeNotifyRequest extends HwidInnerServiceEntity {
    public static final String TAG = "ServiceCountryChangeNotifyRequest";

    @Override
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);

        Context context = ApplicationContext.getInstance().getContext();
        if (null == context) {
            LogX.i(TAG, "context is null", true);
            return;
        }

        // The broadcast goes out before the reply, so a caller acting on the reply can rely on it
        // having been sent.
        SendInnerBrdUtil.sendServiceCountryChangeBrd(context);
        this.call(ParseJson.buildRespJsonStr(String.valueOf(0)));
    }
}
