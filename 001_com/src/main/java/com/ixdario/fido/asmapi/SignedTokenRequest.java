/*
 * Handles an AIDL request for a temporary service token. checkParams validates the callback, the
 * calling package and that an account is present, and execute checks the caller's signature. Only
 * a matched signature starts a TempServiceTokenTask, and failures go back through
 * hyperTerminalResult with an integer code and null data. siteId is read from extras during
 * validation, so requestToken uses 0 unless checkParams ran first and extras held "siteID".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class SignedTokenRequest extends AbstractAidlManager {

    public final String sourceTag;

    public final Bundle extras;

    public final int versionCode;
    public final HyperTerminalCallback callback;

    /**
     * Mutable and filled by validateRequest from extras; it stays 0 when extras is null or lacks
     * the key.
     */
    public int siteId;

    public final Context requestContext;

    public SignedTokenRequest(Context context, String callingPackage, int versionCode, String sourceTag,
        Bundle extras, HyperTerminalCallback callback) {
        super(context, callingPackage);
        this.requestContext = context;
        this.versionCode = versionCode;
        this.sourceTag = sourceTag;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e("AIDLGetTempServiceTokenManager", "Invalid package name. ", true);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e("AIDLGetTempServiceTokenManager", "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        return validateRequest();
    }

    @Override
    public void execute() throws RemoteException {
        verifySign();
    }

    public final boolean validateRequest() throws RemoteException {
        // A missing callback is thrown as a RemoteException instead of being reported, since there
        // is nothing to report through.
        if (callback == null) {
            throw new RemoteException("callback is null");
        }
        // When no collaborative-login app id is configured, the caller must be one fixed package;
        // otherwise it must equal that id. A mismatch reports code 8.
        if (TextUtils.isEmpty(IpCountryUtil.getCollaborativeLoginAppId()) ? !TextUtils.equals("com.hihonor.cooperatedconfig", callingPackage) : !TextUtils.equals(IpCountryUtil.getCollaborativeLoginAppId(), callingPackage)) {
            LogX.i("AIDLGetTempServiceTokenManager", "params error callPackage not match", true);
            sendResult(8);
            return false;
        } else if (!BaseUtil.checkHasAccount(requestContext)) {
            LogX.i("AIDLGetTempServiceTokenManager", "error : honor id has not logged in", true);
            sendResult(0);
            return false;
        } else{
            if (extras != null) {
                siteId = extras.getInt("siteID", 0);
            }
            return true;
        }
    }

    public final void verifySign() {
        LogX.i("AIDLGetTempServiceTokenManager", "checkSign", true);
        // Results arrive in the anonymous SignCheckCallback, which sends a match to requestToken
        // and a mismatch to sendResult.
        new AuthBySign(requestContext, callingPackage, true, 0,
                new SignCheckCallback(callingPackage, requestContext) {
                    @Override
                    public void onSignMatched(Bundle bundle) {
                        LogX.i("AIDLGetTempServiceTokenManager", "onSignMatched", true);
                        onSignMatched2(SignedTokenRequest.this);
                    }

                    @Override
                    public void onSignNotMatched(Bundle bundle) {
                        LogX.i("AIDLGetTempServiceTokenManager", "onSignNotMatched", true);
                        // The error code comes from AidlSignCheckUtil reading the result bundle,
                        // and it is sent before the base class handling runs.
                        onSignNotMatched2(SignedTokenRequest.this, AidlSignCheckUtil.getCheckSignErrorResult(bundle));
                        super.onSignNotMatched(bundle);
                    }
                }).startCheck(true);
    }

    public static void onSignMatched2(SignedTokenRequest tokenRequest) {

        tokenRequest.requestToken();
    }

    public final void requestToken() {
        // Passes the request's version code, source tag, extras, siteId and callback. The app id
        // is fixed to HnAccountConstants.HNID_APPID rather than taken from the calling package.
        TempServiceTokenTask request =
                new TempServiceTokenTask(requestContext, HnAccountConstants.HNID_APPID, versionCode, sourceTag,
                        extras, siteId, callback);
        request.start();
    }

    public static void onSignNotMatched2(SignedTokenRequest tokenRequest, int checkSignErrorResult) {
        tokenRequest.sendResult(checkSignErrorResult);
    }

    public final void sendResult(int code) {
        // RemoteException, IllegalArgumentException and any other Exception from the remote call
        // are logged and swallowed, so a failing caller does not break this flow.
        try {
            callback.hyperTerminalResult(code, null);
        } catch (RemoteException re) {
            LogX.i("AIDLGetTempServiceTokenManager", "handleResult RemoteException : " + re.getMessage(), true);
        } catch (IllegalArgumentException iae) {
            LogX.e("AIDLGetTempServiceTokenManager", "IllegalArgumentException ", true);
        } catch (Exception e) {
            LogX.e("AIDLGetTempServiceTokenManager", "Exception:" + e.getMessage(), true);
        }
    }
}
