package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Turns the account's service token into the token that one app gets: the account app itself gets the token as
 * it is; another app gets the token's first 20 characters followed by the SHA-256 of "token:appId".
 */
public final class ServiceTokenEncoder {
    private static final String TAG = "ServiceTokenEncoder";

    private static final int PREFIX_LENGTH = 20;

    private ServiceTokenEncoder() {
    }

    public static String encode(String serviceToken, String appId) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(appId)) {
            LogX.i(TAG, "Service token is empty, type = " + appId, true);
        } else if (HnAccountConstants.HNID_APPID.equals(appId)) {
            builder.append(serviceToken);
        } else if (serviceToken.length() >= PREFIX_LENGTH) {
            builder.append(serviceToken.substring(0, PREFIX_LENGTH));
            builder.append(Sha256Utils.sha256(serviceToken + ":" + appId));
        }
        return builder.toString();
    }
}
