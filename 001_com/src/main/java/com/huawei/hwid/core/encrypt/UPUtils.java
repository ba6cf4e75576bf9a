package com.huawei.hwid.core.encrypt;

import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class UPUtils {
    private static final String TAG = "UPUtils";

    /**
     * The HNID_APPID token is returned as is. Other app IDs get the first 20 token characters
     * followed by SHA-256 of "token:appId". An empty argument or a token under 20 characters
     * yields "".
     */
    public static String getCloudServiceToken(String serviceToken, String appId) {
        LogX.i(TAG, "getCloudServiceToken init.", true);
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(appId)) {
            LogX.i(TAG, "Service token is empty, type = " + appId, true);
        } else if (HnAccountConstants.HNID_APPID.equals(appId)) {
            stringBuffer.append(serviceToken);
        } else if (serviceToken.length() >= 20) {
            String prefix = serviceToken.substring(0, 20);
            String sha256str = SHA256.getSHA256str(serviceToken + ":" + appId);
            stringBuffer.append(prefix);
            stringBuffer.append(sha256str);
        }
        return stringBuffer.toString();
    }
}
