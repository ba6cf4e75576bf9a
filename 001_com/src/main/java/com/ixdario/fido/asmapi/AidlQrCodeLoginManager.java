/*
 * Handles a QR-code login request that another app sends through a binder callback. checkParams
 * screens the calling package and parses the JSON params into fields; execute then runs a
 * signature check and, on a match, passes the parsed URL to QrCodeLoginHelper. qrCodeUrl is set
 * only in validateParams, so validation has to run before execute for the login to get a URL.
 * Every rejection goes back to the caller as a code and a message through qrCodeLoginResult.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.engine.LoginByQrEngine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlQrCodeLoginManager extends AbstractAidlManager {
    public final HyperTerminalCallback callback;
    public final Context appContext;
    public final String params;
    /**
     * Filled from content.qrCodeUrl by validateParams and read later by doQrCodeLogin.
     */
    public String qrCodeUrl;
    public String countryCode;
    public boolean showConfirmUi = false;
    /**
     * -1 means the request gave no usable sideId, and in that case the site check is skipped.
     */
    public int sideId = -1;
    public LoginByQrEngine engine = new LoginByQrEngine();

    public AidlQrCodeLoginManager(Context context, String callingPackage, String params, HyperTerminalCallback callback) {
        super(context, callingPackage);
        this.appContext = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void execute() throws RemoteException {
        checkSign();
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e("AIDLQrCodeLoginManager", "Illegal package name. ", true);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e("AIDLQrCodeLoginManager", "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        // Malformed JSON and missing required keys make this return false after a params error is
        // sent to the callback.
        try {
            return validateParams();
        } catch (JSONException unused) {
            LogX.i("AIDLQrCodeLoginManager", "params error invalid json", true);
            sendResult(2901, "params error invalid json");
            return false;
        }
    }

    public final boolean validateParams() throws RemoteException, JSONException {
        // Checked first because every later rejection is reported through this callback.
        if (this.callback == null) {
            throw new RemoteException("callback is null");
        }
        // With no list available, only com.hihonor.health may call; with a list, the caller must
        // be in it, so an empty list rejects everyone with code 8.
        List<String> qrCodeAvailableApps = IpCountryUtil.getQrCodeAvailableApps();
        if ((qrCodeAvailableApps == null && !"com.hihonor.health".equals(this.callingPackage)) || (qrCodeAvailableApps != null && !qrCodeAvailableApps.contains(this.callingPackage))) {
            LogX.i("AIDLQrCodeLoginManager", "Calling package is not allowed to invoke this method. ", true);
            finishWithCode(8);
            return false;
        } else if (TextUtils.isEmpty(this.params)) {
            sendResult(2901, "params error value is empty");
            LogX.i("AIDLQrCodeLoginManager", "params error value is empty", true);
            return false;
        } else {
            JSONObject jSONObject = new JSONObject(this.params);
            // The value is discarded, but getString throws JSONException when "cmd" is missing,
            // which makes the key required.
            jSONObject.getString("cmd");
            // content is read as a string and parsed again as its own JSON object, so qrCodeUrl
            // and isShowConfirmUI must sit inside it.
            JSONObject content = new JSONObject(jSONObject.getString("content"));
            this.qrCodeUrl = content.getString("qrCodeUrl");
            this.showConfirmUi = content.getBoolean("isShowConfirmUI");
            if (content.has("sideId")) {
                // If sideId is present but not an int, optInt falls back to -1 and the site check
                // is skipped.
                this.sideId = content.optInt("sideId", -1);
            }
            if (content.has("countryCode")) {
                this.countryCode = content.optString("countryCode");
            }
            int siteId = this.sideId;
            // For example, sideId 1 on a device whose global site id is 8 is rejected with 2905,
            // while -1 passes.
            if (siteId != -1 && siteId != BaseUtil.getGlobalSiteIdFromManufacturer(this.appContext)) {
                LogX.i("AIDLQrCodeLoginManager", "params error sideId is differ", true);
                sendResult(2905, "params error sideId is differ");
                return false;
            } else if (!TextUtils.isEmpty(this.countryCode) && !this.countryCode.equalsIgnoreCase(BaseUtil.getGlobalCountryCode(this.appContext))) {
                LogX.i("AIDLQrCodeLoginManager", "params error CountyCede is differ", true);
                sendResult(2906, "params error CountyCede is differ");
                return false;
            } else if (TextUtils.isEmpty(this.qrCodeUrl)) {
                LogX.i("AIDLQrCodeLoginManager", "params error qrCodeUrl is null", true);
                sendResult(2901, "params error qrCodeUrl is null");
                return false;
            } else if (this.showConfirmUi) {
                LogX.i("AIDLQrCodeLoginManager", "params error need show ui", true);
                sendResult(2903, "need show ui");
                return false;
            } else if (!BaseUtil.checkHasAccount(this.appContext)) {
                LogX.i("AIDLQrCodeLoginManager", "honor id has not logged in", true);
                sendResult(0, "honor id has not logged in");
                return false;
            } else if (LoginLevelUtils.isHonorAccountLowLogged(this.appContext)) {
                LogX.i("AIDLQrCodeLoginManager", "need promote login level", true);
                sendResult(0, "need promote login level");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * AuthBySign checks the caller's signature; a match starts the login, and a mismatch reports
     * the error code that AidlSignCheckUtil maps from the result bundle.
     */
    public final void checkSign() {
        LogX.i("AIDLQrCodeLoginManager", "checkSign", true);
        new AuthBySign(this.appContext, this.callingPackage, true, 0, new SignCheckCallback(this.callingPackage, this.appContext) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i("AIDLQrCodeLoginManager", "onSignMatched", true);
                AidlQrCodeLoginManager.this.doQrCodeLogin();
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i("AIDLQrCodeLoginManager", "onSignNotMatched", true);
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    errorStatus.getErrorCode();
                }
                AidlQrCodeLoginManager.this.finishWithCode(AidlSignCheckUtil.getCheckSignErrorResult(bundle));
                // The base handling runs only after the mapped code has been sent to the caller.
                super.onSignNotMatched(bundle);
            }
        }).startCheck(true);
    }

    public final void doQrCodeLogin() {
        LogX.i("AIDLQrCodeLoginManager", "doQrCodeLogin start", true);
        new QrCodeLoginHelper(this.appContext, this.qrCodeUrl, this.callback, this.callingPackage).qrCodeLogin();
    }

    /**
     * Sends the code with an empty message.
     */
    public final void finishWithCode(int resultCode) {
        sendResult(resultCode, "");
    }

    /**
     * Every exception from the remote callback is caught and logged, so a caller that has died
     * never breaks the flow here.
     */
    public final void sendResult(int resultCode, String loginResult) {
        LogX.i("AIDLQrCodeLoginManager", "handleResult retCode : " + resultCode + " ,retInfo : " + loginResult, true);
        try {
            this.callback.qrCodeLoginResult(resultCode, loginResult);
        } catch (RemoteException e) {
            LogX.i("AIDLQrCodeLoginManager", "handleResult RemoteException : " + e.getMessage(), true);
        } catch (IllegalArgumentException unused) {
            LogX.e("AIDLQrCodeLoginManager", "IllegalArgumentException ", true);
        } catch (Exception e2) {
            LogX.e("AIDLQrCodeLoginManager", "Exception:" + e2.getMessage(), true);
        }
    }

}
