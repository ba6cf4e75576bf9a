/*
 * Handles a binder request from another app to run GetPerCodeTask, gating it on the caller and on
 * the device's account state. checkParams requires a callback, requires the calling package to
 * match the collaborative-login app id (or a fixed default), and requires that no account is
 * signed in; each failure is reported as a code through the callback. execute verifies the
 * caller's signature with AuthBySign, and only a matching signature starts the task with the
 * caller's uid, extras and callback.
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

public class AidlGetPerCodeManager extends AbstractAidlManager {
    public final Context context;
    public final int callingUid;
    public final Bundle extras;
    public final HyperTerminalCallback callback;

    public AidlGetPerCodeManager(Context context, String callingPackage, int callingUid, Bundle extras,
        HyperTerminalCallback callback) {
        super(context, callingPackage);
        this.context = context;
        this.callingUid = callingUid;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e("AIDLGetPerCodeManager", "Invalid package name. ", true);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e("AIDLGetPerCodeManager", "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        return checkCallerAndAccount();
    }

    @Override
    public void execute() throws RemoteException {
        checkSign();
    }

    /**
     * A null callback is thrown as RemoteException rather than reported, because sendResult would
     * have no target; true is returned only when the package matches and no account exists.
     */
    public final boolean checkCallerAndAccount() throws RemoteException {
        if (this.callback == null) {
            throw new RemoteException("callback is null");
        }
        // 调用方包名须与协同登录配置的包名一致，未配置时使用默认包名
        boolean packageMismatch = false;
        // With an empty configured app id, the caller must equal the fixed default package; for
        // example, config empty and caller "a.b" gives a mismatch and result 8.
        if (TextUtils.isEmpty(IpCountryUtil.getCollaborativeLoginAppId())
            ? !TextUtils.equals("com.hihonor.cooperatedconfig", this.callingPackage)
            : !TextUtils.equals(IpCountryUtil.getCollaborativeLoginAppId(), this.callingPackage)) {
            packageMismatch = true;
        }
        if (packageMismatch) {
            LogX.i("AIDLGetPerCodeManager", "params error callPackage not match", true);
            sendResult(8);
            return false;
        }
        // 检查账号是否已登录。
        if (BaseUtil.checkHasAccount(this.context)) {
            LogX.i("AIDLGetPerCodeManager", "error : honor id has logged in", true);
            sendResult(-1);
            return false;
        }
        return true;
    }

    /**
     * The anonymous callback decides the outcome: a match starts the login task, and a mismatch
     * sends the error code that AidlSignCheckUtil derives from the bundle.
     */
    public final void checkSign() {
        LogX.i("AIDLGetPerCodeManager", "checkSign", true);
        new AuthBySign(this.context, this.callingPackage, true, 0,
            new SignCheckCallback(this.callingPackage, this.context) {
                @Override
                public void onSignMatched(Bundle bundle) {
                    LogX.i("AIDLGetPerCodeManager", "onSignMatched", true);
                    AidlGetPerCodeManager.this.startLoginFlow();
                }

                @Override
                public void onSignNotMatched(Bundle bundle) {
                    LogX.i("AIDLGetPerCodeManager", "onSignNotMatched", true);
                    AidlGetPerCodeManager.this.sendResult(
                        AidlSignCheckUtil.getCheckSignErrorResult(bundle));
                    // Runs the base callback's own mismatch handling after the caller has already
                    // received its error code.
                    super.onSignNotMatched(bundle);
                }
            }).startCheck(true);
    }

    public final void startLoginFlow() {
        // The task receives the fixed HNID_APPID constant, not the caller's package, alongside the
        // caller's uid, extras and callback.
        new GetPerCodeTask(this.context, HnAccountConstants.HNID_APPID, this.callingUid, this.extras,
            this.callback).start();
    }

    /**
     * Sends the code with a null bundle; every exception is logged and swallowed, so a failed
     * binder call never propagates into checkCallerAndAccount or the signature callbacks.
     */
    public final void sendResult(int i) {
        try {
            if (this.callback != null) {
                this.callback.hyperTerminalResult(i, null);
            }
        } catch (RemoteException e) {
            LogX.e("AIDLGetPerCodeManager", "callback RemoteException ", true);
        } catch (IllegalArgumentException e) {
            LogX.e("AIDLGetPerCodeManager", "IllegalArgumentException ", true);
        } catch (Exception e) {
            LogX.e("AIDLGetPerCodeManager", "Exception:" + e.getMessage(), true);
        }
    }
}
