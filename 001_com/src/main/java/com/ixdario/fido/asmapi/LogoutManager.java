/*
 * Handles a logout request from another app through the AbstractAidlManager flow. checkParams
 * requires a callback and a current account, and execute then checks the caller's signature. On a
 * match, performLogout removes the caller from the stored login-client list. Every outcome goes to
 * the callback as a code: 0 for no account, 6 for logged out, 7 for a userId mismatch, 8 for an
 * invalid package, 9 when the caller is not listed, or the signature-check error code.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.LoginClientPreferences;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

public class LogoutManager extends AbstractAidlManager {
    private static final String TAG = "AIDLLogoutManager";
    public Context managerContext;

    /**
     * When this is null, checkLoginState throws and notifyCallback only logs.
     */
    public HyperTerminalCallback callback;

    public String userId;

    public LogoutManager(Context context, String callingPkg, String userId,
            HyperTerminalCallback callback, @Nullable Bundle resultCallbackParams) {
        super(context, callingPkg);
        this.managerContext = context;
        // userId is compared with the account's stored userId during logout.
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * The invalid-package path reports code 8 to the callback.
     */
    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e(TAG, "params error", true);
        notifyCallback(8);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        // Unlike onInvalidPackage, this reports nothing to the callback.
        LogX.e(TAG, "Invalid specific params. ", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        return checkLoginState();
    }

    @Override
    public void execute() throws RemoteException {
        checkAppSign();
    }

    public final void checkAppSign() {
        LogX.i(TAG, "checkAppSign", true);
        // Uses the in-memory account. If there is none, it reports 0 without checking the
        // signature.
        HnAccount hnAccount = HnIDMemCache.getInstance(this.managerContext).getHnAccount();
        if (hnAccount == null) {
            notifyCallback(0);
            return;
        }
        int siteID = hnAccount.getSiteIdByAccount();
        // The result comes back through SignCheckCallback, and only onSignMatched goes on to
        // performLogout.
        new AuthBySign(this.managerContext, this.callingPackage, true, siteID,
                new SignCheckCallback(this.callingPackage, this.managerContext) {
                    @Override
                    public void onSignMatched(Bundle pkgNameAndAppFingerprint) {
                        LogX.i(TAG, "onSignMatched", true);
                        LogoutManager.this.performLogout();
                    }

                    @Override
                    public void onSignNotMatched(Bundle params) {
                        LogX.i(TAG, "onSignNotMatched", true);
                        LogoutManager.this.notifyCallback(AidlSignCheckUtil.getCheckSignErrorResult(params));
                        // The error code is sent to the caller first, then the base handling runs.
                        super.onSignNotMatched(params);
                    }

                }).startCheck(true);
    }

    /**
     * 校验登录状态
     *
     * @return true 已经登陆
     * @throws RemoteException callback 为空时
     */
    public final boolean checkLoginState() throws RemoteException {
        // With no callback there is nowhere to report a code, so this throws instead.
        if (this.callback == null) {
            throw new RemoteException("callback is null");
        } else {
            Account account = BaseUtil.getCurAccount(this.managerContext);
            if (account == null) {
                LogX.i(TAG, "has not login", true);
                notifyCallback(0);
                return false;
            } else {
                return true;
            }
        }
    }

    public final void performLogout() {
        // The current account is read again here instead of reusing the result from
        // checkLoginState.
        Account account = BaseUtil.getCurAccount(this.managerContext);
        if (account == null) {
            LogX.i(TAG, "has not login", true);
            notifyCallback(0);
        } else {
            String tmpUserId = HnAccountManagerBuilder.getInstance(this.managerContext).getUserData(this.managerContext, account.name, "userId", false, false);
            LogX.i(TAG, "has login ", true);
            // The comparison ignores case. An empty or null requested userId always gives 7.
            if (!TextUtils.isEmpty(this.userId) && this.userId.equalsIgnoreCase(tmpUserId)) {
                String packageNames = MultiProcAccountInfoPerference.getInstance(this.managerContext).getStringByEnc("loginClient", "");
                // The stored list is "|"-separated, for example "a|b|".
                String[] packageNameArray = packageNames.split("\\|");
                StringBuffer loginClient = new StringBuffer(packageNames);
                ContentValues packagesFromXML = AppInfoUtil.getLoginPackageFromXML(this.managerContext);
                // XML packages that are not already stored are appended, each followed by "|". For
                // example, stored "a|" with XML keys {a, b} becomes "a|b|".
                if (packagesFromXML.size() > 0) {
                    Iterator packageIterator = packagesFromXML.keySet().iterator();

                    while (packageIterator.hasNext()) {
                        String packageName = (String) packageIterator.next();
                        if (!Arrays.asList(packageNameArray).contains(packageName)) {
                            loginClient.append(packageName).append("|");
                        }
                    }
                }

                // The caller must be a whole entry in the merged list. If not, 9 is reported and
                // nothing is saved.
                if (!Arrays.asList(loginClient.toString().split("\\|")).contains(this.callingPackage)) {
                    this.notifyCallback(9);
                    return;
                }

                // callingPackage is matched literally as a whole entry. Every "pkg|" entry is removed,
                // so "a|com.x|" with caller com.x becomes "a|". The merged list, including the XML
                // packages, is what gets saved.
                String remainingClients = loginClient.toString().replaceAll("(?<![^|])" + Pattern.quote(this.callingPackage) + "\\|", "");
                // The value is saved through the application context rather than managerContext.
                MultiProcAccountInfoPerference.getInstance(ApplicationContext.getInstance().getContext()).saveStringByEnc("loginClient", remainingClients);
                // Login-client preferences are cleared no matter which entries remain, and then 6
                // is reported.
                LoginClientPreferences.getInstance(this.managerContext).clear();
                this.notifyCallback(6);
            } else {
                this.notifyCallback(7);
            }
        }
    }

    /**
     * Every exception from the callback is caught and logged, so reporting a result never throws
     * to the caller.
     */
    public final void notifyCallback(int retCode) {
        LogX.i(TAG, "callback retCode   " + retCode, true);
        try {
            if (this.callback != null) {
                LogX.i(TAG, "callback mCallback", true);
                this.callback.logoutResult(retCode);
            } else {
                LogX.i(TAG, "callback     null", true);
            }
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException", true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentExceptionIllegalArgumentException", true);
        } catch (Exception e) {
            LogX.e(TAG, "ExceptionException", true);
        }

    }
}
