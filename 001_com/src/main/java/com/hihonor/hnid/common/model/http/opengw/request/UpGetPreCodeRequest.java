/*
 * Requests a pre-login code from the getPreLoginCode path, using URL-encoded form data in place of
 * XML. The constructor sets the URL protocol type, records the calling package and reads the
 * register device info for the global site id once. urlencode then writes a fixed version, the
 * package, the client type, the login channel and the device fields. unUrlencode parses the
 * response into a bundle and sets the result code, and getResultBundle merges that bundle into the
 * base result.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.opengw.GwRequestUtils;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class UpGetPreCodeRequest extends HttpRequest {
    private static final String TAG = "UpGetPreCodeRequest";
    private Context mContext = null;
    private int mLoginChannel = 0;
    private String mAppPackageName = null;
    private Bundle mParseBundle = null;
    private DeviceInfo mDeviceInfo = null;
    /**
     * The field initializer runs after the superclass constructor and before this constructor's
     * body, so getBaseURLHttps is evaluated once per instance.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/getPreLoginCode";
    /**
     * Sent as reqClientType in the form body.
     */
    private String mReqClientType = "7";

    public UpGetPreCodeRequest(Context context, int loginChannel, String packageName) {
        mContext = context;
        mLoginChannel = loginChannel;
        mAppPackageName = packageName;
        setProtocalType(ProtocalType.URLType);
        // Device info is captured once here, so urlencode sends the identifiers as they stood at
        // construction.
        mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, BaseUtil.getGlobalSiteId(context));
        setCallingPackageName(packageName);
    }

    @Override
    public void unPack(String xmlBody) throws XmlPullParserException, IOException {

    }

    @Override
    public void unUrlencode(String urlXml) {
        // A missing or empty resultCode is skipped, and a non-numeric one is logged. In both cases
        // mResultCode stays unchanged. For example, "0" sets mResultCode to 0.
        mParseBundle = GwRequestUtils.parseResponse(urlXml);
        if (mParseBundle != null) {
            String resultCode = mParseBundle.getString("resultCode");
            if (!TextUtils.isEmpty(resultCode)) {
                try {
                    mResultCode = Integer.parseInt(resultCode);
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "resultCode is not Integer", true);
                }

            }
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // With the URL protocol type set, the form body is built by urlencode; this XML packer
        // returns an empty string.
        return "";
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        if (mParseBundle != null) {
            // putAll replaces any base key of the same name with the parsed value.
            resultBundle.putAll(mParseBundle);
        }
        return resultBundle;
    }

    @Override
    public String urlencode() {
        StringBuffer postData = new StringBuffer();
        // Fixed protocol version for this endpoint, followed by caller and device identifiers in a
        // set order.
        appendQueryParameter(postData, "version", "60101");
        appendQueryParameter(postData, "app", mAppPackageName);
        appendQueryParameter(postData, "reqClientType", mReqClientType);
        appendQueryParameter(postData, "loginChannel", String.valueOf(mLoginChannel));
        appendQueryParameter(postData, "dvID", mDeviceInfo.getDeviceID());
        appendQueryParameter(postData, "dvID2", mDeviceInfo.getDeviceID2());
        appendQueryParameter(postData, "dvID3", mDeviceInfo.getDeviceID3());
        appendQueryParameter(postData, "dvT", mDeviceInfo.getDeviceType());
        appendQueryParameter(postData, "tmT", mDeviceInfo.getTerminalType());
        appendQueryParameter(postData, "tmC", mDeviceInfo.getTerminalCategory());
        appendQueryParameter(postData, "dvN", mDeviceInfo.getDeviceAliasName());
        appendQueryParameter(postData, "imsi", mDeviceInfo.getImsi());
        return postData.toString();
    }
}
