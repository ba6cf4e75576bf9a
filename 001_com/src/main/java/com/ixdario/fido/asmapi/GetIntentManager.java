/*
 * checkParams answers early with 0, 5 or -1 from the account state and the caller's user id, and
 * throws when there is no callback. execute checks the caller's signature against the account's
 * site and, only on a match, builds the intent from PATH_MAP. Every result code goes through
 * handleResult, which catches the callback's exceptions so they do not leave the manager.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;

/**
 * ICloudAccount.getIntent: the view intent of one of a fixed set of the account's pages, for the signed-in
 * account of a caller whose signature matches (the forgot-password page only while no account is signed in).
 * Result 3 carries the intent; 1 a forged or unmatched caller, 5 another user, 0 no account, -1 an account
 * where none may be, 4 an unknown page (the older version's AIDLGetIntentManager, on the current managers' base).
 */
public class GetIntentManager extends AbstractAidlManager {
    private static final String TAG = "AIDLGetIntentManager";

    private static final String FORGOT_PWD_INTENT = "ForgotPwdIntent";

    /**
     * Maps intentType to a deep link of this app. A type with no entry gives no intent, and
     * execute answers 4.
     */
    private static final HashMap<String, String> PATH_MAP = new HashMap<>();

    static {
        PATH_MAP.put("remoteAuthIntent", "hihonorid://com.hihonor.id/Private/RemoteAccessAuthorize");
        PATH_MAP.put("serviceCountryChangeIntent", "hihonorid://com.hihonor.id/Private/ServiceCountryChange");
        PATH_MAP.put("bindSecurityAccountIntent", "hihonorid://com.hihonor.id/bindSecurityMobile");
        PATH_MAP.put("AuthAppListIntent", "hihonorid://com.hihonor.id/AuthAppList");
        // This type is keyed by a constant because checkParams and execute both treat it apart: it
        // needs no account and uses site 0.
        PATH_MAP.put(FORGOT_PWD_INTENT, "hihonorid://com.hihonor.id/ForgotPassword");
        PATH_MAP.put("PictureSettingIntent", "hihonorid://com.hihonor.id/PictureSetting");
    }

    private final String intentType;

    private final String userId;

    private final HyperTerminalCallback callback;

    public GetIntentManager(Context context, String intentType, String packageName, String userId,
            HyperTerminalCallback callback) {
        super(context, packageName);
        this.intentType = intentType;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        // An invalid package gets result 1, the same as a signature mismatch in execute.
        LogX.e(TAG, "params error", true);
        handleResult(1, null);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        // This path only logs, and no result code reaches the callback.
        LogX.e(TAG, "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        // Without a callback no result could be delivered, so the error goes back as a
        // RemoteException.
        if (callback == null) {
            throw new RemoteException("callback is null");
        }
        // Here the account rule is inverted: a signed-in account is refused with -1. With none,
        // the check passes without comparing user ids.
        if (FORGOT_PWD_INTENT.equals(intentType)) {
            if (BaseUtil.checkHasAccount(context)) {
                LogX.e(TAG, "params error", true);
                handleResult(-1, null);
                return false;
            }
            return true;
        }
        if (!BaseUtil.checkHasAccount(context)) {
            LogX.i(TAG, "has not login", true);
            handleResult(0, null);
            return false;
        }
        // TextUtils.equals also takes null. For example, a caller naming "A" while "B" is signed
        // in gets 5.
        if (!TextUtils.equals(userId, HnIDMemCache.getInstance(context).getHnAccount().getUserIdByAccount())) {
            LogX.e(TAG, "userId invalid", true);
            handleResult(5, null);
            return false;
        }
        return true;
    }

    @Override
    public void execute() throws RemoteException {
        LogX.i(TAG, "checkSign", true);
        // The forgot-password page runs with no account, so AuthBySign gets site 0. Otherwise it
        // gets the signed-in account's site.
        int siteId = FORGOT_PWD_INTENT.equals(intentType)
                ? 0 : HnIDMemCache.getInstance(context).getHnAccount().getSiteIdByAccount();
        // execute sends no result itself; both answers come from this callback.
        new AuthBySign(context, callingPackage, true, siteId, new SignCheckCallback(callingPackage, context) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(TAG, "onSignMatched", true);
                Intent intent = getServiceIntent();
                // A matched signature still gives 4 when intentType has no entry in PATH_MAP.
                handleResult(intent != null ? 3 : 4, intent);
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(TAG, "onSignNotMatched", true);
                // Result 1 is sent before the base class handles the mismatch.
                handleResult(1, null);
                super.onSignNotMatched(bundle);
            }
        }).startCheck(true);
    }

    private Intent getServiceIntent() {
        String url = PATH_MAP.get(intentType);
        // isEmpty covers both a type with no entry (get returns null) and an empty entry.
        if (TextUtils.isEmpty(url)) {
            LogX.e(TAG, "url is null.", true);
            return null;
        }
        Intent result = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Pinned to this app, so no other app that handles the scheme answers it.
        result.setPackage(HnAccountConstants.HNID_APPID);
        return result;
    }

    private void handleResult(int resultCode, Intent intent) {
        LogX.i(TAG, "callback:retCode=" + resultCode, true);
        // Both exceptions are only logged: a caller that died or threw gets no retry.
        try {
            callback.getIntentResult(resultCode, intent);
        } catch (RemoteException e) {
            LogX.e(TAG, "callback RemoteException", true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
    }
}
