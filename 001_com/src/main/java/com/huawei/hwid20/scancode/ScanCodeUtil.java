/*
 * Turns a scanned QR code string into an Intent addressed to the account app's package. doTask
 * first requires a logged-in account in HwIDMemCache, then tests the code against four checks in a
 * fixed order: client login, login box, ID camera verification and OAuth QR. The first check that
 * matches picks the intent builder, and each builder carries the raw code under
 * "qrcode_intent_key". The URL patterns are read from HwVersionManagerBuilder and
 * SiteCountryDataManager at the moment of each call, and no login or no match yields null.
 */
package com.huawei.hwid20.scancode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.core.common.CoreApiClient;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.OAuthQrInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScanCodeUtil {
    public static final String BUNDLE_KEY_IDENTIFY = "QRCode_Identify";
    public static final String BUNDLE_KEY_ERR_CONTENT = "QRCode_errContent";
    public static final String BUNDLE_KEY_GROUP_ID = "groupId";
    private static final String TAG = "ScanCodeUtil";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String BUNDLE_START_FROM_HWID = "from_account";
    private String mQrCode;

    private String mSnsUrl;

    private boolean mIsFamilyGrpScan;

    private boolean mIsAnalyzeQrCode;

    private long mSnsGroupId;

    private String mQRCodeIdentify;

    public ScanCodeUtil(String qrCode, boolean isFamilyGrpScan, long snsGroupId, String qrCodeIdentify, String snsUrl, boolean isAnalyze) {
        mQrCode = qrCode;
        mIsFamilyGrpScan = isFamilyGrpScan;
        mSnsGroupId = snsGroupId;
        mQRCodeIdentify = qrCodeIdentify;
        mSnsUrl = snsUrl;
        mIsAnalyzeQrCode = isAnalyze;
    }


    private boolean isValidateSNS(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mSnsUrl)) {
            return false;
        }
        LogX.i(TAG, "snsUrl from Grs: " + mSnsUrl, false);

        return url.startsWith(HTTP_PREFIX + mSnsUrl) || url.startsWith(HTTPS_PREFIX + mSnsUrl);
    }

    private boolean isIdentyCamVerify(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        int getParamPosition = url.indexOf("?");
        if (getParamPosition <= 0) {
            return false;
        }

        url = url.substring(0, getParamPosition);
        return url.startsWith(HwVersionManagerBuilder.getInstance().getIdCamVerifyServerURL());
    }

    /**
     * Order matters here: the client login and login box checks both match a regex against the
     * part before '?', so a code that fits both takes the client login path. The OAuth check runs
     * last because it only needs a key substring and a whitelisted host.
     */
    public Intent doTask() {
        Intent resultIntent = null;
        if (HwIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHwAccount() == null) {
            LogX.i(TAG, "HwID has not login", true);
            return resultIntent;
        }
        LogX.i(TAG, "return remote access authorize intent", true);
        if (isValidateClientLoginQr(mQrCode)) {
            resultIntent = gotoClientLoginActivity(mQrCode);
        } else if (isValidateLoginBox(mQrCode)) {
            resultIntent = gotoLoginBoxActivity(mQrCode);
        } else if (isIdentyCamVerify(mQrCode)) {
            resultIntent = gotoIdentyCamVerifyActivity(mQrCode);
        } else if (isValidateOauthQrUrl(mQrCode)){
            resultIntent = gotoWebAuthActivity(mQrCode);
        }
        return resultIntent;
    }


    /**
     * Builds a view intent on the hwid scheme URI, restricted to the account app package so that
     * no other app can claim it.
     */
    private Intent gotoIdentyCamVerifyActivity(String qrCode) {
        LogX.i(TAG, "gotoIdentyCamVerifyActivity", true);
        final String realNameScanCoder = "hwid://com.huawei.hwid/qrCodeRealNameVerify";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(realNameScanCoder));
        intent.putExtra("qrcode_intent_key", qrCode);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        return intent;
    }

    private Intent gotoClientLoginActivity(String qrCode) {
        LogX.i(TAG, "gotoClientLoginActivity", true);
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.action.AUTH_LOGIN");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("qrcode_intent_key", qrCode);
        return intent;
    }

    /**
     * Builds an intent with the same action, package and extra as gotoClientLoginActivity; the two
     * cases differ only in which check in doTask matched.
     */
    private Intent gotoLoginBoxActivity(String qrCode) {
        LogX.i(TAG, "gotoLoginBoxActivity", true);
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.huawei.hwid.action.AUTH_LOGIN");
        intent.putExtra("qrcode_intent_key", qrCode);
        return intent;
    }

    /**
     * Adds the calling app's ID as client_id, the account package as packageName and an "OAUTH_QR"
     * marker, so the web auth screen can tell it came from a QR scan.
     */
    private Intent gotoWebAuthActivity(String qrCode) {
        LogX.i(TAG, "gotoWebAuthActivity", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.WEBAUTH");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("client_id", CoreApiClient.getInstance().getAppID());
        intent.putExtra("packageName", HwAccountConstants.HWID_APPID);
        intent.putExtra("EXTRA_KEY", "OAUTH_QR");
        intent.putExtra("qrcode_intent_key", qrCode);
        return intent;
    }

    /**
     * Takes the text before the first '?' and needs a full regex match against the mobile URL
     * pattern, unlike the prefix test used for camera verification. A code with no '?', or one
     * that starts with '?', is rejected before any regex runs.
     */
    private boolean isValidateClientLoginQr(String qrCodeUrl) {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return false;
        }
        int index = qrCodeUrl.indexOf("?");
        if (index <= 0) {
            return false;
        }
        qrCodeUrl = qrCodeUrl.substring(0, index);
        return qrCodeUrl.matches(HwVersionManagerBuilder.getInstance().getMobileUrl());
    }

    private Map<String, String> parseUrl(String url) {
        Map<String, String> param = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf('?');
            if (index > 0) {
                url = url.substring(index + 1);
                param = decodeUrl(url);
            }
        }
        LogX.i(TAG, "parseUrl accountType", true);
        return param;
    }

    private Map<String, String> decodeUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url != null) {
            String[] urlParts = url.split("&");
            for (String singlePara : urlParts) {
                String[] param = singlePara.split("=");
                if (2 == param.length) {
                    String key = param[0];
                    String value = param[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        key = getUrlDecoder(key);
                        value = getUrlDecoder(value);
                        params.put(key, value);
                    }
                }
            }
        }
        return params;
    }

    private String getUrlDecoder(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "decode error", true);
        }
        return url;
    }

    /**
     * Same shape as isValidateClientLoginQr, but the path must fully match the box server URL
     * pattern.
     */
    private boolean isValidateLoginBox(String qrCodeUrl) {
        if (TextUtils.isEmpty(qrCodeUrl)) {
            return false;
        }
        int index = qrCodeUrl.indexOf("?");
        if (index <= 0) {
            return false;
        }
        qrCodeUrl = qrCodeUrl.substring(0, index);
        return qrCodeUrl.matches(HwVersionManagerBuilder.getInstance().getBoxServerUrl());
    }

	/**
	 * Returns false at the first missing piece: site OAuth info, its key, the key appearing
	 * anywhere in the code, or a non-empty URL list. Only when all of these are present does the
	 * host whitelist decide.
	 */
	private boolean isValidateOauthQrUrl(String qrCodeUrl) {
		if (TextUtils.isEmpty(qrCodeUrl)) {
			return false;
		}
		OAuthQrInfo qrInfo = SiteCountryDataManager.getInstance().getOAuthQrInfo();
		if (qrInfo == null) {
			return false;
		}
		String key = qrInfo.getKey();
		if (TextUtils.isEmpty(key)){
			LogX.e(TAG,"oauth qr key is null.",true);
			return false;
		}
		if (!qrCodeUrl.contains(key)) {
			LogX.e(TAG,"oauth 1 qr not contains key.",true);
			return false;
		}
        ArrayList<String> urls = qrInfo.getQrUrls();
		if (urls == null || urls.size() <= 0) {
			return false;
		}
		// The list is copied into an array because UriUtil takes the allowed hosts as a String
		// array; the code's host must be among them.
		return UriUtil.isUrlHostInWhitelist(qrCodeUrl, urls.toArray(new String[urls.size()]));
	}
}
