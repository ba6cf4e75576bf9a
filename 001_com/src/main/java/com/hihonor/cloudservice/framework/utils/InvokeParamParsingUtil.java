/*
 * Builds a ClientIdentity from an invocation Bundle. App id, package name and login channel go
 * into a RequestHeader fixed at API level 1, and the transid value becomes the identity's
 * transaction id.
 */
package com.hihonor.cloudservice.framework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.common.message.ClientIdentity;
import com.hihonor.cloudservice.core.data.RequestHeader;

public class InvokeParamParsingUtil {
    /**
     * The bundle is dereferenced directly, so it must be non-null.
     */
    public static ClientIdentity parsToClient(Bundle bundle) {
        String appId = bundle.getString("app_id");
        String loginChannel = bundle.getString("login_channel");
        if (TextUtils.isEmpty(loginChannel)) {
            // login_channel may be stored as an int, which getString does not return. An int 7
            // gives "7", and an absent key gives "0".
            loginChannel = String.valueOf(bundle.getInt("login_channel", 0));
        }
        String reqType = bundle.getString("callType");
        boolean requireAccessToken = bundle.getBoolean("requireAccessToken", true);
        boolean reqiureAuthCode = bundle.getBoolean("reqiureAuthCode", true);
        String pkgName = bundle.getString("packageName");
        String transId = bundle.getString("transid");

        RequestHeader header = new RequestHeader();
        header.setAppID(appId);
        header.setApiLevel(1);
        header.setPackageName(pkgName);
        header.setLoginChannel(loginChannel);

        ClientIdentity identity = new ClientIdentity(header);
        identity.setTransactionId(transId);

        return identity;
    }
}
