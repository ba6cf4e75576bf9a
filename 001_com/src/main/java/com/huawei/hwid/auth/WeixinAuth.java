/*
 * Sends a WeChat authorization request and exposes the app id and secret, which are read from
 * string resources. login builds the IWXAPI on first use and keeps it in api. It then registers
 * the app id and sends a SendAuth request.
 */
package com.huawei.hwid.auth;

import android.content.Context;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinAuth {
    /**
     * WeixinLoginAuth registers its response receiver for this same action string.
     */
    public static final String ACTION_HWID_WEIXIN_LOGIN_RESP = "com.huawei.hwid.third.ACTION_WEIXIN_LOGIN_RESP";
    public IWXAPI api;

    public static String getAppId() {
        return BaseUtil.getString(R.string.weixin_app_id_honorid);
    }

    public static String getAppSecret() {
        return BaseUtil.getString(R.string.weixin_app_secret_honorid);
    }

    public void login(Context context) {
        // app的id
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, getAppId(), true);
        }
        // 让wx 注册应用到微信客户端
        api.registerApp(getAppId());
        // 调微信接口activity
        SendAuth.Req requestData = new SendAuth.Req();
        requestData.scope = "snsapi_userinfo";
        requestData.state = "honoridlogin";
        api.sendReq(requestData);
    }
}
