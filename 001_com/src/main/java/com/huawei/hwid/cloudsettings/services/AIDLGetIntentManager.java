/*
 * Checks a bound caller's request for one of six fixed screens and, once the caller's signature is
 * accepted, hands back an Android VIEW intent for the matching deep-link URI. getIntent runs
 * initParams first, then checkSign, whose listener builds the intent through getServiceIntent.
 * Every outcome reaches the caller as a numeric code through handleResult and the callback's
 * getIntentResult. A missing callback is the only case that throws instead.
 */
package com.huawei.hwid.cloudsettings.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.cloudservice.IHwIDCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.List;

public class AIDLGetIntentManager {
    private static final String TAG = "AIDLGetIntentManager";

    private static final String REMOTE_AUTH_INTENT = "remoteAuthIntent";

    private static final String SERVICE_COUNTRY_CHANGE_INTENT =
            "serviceCountryChangeIntent";

    private static final String BIND_SECURITY_MOBILE_VERIFY_INTENT =
            "bindSecurityAccountIntent";

    private static final String FORGOT_PWD_INTENT = "ForgotPwdIntent";

    private static final String PICTURE_SETTING_INTENT =
            "PictureSettingIntent";

    private static final String AUTH_APP_LIST_INTENT =
            "AuthAppListIntent";

    /**
     * Maps each accepted intent type to its deep-link URI. A type that is not a key here, such as
     * null or a misspelt name, passes the checks but makes getServiceIntent return null, so the
     * caller gets code 4.
     */
    private static final HashMap<String, String> PATH_MAP =
            new HashMap<String, String>();

    static {
        PATH_MAP.put(REMOTE_AUTH_INTENT,
                "hihonorid://com.hihonor.id/Private/RemoteAccessAuthorize");
        PATH_MAP.put(SERVICE_COUNTRY_CHANGE_INTENT,
                "hihonorid://com.hihonor.id/Private/ServiceCountryChange");
        PATH_MAP.put(BIND_SECURITY_MOBILE_VERIFY_INTENT,
                "hihonorid://com.hihonor.id/bindSecurityMobile");
        PATH_MAP.put(AUTH_APP_LIST_INTENT,
            "hihonorid://com.hihonor.id/AuthAppList");
        PATH_MAP.put(FORGOT_PWD_INTENT,
            "hihonorid://com.hihonor.id/ForgotPassword");
        PATH_MAP.put(PICTURE_SETTING_INTENT,
            "hihonorid://com.hihonor.id/PictureSetting");
    }

    private String mIntentType;

    private IHwIDCallback mCallback;

    private Context mContext;

    private String mAppPackageName;

    private List<String> mCallingAppList;

    private String mUserId;

    public AIDLGetIntentManager(Context context, String intentType,
                                String packageName, String userId,
                                List<String> callingAppList,
                                IHwIDCallback callback) {
        this.mIntentType = intentType;
        this.mCallback = callback;
        this.mContext = context;
        this.mAppPackageName = packageName;
        this.mCallingAppList = callingAppList;
        this.mUserId = userId;
    }

    /**
     * Sends the result through the callback and not as a return value. checkSign is reached only
     * when initParams returns true, because initParams has already reported its own error code.
     */
    public void getIntent() throws RemoteException {
        if (!initParams()) {
            return;
        }

        checkSign();
    }

    /**
     * The callback is checked first because every later failure is reported through it. The caller
     * must appear in mCallingAppList (code 1). Every type except forgot-password then needs a
     * matching cached user id (code 5) and a signed-in account (code 0). Forgot-password instead
     * fails with code -1 when an account exists.
     */
    private boolean initParams() throws RemoteException {
        if (mCallback == null) {
            throw new RemoteException("callback is null");
        }

        if (mAppPackageName == null || mCallingAppList == null
                || !mCallingAppList.contains(mAppPackageName)) {
            LogX.e(TAG, "params error", true);
            handleResult(1, null);
            return false;
        }

        if (!FORGOT_PWD_INTENT.equals(mIntentType)) {
            String oldUserId = HnIDMemCache.getInstance(mContext)
                    .getHnAccount().getUserIdByAccount();
            if (!TextUtils.equals(mUserId, oldUserId)) {
                LogX.e(TAG, "userId invalid", true);
                handleResult(5, null);
                return false;
            }

            if (!BaseUtil.checkHasAccount(mContext)) {
                LogX.i(TAG, "has not login", true);
                handleResult(0, null);
                return false;
            }
        } else {
            // forgot-password is only offered while no account is signed in
            if (BaseUtil.checkHasAccount(mContext)) {
                LogX.e(TAG, "params error", true);
                handleResult(-1, null);
                return false;
            }
        }

        return true;
    }

    private void checkSign() {
        LogX.i(TAG, "checkSign", true);
        // Stays 0 for forgot-password, since that path runs with no signed-in account to read a
        // site id from.
        int curSiteId = 0;
        if (!FORGOT_PWD_INTENT.equals(mIntentType)) {
            curSiteId = HnIDMemCache.getInstance(mContext).getHnAccount().getSiteIdByAccount();
        }
        AuthBySign checkSignTask =
                new AuthBySign(mContext, mAppPackageName,
                        true, curSiteId, new AIDLAuthListener(mAppPackageName, mContext) {
                    @Override
                    public void onSignNotMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignNotMatched", true);
                        // The failure code goes to the caller before the base listener's own
                        // handling runs.
                        handleResult(1, null);
                        super.onSignNotMatched(bundle);
                    }

                    @Override
                    public void onSignMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignMatched", true);
                        super.onSignMatched(bundle);

                        // A matched signature still yields code 4 when the type has no URI in
                        // PATH_MAP; code 3 carries the intent.
                        Intent intent = getServiceIntent();
                        if (intent != null) {
                            handleResult(3, intent);
                        } else {
                            handleResult(4, null);
                        }
                    }
                });

        checkSignTask.startCheck(true);
    }

    /**
     * Catches every exception from the remote callback, so a failed delivery is only logged and
     * never propagates into getIntent or the signature listener.
     */
    private void handleResult(int resultCode, Intent intent) {
        LogX.i(TAG, "callback:retCode=" + resultCode, true);
        try {
            if (mCallback != null) {
                mCallback.getIntentResult(resultCode, intent);
            }
        } catch (RemoteException e) {
            LogX.e(TAG, "callback RemoteException", true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception", true);
        }
    }

    private Intent getServiceIntent() {
        String url = PATH_MAP.get(mIntentType);
        if (!TextUtils.isEmpty(url)) {
            Intent result = new Intent("android.intent.action.VIEW", Uri.parse(url));
            result.setPackage(HnAccountConstants.HNID_APPID);
            return result;
        } else {
            LogX.e(TAG, "url is null.", true);
            return null;
        }
    }
}
