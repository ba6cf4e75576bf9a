/*
 * Responds to a service-country change notice by sending an internal broadcast and replying with
 * code 0. The request JSON is never read. If there is no application context, it returns without a
 * broadcast or a reply.
 */
package com.hihonor.hnid.common.innercall.server;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class ServiceCountryChangeNotifyRequest extends HnidInnerServiceEntity {
    private static final String TAG = "ServiceCountryChangeNotifyRequest";

    @Override // com.hihonor.hnid.common.innercall.server.HnidInnerServiceEntity
    public void parseEntity(String jsonString) {
        LogX.i(TAG, "Enter parseEntity", true);
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "context is null", true);
            return;
        }
        SendInnerBrdUtil.sendServiceCountryChangeBrd(context);
        call(ParseJson.buildRespJsonStr(String.valueOf(0)));
    }
}
