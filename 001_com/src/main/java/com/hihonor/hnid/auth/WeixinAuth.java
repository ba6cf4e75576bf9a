/*
 * Starts WeiXin login. It creates the SDK API object once, registers the app id on every call and
 * sends an auth request with scope snsapi_userinfo and state honoridlogin. The app id and secret
 * come from string resources, and this class does not handle the reply.
 */
package com.hihonor.hnid.auth;

import android.content.Context;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinAuth {
    public static final String ACTION_HNID_WEIXIN_LOGIN_RESP = "com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP";

    private IWXAPI api;

    public static String getAppId() {
        return BaseUtil.getString(R.string.weixin_app_id_honorid);
    }

    public static String getAppSecret() {
        return BaseUtil.getString(R.string.weixin_app_secret_honorid);
    }

    public void login(Context context) {
        if (this.api == null) {
            this.api = WXAPIFactory.createWXAPI(context, getAppId(), true);
        }
        this.api.registerApp(getAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "honoridlogin";
        this.api.sendReq(req);
    }
}
