/*
 * Serves as the AccountManager callback run after an account is removed: it does shared local
 * cleanup, then hands control to the subclass. The constructor copies the user id, names, type and
 * login level from the HnIDMemCache account, so run uses those values. run sets the login status
 * to "false". Unless mute is set, it also clears the application context, resets two
 * sent-broadcast flags and sends a removal broadcast. It then notifies data sync, disables CAG,
 * calls afterRemoved, and finally dispatches type-0 module callbacks.
 */
package com.hihonor.hnid.common.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.network.HnIDRestClientCall;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.settings.data.utils.AcrossProcSettingWriteUtil;

public abstract class HnIDAccountRemoveCallback implements AccountManagerCallback<Boolean> {
    private static final String TAG = "HnIDAccountRemoveCallback";
    protected String mAccountType = "";
    protected Context mContext;
    private boolean byHand;
    private String mAccountName = "";
    private String mLoginUserName = "";
    private String mUserID = "";
    private String mLoginLevel;
    private boolean mute;

    /**
     * If the memcache holds no account, the strings stay "" and mLoginLevel stays null, and run
     * still broadcasts with those values.
     */
    public HnIDAccountRemoveCallback(Context context, boolean mute, boolean byHand) {
        mContext = context.getApplicationContext();
        this.mute = mute;
        this.byHand = byHand;
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null) {
            mUserID = hnAccount.getUserIdByAccount();
            mAccountName = hnAccount.getAccountName();
            mLoginUserName = hnAccount.getLoginUserName();
            mAccountType = hnAccount.getAccountType();
            mLoginLevel = hnAccount.getLoginLevel();
        }
    }

    /**
     * Uses type 0, the key the removal path dispatches under. Only modules registered for that
     * type receive the bundle with "userId".
     */
    private void callbackModules() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserID);
        HnIDCallbackManager.getInstance().callbackByType(0, bundle);
    }

    public abstract void afterRemoved();

    @Override
    public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
        LogX.i(TAG, "Enter run", true);
        if (mContext == null) {
            return;
        }
        // Runs whether or not the callback is muted. The future's result is not read, so this
        // cleanup happens regardless of it.
        AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(mContext, "false");
        if (!this.mute) {
            HnIDApplicationContext.getInstance(mContext).clear();
            AccountInfoPreferences.getInstance(mContext).saveBoolean("hasSentLoginBrd", false);
            AccountInfoPreferences.getInstance(mContext).saveBoolean("hasSentLowLevelLoginBrd", false);
            // The by-hand broadcast also carries the account name and the login user name; the
            // other broadcast sends only the user id and the login level.
            if (this.byHand) {
                BroadcastUtil.sendAccountRemoveBroadcastByHand(mContext, mUserID, mAccountName, mLoginUserName, mLoginLevel);
            } else {
                BroadcastUtil.sendAccountRemoveBroadcast(mContext, mUserID, mLoginLevel);
            }
        }
        DataSyncHelper.notify(mContext, DataSyncReason.REMOVE_ACCOUNT);
        HnIDRestClientCall.disableCag();
        // Subclass work runs after the shared cleanup and before the other modules are told about
        // the removal.
        afterRemoved();
        callbackModules();
    }
}
