/*
 * Requests a temporary token from the getTempToken path as URL-encoded form data, optionally
 * carrying a pre-login code and the site it came from. The constructor fixes the login channel,
 * code, package and pre-login site id. The scenario and new-device setters change only fields that
 * urlencode reads, so they must be called before it. urlencode reads the cached account when
 * called: with an account it sends the account's token and login level and uses its UUID,
 * otherwise it falls back to the terminal UUID. It then adds device info for the global site id.
 * unUrlencode stores the parsed response and result code, which getResultBundle merges into the
 * base result.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.opengw.GwRequestUtils;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class UpGetTempSTRequest extends HttpRequest {
    public static final int CLONE_GET_TEMP_ST = 0x1;

    private static final String TAG = "UpGetTempSTRequest";

    /**
     * 预登录siteid
     */
    private static final String TAG_PRE_LOGIN_SITE_ID = "psid";

    /**
     * 账号安全级别
     */
    private static final String TAG_ACCT_SL = "sL";

    private Context mContext = null;

    private int mLoginChannel = 0;

    private String mPreLoginCode = null;

    private String mAppPackageName = null;

    private Bundle mParseBundle = null;

    private HnAccount mHnAccount = null;

    private int mScenario;

    private String mNewDeviceId = null;

    private String mNewDeviceId2 = null;

    private String mUUID;

    private String mNewDeviceType = null;

    private DeviceInfo mDeviceInfo = null;

    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/getTempToken";

    private String mReqClientType = "7";

    /**
     * Final and set only in the constructor; urlencode sends it as psid only when a pre-login code
     * is present.
     */
    private final int mPreSiteId;

    public UpGetTempSTRequest(Context context, int loginChannel, String preCode, String packageName, int iSiteId) {
        mContext = context;
        mLoginChannel = loginChannel;
        mPreLoginCode = preCode;
        mAppPackageName = packageName;
        mPreSiteId = iSiteId;
        setProtocalType(ProtocalType.URLType);
        setCallingPackageName(packageName);
    }

    @Override
    public void unPack(String xmlBody) throws XmlPullParserException, IOException { }

    /**
     * Sent as n_dvT; remains null unless set before urlencode.
     */
    public void setNewDeviceType(String newDevType) {
        mNewDeviceType = newDevType;
    }

    public void setNewDeviceId(String newDevId) {
        mNewDeviceId = newDevId;
    }

    public void setNewDeviceId2(String newDevId2) {
        mNewDeviceId2 = newDevId2;
    }

    /**
     * Without this call mScenario stays 0, and "0" is sent as scenario.
     */
    public void setScenario(int scenario) {
        mScenario = scenario;
    }

    @Override
    public void unUrlencode(String urlXml) {
        // A missing or empty resultCode is skipped, and a non-numeric one is logged. In both cases
        // mResultCode keeps its previous value.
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
        // Returns null here, where the pre-code request returns an empty string; the body comes
        // from urlencode.
        return null;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        if (mParseBundle != null) {
            resultBundle.putAll(mParseBundle);
        }
        return resultBundle;
    }

    @Override
    public String urlencode() {
        LogX.i(TAG, "urlEnCode", true);
        StringBuffer postData = new StringBuffer();
        // The account is read on every urlencode call, so mUUID and the st and sL values reflect
        // the cache at that moment, not at construction.
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount != null) {
            mUUID = mHnAccount.getUUID();
            appendQueryParameter(postData, "st", mHnAccount.getTokenOrST());
            appendQueryParameter(postData, TAG_ACCT_SL, mHnAccount.getLoginLevel());
        } else {
            // With no cached account, neither st nor sL is sent, and the uuid comes from the
            // terminal instead of the account.
            mUUID = TerminalInfo.getUUid(mContext);
        }
        int siteID = BaseUtil.getGlobalSiteId(mContext);
        // Device info is rebuilt on each call, unlike the pre-code request, which captures it in
        // its constructor.
        mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(mContext, siteID);
        // Fixed protocol version for this endpoint.
        appendQueryParameter(postData, "version", "80600");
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
        appendQueryParameter(postData, "scenario", String.valueOf(mScenario));
        // The new-device values are passed as they stand, null if their setters were never called.
        appendQueryParameter(postData, "n_dvID", mNewDeviceId);
        appendQueryParameter(postData, "n_dvT", mNewDeviceType);
        appendQueryParameter(postData, "n_dvID2", mNewDeviceId2);
        // For example, code "abc" with site 5 adds psid=5 ahead of code=abc. With a null or empty
        // code, psid is skipped, yet the code value is still handed to appendQueryParameter below.
        if (!TextUtils.isEmpty(mPreLoginCode)) {
            appendQueryParameter(postData, TAG_PRE_LOGIN_SITE_ID, String.valueOf(mPreSiteId));
        }
        appendQueryParameter(postData, "code", mPreLoginCode);
        // mUUID was set earlier in this call, either from the account or from the terminal.
        appendQueryParameter(postData, "uuid", mUUID);
        return postData.toString();
    }
}
