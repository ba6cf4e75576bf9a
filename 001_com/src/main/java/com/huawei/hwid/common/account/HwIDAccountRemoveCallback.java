/*
 * Account-manager callback for after an account is removed, which subclasses finish by
 * implementing afterRemoved. The constructor copies the user ID, account name, login name and type
 * from the in-memory cached account, so run reports the account as it was when the callback was
 * built. run then, unless muted, clears the application context and broadcasts the removal, calls
 * HwIDRestClientCall.disableCag, runs the subclass hook and last notifies type 0 callbacks with
 * the user ID.
 */
package com.huawei.hwid.common.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.network.HwIDRestClientCall;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.log.LogX;

public abstract class HwIDAccountRemoveCallback implements AccountManagerCallback<Boolean> {
    public static final String TAG = "HwIDAccountRemoveCallback";
    public Context mContext;
    public boolean mute;
    public boolean byHand;
    /**
     * Empty defaults stay when no account is cached, so broadcasts and callbacks then carry empty
     * strings.
     */
    public String mUserID = "";
    public String mAccountName = "";
    public String mLoginUserName = "";
    public String mAccountType = "";

    public HwIDAccountRemoveCallback(Context context, boolean mute, boolean byHand) {
        mContext = context.getApplicationContext();
        this.mute = mute;
        this.byHand = byHand;

        HwAccount hwaccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (null != hwaccount) {
            mUserID = hwaccount.getUserIdByAccount();
            mAccountName = hwaccount.getAccountName();
            mLoginUserName = hwaccount.getLoginUserName();
            mAccountType = hwaccount.getAccountType();
        }
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        LogX.i(TAG, "Enter run", true);
        if (mContext == null) {
            return;
        }

        // With mute set, the context is kept and no broadcast goes out, but the later steps still
        // run.
        if (!mute) {
            HwIDApplicationContext.getInstance(mContext).clear();
            if (byHand) {
                BroadcastUtil.sendAccountRemoveBroadcastByHand(mContext, mUserID, mAccountName, mLoginUserName);
            } else {
                BroadcastUtil.sendAccountRemoveBroadcast(mContext, mUserID);
            }
        }

        HwIDRestClientCall.disableCag();

        afterRemoved();

        callbackModules();

    }

    public abstract void afterRemoved();

    private void callbackModules() {
        Bundle thinBundle = new Bundle();
        thinBundle.putString("userId", mUserID);
        HwIDCallbackManager.getInstance().callbackByType(0, thinBundle);
    }
}
