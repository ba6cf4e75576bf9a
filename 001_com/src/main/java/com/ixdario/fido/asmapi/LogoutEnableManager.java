/*
 * Handles a calling package's request to turn its logout permission on or off and reports a
 * numeric result through a HyperTerminalCallback. execute requires a logged-in account, then
 * verifySignAndLogout checks the caller's signature asynchronously through AuthBySign. On a match
 * the package is added to or removed from pipe-delimited package lists kept in preferences and the
 * callback gets 0; otherwise it gets a sign-check error code. The anonymous sign callback shares
 * context, callingPackage and callback with the manager and reaches it through the static helpers
 * near the end.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class LogoutEnableManager extends AbstractAidlManager {

    public LogoutEnableManager(Context context, String callingPackage, boolean enable,
        HyperTerminalCallback callback) {
        super(context, callingPackage);
        this.context = context;
        this.enable = enable;
        this.callback = callback;
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        LogX.e("AIDLSetLogoutEnableManager", "params error", true);
        // Reports 2901 to the caller, while onInvalidParams below only logs and sends nothing
        // back.
        sendResult(2901);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e("AIDLSetLogoutEnableManager", "specific params illegal.", true);
    }

    @Override
    public boolean checkParams() throws RemoteException {
        // Never returns false: a missing callback ends the check with a RemoteException from
        // ensureCallback instead.
        return ensureCallback();
    }

    @Override
    public void execute() throws RemoteException {
        // Without an account the signature check is skipped and the caller gets 2902.
        boolean hasAccount = hasAccount();
        if (!hasAccount) {
            LogX.i("AIDLSetLogoutEnableManager", "has not login", true);
            sendResult(2902);
            return;
        }
        verifySignAndLogout(enable);
    }

    public final boolean ensureCallback() throws RemoteException {
        if (callback == null) {
            throw new RemoteException("callback is null");
        }
        return true;
    }

    public final void verifySignAndLogout(final boolean enableLogout) {
        LogX.i("AIDLSetLogoutEnableManager", "checkSign", true);
        // The site id of the cached account is handed to AuthBySign for the check.
        int siteId =
            HnIDMemCache.getInstance(this.context).getHnAccount().getSiteIdByAccount();
        AuthBySign sign =
            new AuthBySign(
            this.context, this.callingPackage, true, siteId, new SignCheckCallback(this.callingPackage,
            this.context) {
                @Override
                public void onSignMatched(Bundle bundle) {
                    LogX.i("AIDLSetLogoutEnableManager", "onSignMatched", true);
                    // Enabling adds the package only to the loginClientBySetlogoutEnable list,
                    // while disabling removes it from both that list and loginClient. Either way
                    // the caller then gets 0.
                    if (enableLogout) {
                        LogoutEnableManager.addLogoutEnableClient(LogoutEnableManager.this,
                            LogoutEnableManager.this.callingPackage,
                            LogoutEnableManager.getContext(LogoutEnableManager.this));
                    } else {
                        LogoutEnableManager.removeLoginClient(LogoutEnableManager.this,
                            LogoutEnableManager.this.callingPackage,
                            LogoutEnableManager.getContext(LogoutEnableManager.this));
                    }
                    LogoutEnableManager.sendLogoutResult(LogoutEnableManager.this, 0);
                }

                @Override
                public void onSignNotMatched(Bundle bundle) {
                    LogX.i("AIDLSetLogoutEnableManager", "onSignNotMatched", true);
                    // The error code is taken from the sign-check bundle and sent before the
                    // parent handler runs.
                    LogoutEnableManager.sendLogoutResult(LogoutEnableManager.this,
                        AidlSignCheckUtil.getCheckSignErrorResult(bundle));
                    super.onSignNotMatched(bundle);
                }
            });
        sign.startCheck(true);
    }

    /**
     * Exceptions thrown by the callback are logged and dropped, so they do not propagate to the
     * code reporting the result. A null callback means nothing is sent.
     */
    public final void sendResult(int retCode) {
        LogX.i("AIDLSetLogoutEnableManager", "callback:retCode=" + retCode, true);
        try {
            if (this.callback != null) {
                this.callback.logoutResult(retCode);
            }
        } catch (RemoteException e) {
            LogX.e("AIDLSetLogoutEnableManager", "callback RemoteException", true);
        } catch (IllegalArgumentException e) {
            LogX.e("AIDLSetLogoutEnableManager", "IllegalArgumentException", true);
        } catch (Exception e) {
            LogX.e("AIDLSetLogoutEnableManager", "Exception", true);
        }
    }

    public final boolean hasAccount() {
        return BaseUtil.checkHasAccount(this.context);
    }

    public final void removeClientFromLoginList(String packageName, Context context) {
        // A null context skips both lists without any log or result.
        if (context == null) {
            return;
        }
        removeClientFromPrefs(packageName, context, "loginClient");
        removeClientFromPrefs(packageName, context, "loginClientBySetlogoutEnable");
    }

    public final void removeClientFromPrefs(String packageName, Context context, String key) {
        LogX.i("AIDLSetLogoutEnableManager", "remove", true);
        String loginClientString = "";
        // The list is read through PersistentPreferenceDataHelper but written back through
        // MultiProcAccountInfoPerference's encrypted store under the same key.
        String loginclient = PersistentPreferenceDataHelper.getInstance()
            .getStringFromFile(context, "0", key);
        String[] split = loginclient.split("\\|");
        StringBuffer buff = new StringBuffer();
        // Every entry equal to packageName is dropped, duplicates included, and each kept entry
        // gets a trailing bar: "a|b|c|" without "b" becomes "a|c|". If nothing is kept, an empty
        // string is saved.
        for (String sp : split) {
            if (!packageName.equals(sp)) {
                buff.append(sp);
                buff.append("|");
                loginClientString = buff.toString();
            }
        }
        MultiProcAccountInfoPerference.getInstance(context).saveStringByEnc(key, loginClientString);
        LogX.i("AIDLSetLogoutEnableManager", "loginClientString:" + loginClientString, false);
    }

    public final void addClientToPrefs(String packageName, Context context, String key) {
        // Unlike removal, the list is read from and written to the same encrypted store, with
        // empty as the default.
        String loginClientString =
            MultiProcAccountInfoPerference.getInstance(context).getStringByEnc(key, "");
        String[] split = loginClientString.split("\\|");
        boolean isContain = false;
        for (String client : split) {
            if (packageName.equals(client)) {
                isContain = true;
            }
        }
        LogX.i("AIDLSetLogoutEnableManager", "isContain = " + isContain, true);
        // Writes only for a new package: "a|" plus "b" gives "a|b|", while adding "a" again leaves
        // the stored value untouched.
        if (!isContain) {
            StringBuffer buff = new StringBuffer(loginClientString);
            buff.append(packageName);
            buff.append("|");
            loginClientString = buff.toString();
            MultiProcAccountInfoPerference.getInstance(context).saveStringByEnc(key, loginClientString);
        }
        LogX.i("AIDLSetLogoutEnableManager", "+loginClientString:" + loginClientString, false);
    }

    public final void addClientToLogoutEnable(String packageName, Context context) {
        // A null context drops the add silently, yet the sign callback still reports 0.
        if (context == null) {
            return;
        }
        addClientToPrefs(packageName, context, "loginClientBySetlogoutEnable");
    }

    /**
     * The anonymous SignCheckCallback in verifySignAndLogout calls back into this manager through
     * these static helpers.
     */
    public static Context getContext(LogoutEnableManager manager) {
        return manager.context;
    }

    public static void addLogoutEnableClient(LogoutEnableManager manager, String packageName,
        Context context) {
        manager.addClientToLogoutEnable(packageName, context);
    }

    public static void removeLoginClient(LogoutEnableManager manager, String packageName, Context context) {
        manager.removeClientFromLoginList(packageName, context);
    }

    public static void sendLogoutResult(LogoutEnableManager manager, int retCode) {
        manager.sendResult(retCode);
    }
    public final Context context;
    /**
     * Receives every result code. It must be non-null, or checkParams throws.
     */
    public final HyperTerminalCallback callback;
    /**
     * Fixed at construction. True adds the caller to the logout-enabled list after a signature
     * match, and false removes it.
     */
    public final boolean enable;
}
