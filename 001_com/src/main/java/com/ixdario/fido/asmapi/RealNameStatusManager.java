/*
 * Answers an AIDL request for the signed-in account's real-name verification result through a
 * remote callback. checkParams runs checkRequest2, which rejects a missing callback, a missing
 * caller package or an account that is not logged in. execute then checks the caller's app
 * signature asynchronously and, only on a match, reads the verify result from the in-memory
 * account and reports it with code 19. Every reported outcome goes through notifyCallback, which
 * logs and absorbs exceptions thrown by the remote callback.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.framework.ISignCheckCallback;
import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class RealNameStatusManager extends AbstractAidlManager {
    public HyperTerminalCallback callback;

    public Context managerContext;

    public RealNameStatusManager(Context context, String packageName, HyperTerminalCallback callback) {
        super(context, packageName);
        this.callback = callback;
        this.managerContext = context;
    }

    /**
     * Reports code 1, the same code checkRequest2 uses for a missing caller package.
     */
    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e("AIDLGetRealNameStatusManager", "params error", true);
        notifyCallback(1, null);
    }

    /**
     * Only logs; the client receives no callback in this case.
     */
    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e("AIDLGetRealNameStatusManager", "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        return checkRequest2();
    }

    @Override
    public void execute() throws RemoteException {
        checkSignature();
    }

    /**
     * The account is read from the memory cache; if it is absent, code 0 is reported and no
     * signature check runs.
     */
    public final void checkSignature() {
        LogX.i("AIDLGetRealNameStatusManager", "checkSign", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(managerContext).getHnAccount();
        if (hnAccount == null) {
            LogX.i("AIDLGetRealNameStatusManager", "hnAccount is null,has not login", true);
            notifyCallback(0, null);
            return;
        }
        hnAccount.getSiteIdByAccount();
        // The check reports through the callback. Any result other than -1 is forwarded unchanged
        // to the client as the return code, with no verify result.
        AidlSignCheckUtil.checkAppSign(managerContext, callingPackage, new ISignCheckCallback() {
            @Override
            public void onResult(int result) {
                // -1 means the caller's signature matched
                if (result == -1) {
                    LogX.i("AIDLGetRealNameStatusManager", "onSignMatched", true);
                    fetchVerifyResult();
                } else {
                    LogX.i("AIDLGetRealNameStatusManager", "onSignNotMatched", true);
                    notifyCallback(result, null);
                }
            }
        });
    }

    /**
     * A null callback is silently skipped. Exceptions are caught and logged rather than rethrown,
     * so a failing remote client does not propagate an error back into this manager's caller.
     */
    public final void notifyCallback(int retCode, String verifyResult) {
        LogX.i("AIDLGetRealNameStatusManager", "callback:retCode=" + retCode, true);
        try {
            if (callback != null) {
                callback.getRealNameStatusResult(retCode, verifyResult);
            }
        } catch (RemoteException e) {
            LogX.e("AIDLGetRealNameStatusManager", "callback RemoteException", true);
        } catch (IllegalArgumentException e) {
            LogX.e("AIDLGetRealNameStatusManager", "IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.e("AIDLGetRealNameStatusManager", "Exception", true);
        }
    }


    /**
     * A null callback throws instead of reporting, because there is no channel to report through.
     * The other failures report code 1 or 0 and return false, which stops execute from running.
     */
    public final boolean checkRequest2() throws RemoteException {
        if (callback == null) {
            throw new RemoteException("callback is null");
        }
        if (callingPackage == null) {
            LogX.e("AIDLGetRealNameStatusManager", "params error", true);
            notifyCallback(1, null);
            return false;
        }
        if (!BaseUtil.checkHasAccount(managerContext)) {
            LogX.i("AIDLGetRealNameStatusManager", "has not login", true);
            notifyCallback(0, null);
            return false;
        }
        return true;
    }

    /**
     * The account is read again after the asynchronous signature check, so a logout in between is
     * reported as code 0.
     */
    public final void fetchVerifyResult() {
        HnAccount hnAccount = HnIDMemCache.getInstance(managerContext).getHnAccount();
        if (hnAccount == null) {
            LogX.i("AIDLGetRealNameStatusManager", "hnAccount is null,has not login", true);
            notifyCallback(0, null);
            return;
        }
        String verifyResult = hnAccount.getVerifyResult();
        // Both an empty value and the literal text "null" are replaced with a fixed default, so
        // the client never receives an empty result with code 19.
        if (TextUtils.isEmpty(verifyResult) || "null".equals(verifyResult)) {
            LogX.i("AIDLGetRealNameStatusManager", "verifyResult is empty", true);
            verifyResult = "0000000000";
        }
        notifyCallback(19, verifyResult);
    }
}
