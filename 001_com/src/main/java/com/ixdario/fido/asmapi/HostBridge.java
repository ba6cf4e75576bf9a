/*
 * Handles a login request made over AIDL with a temporary service token: it checks the caller, the
 * request bundle and the caller's signature, then starts the token login. After the base class
 * passes the package check, validateParams rejects callers other than the configured
 * collaborative-login app and refuses when an account is already signed in. It then copies the
 * token, account, account type, code and site id from the bundle into fields. execute starts an
 * asynchronous signature check whose success callback builds a TempStLoginHelper from those
 * fields; rejections in validateParams and a signature mismatch are reported through the callback
 * as result codes.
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

/**
 * 通过临时ST登录的AIDL管理类
 */
public class HostBridge extends AbstractAidlManager {
    private static final String TAG = "AIDLLoginByTempSTManger";

    public final String appId = HnAccountConstants.HNID_APPID;
    public final HyperTerminalCallback callback;
    public final int mode;
    public final Bundle params;

    /**
     * These five fields are filled only by validateParams, so startLogin must run after it has
     * passed; the doAidl order ensures this.
     */
    public String serviceToken;
    public String userAccount;
    public String accountType;
    public String preLoginCode;
    public int siteId;

    /**
     * Holds the same context that was passed to the base class, which keeps its own copy in a
     * field of the same name.
     */
    public final Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param packageName 包名
     * @param mode 模式
     * @param mParams 参数封装
     * @param callback 回调
     */
    public HostBridge(Context context, String packageName, int mode, Bundle mParams,
        HyperTerminalCallback callback) {
        super(context, packageName);
        this.context = context;
        this.mode = mode;
        this.params = mParams;
        this.callback = callback;
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e(TAG, "Invalid package name. ", true);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e(TAG, "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        return validateParams();
    }

    @Override
    public void execute() throws RemoteException {
        checkSignature();
    }

    public final boolean validateParams() throws RemoteException {
        // 回调不能为空
        if (callback == null) {
            // A missing callback throws instead of reporting a result, because sendResult would
            // have no callback to report through.
            throw new RemoteException("callback is null");
        }
        String callPackage = IpCountryUtil.getCollaborativeLoginAppId();
        // With no collaborative-login app id configured, only the fixed config package is
        // accepted; otherwise only the configured id is. Either mismatch reports 8.
        if (TextUtils.isEmpty(callPackage)) {
            if (!TextUtils.equals("com.hihonor.cooperatedconfig", callingPackage)) {
                LogX.i(TAG, "params error callPackage not match", true);
                sendResult(8);
                return false;
            }
        } else {
            if (!TextUtils.equals(IpCountryUtil.getCollaborativeLoginAppId(), callingPackage)) {
                LogX.i(TAG, "params error callPackage not match", true);
                sendResult(8);
                return false;
            }
        }
        // An existing account ends the request with -1 before the bundle is read.
        if (BaseUtil.checkHasAccount(context)) {
            LogX.i(TAG, "error : honor id has logged in", true);
            sendResult(-1);
            return false;
        }

        if (params == null) {
            LogX.i(TAG, "error : mParams is null", true);
            sendResult(2901);
            return false;
        }

        serviceToken = params.getString("serviceToken");
        userAccount = params.getString("userAccount");
        accountType = params.getString("accountType");
        preLoginCode = params.getString("code");
        // siteID defaults to 0 when absent, and it is not part of the emptiness check below.
        siteId = params.getInt("siteID", 0);

        // All four strings must be non-empty; a missing or empty value reports 2901, the same code
        // as a null bundle.
        if (TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(userAccount)
            || TextUtils.isEmpty(accountType) || TextUtils.isEmpty(preLoginCode)) {
            LogX.i(TAG, "error : mTempST, mUserAccount , mAccountType or preLoginCode is null", true);
            sendResult(2901);
            return false;
        }
        return true;
    }

    public final void checkSignature() {
        LogX.i(TAG, "checkSign", true);
        // AuthBySign runs the check and calls back later, so checkSignature returns before the
        // login starts; the callback then chooses between startLogin and an error result.
        AuthBySign authBySign = new AuthBySign(context, callingPackage, true, 0, new SignCheckCallback(callingPackage,
            context) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(TAG, "onSignMatched", true);
                HostBridge.loginAfterSign(HostBridge.this);
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(TAG, "onSignNotMatched", true);
                // The error code comes from the check's result bundle, and the base callback's own
                // mismatch handling still runs afterwards.
                HostBridge.reportSignError(HostBridge.this, AidlSignCheckUtil.getCheckSignErrorResult(bundle));
                super.onSignNotMatched(bundle);
            }
        });
        authBySign.startCheck(true);
    }

    public static void loginAfterSign(HostBridge hostBridge) {
        hostBridge.startLogin();
    }

    public static void reportSignError(HostBridge hostBridge, int errorResult) {
        hostBridge.sendResult(errorResult);
    }

    public final void startLogin() {
        TempStLoginHelper tempStLoginHelper = new TempStLoginHelper(context, appId, mode, preLoginCode,
            serviceToken, userAccount, accountType, params, siteId, callback);
        tempStLoginHelper.requestTempStLogin();
    }

    /**
     * Exceptions from the remote callback are logged and swallowed, so reporting a result never
     * throws back into the caller.
     */
    public final void sendResult(int result) {
        try {
            if (callback != null) {
                callback.hyperTerminalResult(result, null);
            }
        } catch (RemoteException e) {
            LogX.e(TAG, "callback RemoteException ", true);
        } catch (IllegalArgumentException ex) {
            LogX.e(TAG, "IllegalArgumentException ", true);
        } catch (Exception ex) {
            LogX.e(TAG, "Exception:" + ex.getMessage(), true);
        }
    }
}
