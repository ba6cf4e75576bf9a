/*
 * Static helpers for the account sign-in flow. They map network error codes to status codes and
 * JSON status messages, split and join space-separated scope strings, and parse URL query
 * parameters into a Bundle. They also build the intents that open the account app's authorization,
 * web, native, foreground and login screens. Each intent builder fills a similar set of extras
 * (return code, error key, client ID, space-joined scope and permissions, transaction ID, API
 * name) and wraps the intent with SecurityIntent using a valid period of 120. getLoginIntent and
 * getCheckPasswordIntent both go through getAuthrozationIntent, which uses getChooseIntent.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.security.SecurityIntent;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HnIDCloudServiceUtils {

    private static final String TAG = "Utils";

    /**
     * Separator for scope and permission lists: string2Set splits on it and list2String joins with
     * it.
     */
    public static final String SPLIT_CHAR = " ";

    /**
     * Maps a few network error codes into the 25xx range and fills a default message only when
     * errMsg is empty, then passes the original code as the detail. For example, 1008 with an
     * empty message becomes code 2506, message "socket timeout exception", http_status_code 1008.
     * Codes not listed keep their own value.
     */
    public static String transferErrMessage(int errCode, String errMsg, String describe, String serverErrDesc) {
        LogX.i(TAG, "errCode: " + errCode, true);
        int convertErrCode = errCode;
        if (1005 == errCode) {
            convertErrCode = 2504;
            errMsg = TextUtils.isEmpty(errMsg) ? "socket connect exception" : errMsg;
        } else if (3503 == errCode) {
            convertErrCode = 2503;
            errMsg = TextUtils.isEmpty(errMsg) ? "unknownHost exception" : errMsg;
        } else if (3008 == errCode) {
            convertErrCode = 2505;
            errMsg = TextUtils.isEmpty(errMsg) ? "SSL exception" : errMsg;
        } else if (1008 == errCode) {
            convertErrCode = 2506;
            errMsg = TextUtils.isEmpty(errMsg) ? "socket timeout exception" : errMsg;
        } else if (3001 == errCode || 0 == errCode) {
            convertErrCode = 2509;
            errMsg = TextUtils.isEmpty(errMsg) ? "other exception" : errMsg;
        }
        return genStatusMessage(convertErrCode, errMsg, describe, errCode, serverErrDesc);
    }

    /**
     * Unlike transferErrMessage, every unlisted code collapses to 2509, or to 2502 when the
     * network is not available. 3001 and 0 stay 2509 without the network check, and the context is
     * read only in that last branch.
     */
    public static int getErrCode(Context context, int errCode) {
        int convertErrCode = 2509;
        if (1008 == errCode) {
            convertErrCode = 2506;
        } else if (1005 == errCode) {
            convertErrCode = 2504;
        } else if (3008 == errCode) {
            convertErrCode = 2505;
        } else if (3503 == errCode) {
            convertErrCode = 2503;
        } else if (3001 != errCode && 0 != errCode) {
            convertErrCode = BaseUtil.networkIsAvaiable(context) ? convertErrCode : 2502;
        }
        return convertErrCode;
    }

    /**
     * Builds the JSON status string, and returns an empty string if a JSONException is thrown.
     */
    public static String genStatusMessage(int errCode, String errMsg, String describe, int errCodeDetail,
        String serverErrDesc) {
        LogX.i(TAG, "errCode: " + errCode, true);
        String result = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // A non-empty server description overrides the code with 2501, except for 2030, which
            // is restored below.
            if (!TextUtils.isEmpty(serverErrDesc)) {
                jsonObject.put("err_code", 2501);
            } else {
                jsonObject.put("err_code", errCode);
            }
            if (!TextUtils.isEmpty(errMsg)) {
                jsonObject.put("err_msg", errMsg);
            }
            if (!TextUtils.isEmpty(describe)) {
                jsonObject.put("request", describe);
            }
            // Both branches store errCodeDetail as http_status_code; the server description is
            // added only when present.
            if (!TextUtils.isEmpty(serverErrDesc)) {
                jsonObject.put("http_status_code", errCodeDetail);
                jsonObject.put("server_err_desc", serverErrDesc);
            } else {
                jsonObject.put("http_status_code", errCodeDetail);
            }

            // Runs last so that 2030 wins over the 2501 set for a server description.
            if (2030 == errCode) {
                jsonObject.put("err_code", 2030);
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            LogX.i(TAG, "genStatusMessage JSONException", true);
        }
        return result;
    }

    /**
     * Splits on single spaces, so duplicates collapse into one entry and repeated spaces leave one
     * empty element in the set. Null or empty text yields an empty set.
     */
    public static Set<String> string2Set(String text) {

        Set<String> result;
        if (!TextUtils.isEmpty(text)) {
            String[] strings = text.split(SPLIT_CHAR);
            result = new HashSet<>(Arrays.asList(strings));
        } else {
            result = new HashSet<>();
        }

        return result;
    }

    /**
     * Takes the text after the first '?', or after the first '#' when there is no '?'. It returns
     * null for empty input or when the separator is missing or at index 0. For example, "a?x=1"
     * gives a Bundle mapping x to "1".
     */
    public static Bundle parseUrl(String url) {

        Bundle b = null;

        if (!TextUtils.isEmpty(url)) {
            int len = url.indexOf('?');
            if (len < 0) {
                len = url.indexOf('#');
            }
            if (len > 0) {
                b = decodeUrl(url.substring(len + 1));
            }
        }
        LogX.i(TAG, "parseUrl", true);
        return b;
    }

    /**
     * Pairs are split on '&' and then on '='. A pair with no '=', more than one '=', or an empty
     * key or value is dropped, and a later duplicate key overwrites an earlier one. Keys and
     * values are URL-decoded as UTF-8.
     */
    public static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            String[] array = s.split("&");
            for (String parameter : array) {
                String[] value = parameter.split("=");
                if (2 == value.length) {
                    String key = value[0];
                    String value1 = value[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
                        params.putString(getDecoderValue(key), getDecoderValue(value1));
                    }
                }
            }
        }
        return params;
    }

    /**
     * Returns the input unchanged when decoding throws UnsupportedEncodingException.
     */
    public static String getDecoderValue(String path) {
        String value = path;
        try {
            value = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        return value;
    }

    /**
     * Joins items with a space and trims the result, so ["openid","profile"] gives "openid
     * profile"; a null or empty list gives "".
     */
    public static String list2String(List<String> list) {
        StringBuilder s = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (String item : list) {
                s.append(item);
                s.append(SPLIT_CHAR);
            }
        }
        return s.toString().trim();
    }

    /**
     * Mutates and returns the same response object, with the intent attached and the return code
     * set to 2002.
     */
    public static SignInResp getAuthorizationRetrun(SignInResp res, Intent data) {
        LogX.i(TAG, "getAuthorizationRetrun", true);
        res.setData(data);
        res.setRetCode(2002);
        LogX.i(TAG, "return getAuthorizationRetrun response", true);
        return res;
    }

    /**
     * 判断是否是子账号
     */
    public static boolean isChildAccount(HnAccount hnAccount) {
        boolean isChildAccount = false;
        if (hnAccount != null) {
            String ageGroupFlag = hnAccount.getAgeGroupFlag();
            // Only the flag value "2" counts; a null account or an empty flag returns false.
            if (!TextUtils.isEmpty(ageGroupFlag) && ageGroupFlag.equals("2")) {
                isChildAccount = true;
            }
        }
        LogX.i(TAG, "isChildAccount:" + isChildAccount, true);
        return isChildAccount;
    }

    /**
     * Empty or one-entry lists return true whatever the entry. Two entries need "openid" or both
     * profile entries, three need openid plus both profile entries, and more than three always
     * return false. For example, ["openid","email"] is true and ["email","phone"] is false.
     */
    public static boolean isToNativeAuthroM(List<String> scope) {
        if (scope == null) {
            return false;
        }
        if (scope.size() > 3) {
            return false;
        }
        boolean isNativeAuthroM = (scope.size() == 0
            || scope.size() == 1)
            || (scope.size() == 2
            && scope.contains("openid"))
            || (scope.size() == 2
            && scope.contains("profile")
            && scope.contains("https://www.hihonor.com/auth/account/base.profile"))
            || (scope.size() == 3
            && scope.contains("openid")
            && scope.contains("profile")
            && scope.contains("https://www.hihonor.com/auth/account/base.profile"));
        return isNativeAuthroM;
    }

    /**
     * Login intent for when no account is signed in: error key "NO_LOGIN" with return code 2001.
     */
    public static Intent getLoginIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, String transId, String apiName, int sdkVersion) {
        return getAuthrozationIntent(clientId, packageName, scope,
            permissionInfo,
            "NO_LOGIN", 2001,
            transId, apiName, sdkVersion);
    }

    public static Intent getCheckPasswordIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, boolean isChildAccount, String transId, String apiName,
        int sdkVersion) {
        // Child accounts get 2004 and all others 2002, both with error key "CHANGE_PWD".
        int resultCode = 2004;
        if (!isChildAccount) {
            resultCode = 2002;
        }

        return getAuthrozationIntent(clientId,
            packageName, scope, permissionInfo, "CHANGE_PWD", resultCode, transId, apiName, sdkVersion);
    }

    /**
     * Only delegates to getChooseIntent, the single path the two builders above take.
     */
    public static Intent getAuthrozationIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, String errInfo, int resultCode, String transId, String apiName,
        int sdkVersion) {
        Intent intent = getChooseIntent(clientId, packageName, scope, permissionInfo, errInfo, resultCode, transId,
                apiName,
                sdkVersion);
        return intent;
    }

    /**
     * Carries the same extras as getChooseIntent plus appBrand, but targets the web-auth action.
     */
    public static Intent getWebIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, String errInfo, int resultCode, String transId, String apiName,
        int sdkVersion, String appBrand) {

        LogX.i(TAG, "hgh getWebIntent", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.WEBAUTH");
        intent.setPackage(HnAccountConstants.HNID_APPID);

        intent.putExtra("RET_CODE", resultCode);

        intent.putExtra("EXTRA_KEY", errInfo);
        intent.putExtra("client_id", clientId);
        intent.putExtra("scope", list2String(scope));
        intent.putExtra("packageName", packageName);
        intent.putExtra("permission_info", list2String(permissionInfo));
        intent.putExtra("transID", transId);
        intent.putExtra("apiName", apiName);
        intent.putExtra("sdkVersion", sdkVersion);
        intent.putExtra("appBrand", appBrand);

        return SecurityIntent.fromIntent(intent).setValidPeriod(120).get();
    }

    /**
     * Addresses the native authorization activity by explicit class name instead of by action.
     */
    public static Intent getNativeIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, String errInfo, int resultCode, String transId, String apiName,
        int sdkVersion) {

        LogX.i(TAG, "hgh getNativeIntent", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.cloudservice.hnid.api.impl.nativeauthor.NativeAuthorizationActivity");

        intent.putExtra("RET_CODE", resultCode);
        intent.putExtra("EXTRA_KEY", errInfo);

        intent.putExtra("client_id", clientId);
        intent.putExtra("scope", list2String(scope));
        intent.putExtra("packageName", packageName);
        intent.putExtra("permission_info", list2String(permissionInfo));
        intent.putExtra("transID", transId);
        intent.putExtra("apiName", apiName);
        intent.putExtra("sdkVersion", sdkVersion);

        return SecurityIntent.fromIntent(intent).setValidPeriod(120).get();
    }

    private static Intent getChooseIntent(String clientId, String packageName, List<String> scope,
        List<String> permissionInfo, String errInfo, int resultCode, String transId, String apiName,
        int sdkVersion) {

        LogX.i(TAG, "hgh getChooseIntent", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.ChooseAuthorization");
        intent.setPackage(HnAccountConstants.HNID_APPID);

        intent.putExtra("RET_CODE", resultCode);

        intent.putExtra("EXTRA_KEY", errInfo);
        intent.putExtra("client_id", clientId);
        intent.putExtra("scope", list2String(scope));
        intent.putExtra("packageName", packageName);
        intent.putExtra("permission_info", list2String(permissionInfo));
        intent.putExtra("transID", transId);
        intent.putExtra("apiName", apiName);
        intent.putExtra("sdkVersion", sdkVersion);

        return SecurityIntent.fromIntent(intent).setValidPeriod(120).get();
    }

    /**
     * Uses a fixed return code 2007 and error key "NETWORK_UNDER_CONTROLED", and sets no
     * sdkVersion extra.
     */
    public static Intent getForegroundSignIntent(String transId, String apiName, String clientId, String packageName,
        List<String> scope, List<String> permissionInfo) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.ForegroundSignIn");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("RET_CODE", 2007);
        intent.putExtra("EXTRA_KEY", "NETWORK_UNDER_CONTROLED");
        intent.putExtra("client_id", clientId);
        intent.putExtra("scope", list2String(scope));
        intent.putExtra("packageName", packageName);
        intent.putExtra("permission_info", list2String(permissionInfo));
        intent.putExtra("transID", transId);
        intent.putExtra("apiName", apiName);

        return SecurityIntent.fromIntent(intent).setValidPeriod(120).get();
    }

    /**
     * Builds the login intent: one-key login, login by SMS or the account center.
     *
     * @param appId                      appId
     * @param requestTokenType           requestTokenType
     * @param forbidNavigateBackActivity name of the top activity
     * @param activity                   currentActivity
     */
    public static Intent getLoginIntent(
        String appId, String requestTokenType, String forbidNavigateBackActivity, Activity activity) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);

        // Picks a target in order: one-key login when the terminal supports it; otherwise SMS
        // login when the request type is a registered app and phone registration applies;
        // otherwise the account-center action with isSupportCommon.
        boolean isSupportOneKeyLogin = TerminalInfo.isSupportOneKeyLogin(activity, requestTokenType);
        if (isSupportOneKeyLogin) {
            // The component here takes its package from the given activity, while the SMS branch
            // names the account app package explicitly.
            intent.setClassName(activity, "com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity");
            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(
                "CN");
            if (siteCountryInfo != null) {
                // A site ID of 0 falls back to 1 and an empty ISO code falls back to "CN"; when no
                // CN site info exists, neither extra is set.
                int siteID = siteCountryInfo.getmSiteID() != 0 ? siteCountryInfo.getmSiteID() : 1;
                String loginIsoCode =
                    !TextUtils.isEmpty(siteCountryInfo.getISOCode())
                        ? siteCountryInfo.getISOCode()
                        : "CN";
                intent.putExtra("siteId", siteID);
                intent.putExtra("countryIsoCode", loginIsoCode);
            }
        } else if (SiteCountryDataManager.getInstance().containRegisterApp(requestTokenType)
            && SiteCountryDataManager.getInstance()
            .registerMethodIsPhone(ApplicationContext.getInstance().getContext())) {
            intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
            // The topActivity extra is set only on this SMS path.
            intent.putExtra("topActivity", forbidNavigateBackActivity);
        } else {
            intent.putExtra("isSupportCommon", true);
            intent.setAction("com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER");
        }
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", requestTokenType);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("RET_CODE", 2001);
        intent.putExtra("KEY_APP_ID", appId);
        intent.putExtra("KEY_PACKAGE_NAME", requestTokenType);
        return SecurityIntent.fromIntent(intent).setValidPeriod(120).get();
    }
}
