/*
 * Builds encrypted JSON parameter strings for a self-service web page and configures the WebView
 * that shows it. Each build...Params method reads encryptKey and randomID from the caller's Bundle
 * and stores encryptKey in a field. It then encrypts a JSON object of request factors through
 * encryptString and wraps the result together with randomID. buildParams, used by
 * buildScreenUnlockParams, assembles the fullest factor set by chaining addDeviceInfo, then
 * applyAccountInfo or direct account fields, then addTrustCircleInfo. setWebView must run before
 * setWebChromeClient or setWebViewClient, because both use the webView field it fills.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.exception.ParameterException;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtils;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.SelfServiceWebView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfServiceProxy {
    private static final String LOG_MSG_CLASS_NAME = "SelfServcieProxy";

    /**
     * Kept so that getWebViewClient returns the client last passed to setWebViewClient; it is null
     * until then.
     */
    public WebViewClient webViewClient;

    /**
     * Set only by setWebView; the methods that configure the view dereference it directly.
     */
    public SelfServiceWebView webView;

    /**
     * Shared between calls: each build...Params method overwrites it from its Bundle and
     * buildParams reads it, so it must be set before buildParams runs.
     */
    public String encryptKey;

    /**
     * Context given at construction and used for device, network and account lookups. The build
     * methods also take their own Context argument.
     */
    public Context context;

    /**
     * Appended as-is to the WebView's default user agent, so any separator must be part of this
     * string.
     */
    public String userAgentSuffix;

    /**
     * Set from buildParams' isoCountryCode argument; on the bound path, when that is empty, it is
     * taken from the cached account instead. addTrustCircleInfo only logs it.
     */
    public String countryCode;

    public SelfServiceProxy(Context context, String userAgentSuffix) {
        this.context = context;
        this.userAgentSuffix = userAgentSuffix;
    }

    /**
     * Returns the encrypted factor JSON, or an empty string when encryptKey is empty. A
     * bindSuccess of "0" routes the account fields through applyAccountInfo, which writes
     * loginStatus "0". Any other value writes the caller's fields directly with loginStatus "1".
     * Device info is written into the given object first, and that same object is filled and
     * encrypted.
     */
    public final String buildParams(JSONObject jsonObject, String bindSuccess, String userID, String userAccount,
        String accountType, String tempAccount, boolean isSetScreenLock, String screenUnlocked, int accountSiteId,
        String deviceAuthCode, String isoCountryCode, String currentId, String loginStatus)
        throws JSONException, Exception {
        LogX.i(LOG_MSG_CLASS_NAME, "buildJSONPara start.", true);
        // Assigned before anything can throw, so the field keeps this value even if the build
        // fails.
        countryCode = isoCountryCode;
        LogX.i(LOG_MSG_CLASS_NAME, "buildJSONPara mCountryCode = " + countryCode, false);
        try {
                JSONObject json = addDeviceInfo(jsonObject);
                json.put("deviceAuthCode", deviceAuthCode);
                json.put("talkback", PropertyUtils.accessibilityEnable(context));
                json.put("deviceSecure", isSetScreenLock);
                // SSID, IMSI and screenUnlocked are optional: each key is added only when its
                // value is non-empty.
                final String wifiSSID = NetUtils.getWifiSSID(accountSiteId, context);
                if (!TextUtils.isEmpty(wifiSSID)) {
                    json.put("wifiSSID", wifiSSID);
                }
                json.put("netType", NetUtils.getNetType(context));
                String imsi = SimChangeUtil.getImsi();
                if (!TextUtils.isEmpty(imsi)) {
                    json.put("imsi", imsi);
                }
                if (!TextUtils.isEmpty(screenUnlocked)) {
                    json.put("screenUnlocked", screenUnlocked);
                }
                if ("0".equals(bindSuccess)) {
                    // applyAccountInfo returns the object it was given, so json stays one object
                    // throughout.
                    json = applyAccountInfo(json, userAccount, accountType, tempAccount, userID, loginStatus);
                } else {
                    json.put("userID", userID);
                    json.put("loginStatus", "1");
                    json.put("userAccount", userAccount);
                    json.put("accountType", accountType);
                    // The fallback to the cached account's country happens only on this path, and
                    // only when an account is cached; otherwise countryCode stays empty.
                    if (TextUtils.isEmpty(countryCode)) {
                        LogX.i(LOG_MSG_CLASS_NAME, "buildJSONPara mCountryCode = null", false);
                        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
                        if (hnAccount != null) {
                            countryCode = hnAccount.getIsoCountryCode();
                        }
                    }
                }
                // The trust-circle and parent-control flags are added last, after all account
                // fields are in place.
                JSONObject jsonEncrypt = addTrustCircleInfo(json, accountSiteId, currentId, userID);
                return !TextUtils.isEmpty(encryptKey) ? encryptString(context, encryptKey, jsonEncrypt.toString()) : "";
        } catch (JSONException e) {
            LogX.i(LOG_MSG_CLASS_NAME, "JSONException", true);
            throw e;
        } catch (Exception e) {
            LogX.i(LOG_MSG_CLASS_NAME, "Exception", true);
            throw e;
        }
    }

    /**
     * Adds uuid, terminalType and deviceName, then one deviceID, deviceType and deviceID2 set
     * chosen by platform checks. With UDID support and both a serial number and a UDID present,
     * the set is type "8" with those two values. Otherwise it is the GDPR united id, its type and
     * the next device id. The KR ROM check is reached only when UDID support is false.
     */
    public final JSONObject addDeviceInfo(JSONObject jsonObject) throws JSONException, Exception {
        // 设备id
        try {
            jsonObject.put("uuid", TerminalInfo.getUUid(context));
            jsonObject.put("terminalType", TerminalInfo.getTerminalTypeWhenXML());
            // 型号信息
            jsonObject.put("deviceName", TerminalInfo.getTerminalMartetingName(context));

            if (TerminalInfo.isUDIDSupport(context)) {
                String sn = TerminalInfo.getSerialNo(context);
                String udid = TerminalInfo.getUDid(context);
                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(udid)) {
                    jsonObject.put("deviceType", "8");
                    jsonObject.put("deviceID", sn);
                    jsonObject.put("deviceID2", udid);
                } else {
                    String uuid2 = TerminalInfo.getGdprUnitedId(context);
                    jsonObject.put("deviceID", uuid2);
                    jsonObject.put("deviceType", TerminalInfo.getGdprUnitedType(context, uuid2));
                    jsonObject.put("deviceID2", TerminalInfo.getNextDeviceId(context));
                }
            } else if (TerminalInfo.isKrRom()) {
                // On the KR ROM path, a non-empty serial number gives type "8" with a UDID derived
                // from it; an empty one falls back to the uuid with type "6".
                String sn = TerminalInfo.getSerialNo(context);
                if (!TextUtils.isEmpty(sn)) {
                    jsonObject.put("deviceID", sn);// 硬件设备SN
                    jsonObject.put("deviceType", "8");// 默认为UDID方案
                    jsonObject.put("deviceID2", TerminalInfo.getUdidBySn(context));// 硬件设备唯一标识最靠谱的
                } else {
                    jsonObject.put("deviceID", TerminalInfo.getUUid(context));
                    jsonObject.put("deviceType", "6"); // 按DN方案来识别硬件设备
                    jsonObject.put("deviceID2", TerminalInfo.getUdidByUuid(context));// 硬件设备唯一标识最靠谱的
                }
            } else {
                // Same GDPR-based set as the UDID path uses when either identifier is empty.
                String uuid2 = TerminalInfo.getGdprUnitedId(context);
                jsonObject.put("deviceID", uuid2);
                jsonObject.put("deviceType", TerminalInfo.getGdprUnitedType(context, uuid2));
                jsonObject.put("deviceID2", TerminalInfo.getNextDeviceId(context));
            }
            return jsonObject;
        } catch (JSONException e) {
            LogX.i(LOG_MSG_CLASS_NAME, "JSONException", true);
            throw e;
        } catch (Exception e) {
            LogX.i(LOG_MSG_CLASS_NAME, "Exception", true);
            throw e;
        }
    }

    /**
     * Writes parentcontrolStatus "1" only when currentId is non-empty and equals userID; otherwise
     * the key is absent. trustCircleSupport is always written, as "1" or "0". Site info is looked
     * up with the application-wide context, not the context field.
     */
    public final JSONObject addTrustCircleInfo(JSONObject json, int accountSiteId, String currentId, String userID)
        throws JSONException {
        LogX.i(LOG_MSG_CLASS_NAME, "buildJSONPara mCountryCode = " + countryCode, false);
        LogX.i(LOG_MSG_CLASS_NAME, "include wifi" + json.toString(), false);
        // 判断家长是否为当前账号,是则放标记位
        LogX.i(LOG_MSG_CLASS_NAME, "parentProtectionUid:" + currentId, false);
        if (!TextUtils.isEmpty(currentId) && currentId.equals(userID)) {
            json.put("parentcontrolStatus", "1");
            LogX.i(LOG_MSG_CLASS_NAME, "parent protection uid equals current uid.", true);
        }
        Context context = ApplicationContext.getInstance().getContext();
        SiteCountryInfo siteCountryInfo;
        // 增加是否支持可信环
        if (Features.isOverSeaVersion()) {
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account != null && !TextUtils.isEmpty(account.getIsoCountryCode())) {
                siteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode(account.getIsoCountryCode());
            } else {
                siteCountryInfo = BaseUtil.getSiteCountryInfo(context);
            }
        } else {
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
        }
        // "1" requires all three: site info found, its forgot-password trust-circle value equal to
        // 1, and TrustCircleUtil reporting support for this context.
        if (siteCountryInfo != null && siteCountryInfo.getForgotPwdTrustcircle() == 1 && TrustCircleUtil.isTrustCircleVersionSupported(context)) {
            json.put("trustCircleSupport", "1");
        } else {
            json.put("trustCircleSupport", "0");
        }
        return json;
    }

    /**
     * secretKey must trim to exactly two non-empty parts around ":". The first part is passed as
     * the key and the second as the first argument of CipherUtil.decrypt. Example: "k:v" decrypts.
     * "k:" splits to one part because split drops trailing empty strings, and "a:b:c" gives three
     * parts, so both return "". Listed crypto failures are logged and also yield "".
     */
    public String decryptString(String secretKey, String preString) {
        String resultStr = "";
        try {
            String[] strArray = secretKey.trim().split(":");
            if (strArray.length != 2 || TextUtils.isEmpty(strArray[0]) || TextUtils.isEmpty(strArray[1])) {
                return resultStr;
            }

            String tranKey = strArray[0];

            byte[] preRollBack = CipherUtil.decrypt(strArray[1], tranKey,
                CommonUtils.getUTF8Bytes(preString));
            if (preRollBack != null) {
                resultStr = new String(preRollBack, "UTF-8");
                // The plaintext bytes are zeroed once they are copied into the String, so they do
                // not stay in the array.
                Arrays.fill(preRollBack, (byte) 0);
            }
        } catch (InvalidKeyException e) {
           LogX.e(LOG_MSG_CLASS_NAME,"InvalidKeyException  " + e.getClass().getSimpleName(), true);
        } catch (BadPaddingException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"BadPaddingException  " + e.getClass().getSimpleName(), true);
        } catch (IllegalBlockSizeException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"IllegalBlockSizeException " + e.getClass().getSimpleName(), true);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"NoSuchAlgorithmException " + e.getClass().getSimpleName(), true);
        } catch (NoSuchPaddingException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"NoSuchPaddingException " + e.getClass().getSimpleName(), true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"UnsupportedEncodingException " + e.getClass().getSimpleName(), true);
        } catch (InvalidAlgorithmParameterException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"UnsupportedEncodingException " + e.getClass().getSimpleName(), true);
        }

        return resultStr;
    }

    /**
     * Encrypts the UTF-8 bytes of preString with the UTF-8 bytes of aesKey and returns
     * CipherUtil's string. The listed crypto exceptions are logged and give "".
     */
    public final String encryptString(Context context, String aesKey, String preString) {
        try {
            final String encryptString = CipherUtil.encrypt(CommonUtils.getUTF8Bytes(preString),
                CommonUtils.getUTF8Bytes(aesKey));
            return encryptString;
        } catch (InvalidKeyException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"InvalidKeyException ", true);
        } catch (BadPaddingException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"BadPaddingException ", true);
        } catch (IllegalBlockSizeException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"IllegalBlockSizeException ", true);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"NoSuchAlgorithmException ", true);
        } catch (NoSuchPaddingException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"NoSuchPaddingException ", true);
        } catch (InvalidAlgorithmParameterException e) {
            LogX.e(LOG_MSG_CLASS_NAME,"NoSuchPaddingException ", true);
        }
        return "";
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    /**
     * Throws ParameterException when context or safeBundle is null, before encryptKey is touched.
     * The output is a JSON string holding randomID and factors: the encrypted inputUserID and
     * devResult object, or "" when there is no key.
     */
    public String buildUserPinStatusParams(Context context, Bundle safeBundle, String inputUserID, int devResult)
        throws JSONException, Exception {
        if (context == null || safeBundle == null) {
            LogX.e(LOG_MSG_CLASS_NAME, "bundle == null ", true);
            throw new ParameterException("context == null , bundle == null");
        }
        encryptKey = safeBundle.getString("encryptKey");
        String randomId = safeBundle.getString("randomID");
        JSONObject jsObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inputUserID", inputUserID);
            jsonObject.put("devResult", devResult);
            LogX.i(LOG_MSG_CLASS_NAME,
                "handleChkUserPinStatusResult include wifi ---- " + jsonObject.toString(),
                false);
            String factors = !TextUtils.isEmpty(encryptKey) ? encryptString(context, encryptKey, jsonObject.toString())
                : "";
            jsObj.put("factors", factors);
            jsObj.put("randomID", randomId);
        } catch (JSONException e) {
            LogX.i(LOG_MSG_CLASS_NAME, "JSONException", true);
            throw e;
        } catch (Exception e) {
            LogX.i(LOG_MSG_CLASS_NAME, "Exception", true);
            throw e;
        }
        return jsObj.toString();
    }

    /**
     * Reads devAuthCode, encryptKey and randomID from the Bundle. encryptKey must be stored before
     * buildParams is called, because buildParams encrypts with the field. factors is buildParams'
     * output, built on a fresh JSONObject.
     */
    public String buildScreenUnlockParams(Context context, Bundle safeBundle, String bindSuccess, String userID,
        String userAccount, String accountType, String tempAccount, boolean isSetScreenLock, String screenUnlocked,
        int accountSiteId, String isoCountryCode, String currentId, String loginStatus)
        throws JSONException, Exception {
        if (context == null || safeBundle == null) {
            LogX.e(LOG_MSG_CLASS_NAME, "mSafeBundle == null ", true);
            throw new ParameterException("mContext == null , mSafeBundle == null");
        }
        LogX.i(LOG_MSG_CLASS_NAME, "107 slFlag:" + isSetScreenLock + " unl:" + screenUnlocked, true);
        LogX.i(LOG_MSG_CLASS_NAME, "handleG***ScreenUnlock accountSiteId = " + accountSiteId, false);
        String deviceAuthCode = safeBundle.getString("devAuthCode");
        encryptKey = safeBundle.getString("encryptKey");
        String randomId = safeBundle.getString("randomID");
        JSONObject jsObj = new JSONObject();
        jsObj.put("factors", buildParams(new JSONObject(), bindSuccess, userID, userAccount, accountType, tempAccount,
            isSetScreenLock, screenUnlocked, accountSiteId, deviceAuthCode, isoCountryCode, currentId, loginStatus));
        jsObj.put("randomID", randomId);
        return jsObj.toString();
    }

    /**
     * The factors hold tcsiAT, inputUserID, hmac and screenUnlocked. deviceType "8" with the
     * serial number and UDID is added only when both are non-empty. Those two values are read
     * through the constructor's context field, not the context argument.
     */
    public String buildVerifyTrustCircleParams(Context context, Bundle safeBundle, String tcsiAT, String inputUserID,
        String hmac, int screenUnlocked) throws JSONException, Exception {
        if (context == null || safeBundle == null) {
            LogX.e(LOG_MSG_CLASS_NAME, "bundle == null ", true);
            throw new ParameterException("context == null , bundle == null");
        }
        encryptKey = safeBundle.getString("encryptKey");
        String randomId = safeBundle.getString("randomID");
        JSONObject jsObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tcsiAT", tcsiAT);
            jsonObject.put("inputUserID", inputUserID);
            String sn = TerminalInfo.getSerialNo(this.context);
            String udid = TerminalInfo.getUDid(this.context);
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(udid)) {
                jsonObject.put("deviceType", "8");
                jsonObject.put("deviceID", sn);
                jsonObject.put("deviceID2", udid);
            }
            jsonObject.put("hmac", hmac);
            jsonObject.put("screenUnlocked", screenUnlocked);
            LogX.i(LOG_MSG_CLASS_NAME,
                "handleVerifyTrustCircleLockScreenPwdResult include wifi ---- "
                    + jsonObject.toString(),
                false);
            String factors;
            factors = !TextUtils.isEmpty(encryptKey) ? encryptString(context, encryptKey, jsonObject.toString()) : "";
            jsObj.put("factors", factors);
            jsObj.put("randomID", randomId);
        } catch (JSONException e) {
            LogX.i(LOG_MSG_CLASS_NAME, "JSONException", true);
            throw e;
        } catch (Exception e) {
            LogX.i(LOG_MSG_CLASS_NAME, "Exception", true);
            throw e;
        }
        return jsObj.toString();
    }

    /**
     * Builds the same payload as buildVerifyTrustCircleParams from the same inputs, with the same
     * null checks and Bundle reads.
     */
    public String buildVerifyTrustCirclePwdParams(Context context, Bundle safeBundle, String tcsiAT, String inputUserID,
        String hmac, int screenUnlocked) throws JSONException, Exception {
        if (context == null || safeBundle == null) {
            LogX.e(LOG_MSG_CLASS_NAME, "bundle == null ", true);
            throw new ParameterException("context == null , bundle == null");
        }
        encryptKey = safeBundle.getString("encryptKey");
        String randomId = safeBundle.getString("randomID");
        JSONObject jsObj = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tcsiAT", tcsiAT);
            jsonObject.put("inputUserID", inputUserID);
            String sn = TerminalInfo.getSerialNo(this.context);
            String udid = TerminalInfo.getUDid(this.context);
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(udid)) {
                jsonObject.put("deviceType", "8");
                jsonObject.put("deviceID", sn);
                jsonObject.put("deviceID2", udid);
            }
            jsonObject.put("hmac", hmac);
            jsonObject.put("screenUnlocked", screenUnlocked);
            LogX.i(LOG_MSG_CLASS_NAME,
                "handleVerifyTrustCircleLockScreenPwdResult include wifi ---- "
                    + jsonObject.toString(),
                false);
            String factors;
            factors = !TextUtils.isEmpty(encryptKey) ? encryptString(context, encryptKey, jsonObject.toString()) : "";
            jsObj.put("factors", factors);
            jsObj.put("randomID", randomId);
        } catch (JSONException e) {
            LogX.i(LOG_MSG_CLASS_NAME, "JSONException", true);
            throw e;
        } catch (Exception e) {
            LogX.i(LOG_MSG_CLASS_NAME, "Exception", true);
            throw e;
        }
        return jsObj.toString();
    }

    /**
     * A null argument creates a new SelfServiceWebView on the stored context. Either way the view
     * is configured at once, so later setters find it ready.
     */
    public void setWebView(SelfServiceWebView webView) {
        if (webView == null) {
            this.webView = new SelfServiceWebView(context);
        } else {
            this.webView = webView;
        }
        setUpWebView();
    }

    /**
     * Needs webView to be set. Two extra hosts are added to the list from SiteCountryDataManager,
     * and only when the first of them is absent; the list is then handed to the view. JavaScript
     * stays on, while saved passwords, file access, content access and geolocation are turned off.
     */
    public final void setUpWebView() {

        LogX.i(LOG_MSG_CLASS_NAME, "setUpWebView", true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        ArrayList<String> allowedUrlArrays = SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        if (!allowedUrlArrays.contains("profile.partner.example")) {
            allowedUrlArrays.add("profile.partner.example");
            allowedUrlArrays.add("service.vendor.example");
        }
        final String[] allowedUrlArrayString = allowedUrlArrays
            .toArray(new String[allowedUrlArrays.size()]);
        webView.setWhitelist(allowedUrlArrayString);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 获取当前useragent
        String userAgent = webSettings.getUserAgentString();
        // 组合自定义useragent
        userAgent = userAgent + userAgentSuffix;
        // 设置自定义useragent
        webSettings.setUserAgentString(userAgent);

        LogX.i(LOG_MSG_CLASS_NAME, "user-agent " + userAgent, false);

        webSettings.setSavePassword(false);

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);

        webSettings.setMixedContentMode(1);
        webSettings.setGeolocationEnabled(false);

        // These named JavaScript interfaces are removed, so objects under those names are no
        // longer exposed to page scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebView.setWebContentsDebuggingEnabled(BaseUtil.isDebug(context));
    }

    /**
     * With no cached account, or with loginStatus "1", the caller's values are used with
     * fallbacks: an empty userID becomes "-1", an empty userAccount becomes the text "null" and an
     * empty accountType becomes "". anonymousUserAccount is added only for a non-empty
     * tempAccount. Otherwise the cached account's id, name and type replace the arguments. Both
     * paths write loginStatus "0" and return the same object.
     */
    public final JSONObject applyAccountInfo(JSONObject json, String userAccount, String accountType, String tempAccount,
        String userID, String loginStatus) throws JSONException {
        final HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null || "1".equals(loginStatus)) {
            json.put("userID", TextUtils.isEmpty(userID) ? "-1" : userID);
            json.put("userAccount", TextUtils.isEmpty(userAccount) ? "null" : userAccount);
            json.put("accountType", TextUtils.isEmpty(accountType) ? "" : accountType);
            json.put("loginStatus", "0");
            if (!TextUtils.isEmpty(tempAccount)) {
                json.put("anonymousUserAccount", tempAccount);
            }
        } else {
            json.put("userID", account.getUserIdByAccount());
            json.put("loginStatus", "0");
            json.put("userAccount", account.getAccountName());
            json.put("accountType", account.getAccountType());
        }
        return json;
    }

    /**
     * Requires setWebView first; the client goes straight to the view and is not kept in a field.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Kept in the field for getWebViewClient and also set on the view; requires setWebView first.
     */
    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        webView.setWebViewClient(webViewClient);
    }
}
