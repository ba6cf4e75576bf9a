/*
 * Reacts to lock-password-change broadcasts by starting a user-info request for the cached account
 * and passing the broadcast's status on to UserInfoCallback. One shared instance comes from
 * getInstance. setDevSecure reports whether a screen lock is on, as "1" or "0", through
 * SetDevSecureCase. The static callSetDevSecure and getFailMessage give other code access to the
 * instance's method and to failMessage.
 */
package com.huawei.hwid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.SetDevSecureCase;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import shared.core.account.UserInfoCallback;
import shared.core.account.SetDevSecureCallback;

public final class LockPwdChangedReceiver extends SafeBroadcastReceiver {

    private static final String TAG = "LockPwdChangedReceiver";

    public static LockPwdChangedReceiver instance;

    public String failMessage = "SetDevSecure fail";

    public static void callSetDevSecure(LockPwdChangedReceiver receiver) {
        receiver.setDevSecure();
    }

    public static String getFailMessage(LockPwdChangedReceiver receiver) {
        return receiver.failMessage;
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls produce one instance.
     */
    public static LockPwdChangedReceiver getInstance() {
        synchronized (LockPwdChangedReceiver.class) {
            if (null == instance) {
                instance = new LockPwdChangedReceiver();
            }
        }
        return instance;
    }

    @Override
    public void onReceiveMsg(Context pContext, Intent pIntent) {
        LogX.i(TAG, "onReceive", true);
        if (null == pIntent) {
            LogX.i(TAG, "intent is null", true);
            return;
        }

        int status;
        try {
            // A missing "status" extra gives 2, and a failing read drops the broadcast.
            status = pIntent.getIntExtra("status", 2);
        } catch (Exception e) {
            LogX.i(TAG, "getIntExtra exception", true);
            return;
        }

        queryUserInfoForLockPwd(pContext, status);
    }

    public final String getScreenLockState() {
        String state = "0";
        // await makes the calling thread wait until CheckScreenLockOn returns its Bundle.
        Bundle stateRes = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(
            new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        // A null result, or a missing or false "CheckScreenLockOn" flag, gives "0".
        if (null == stateRes) {
            return "0";
        }
        boolean screenLockOn = stateRes.getBoolean("CheckScreenLockOn", false);
        if (screenLockOn) {
            state = "1";
        }
        return state;
    }

    public final void setDevSecure() {
        SetDevSecureCase.RequestValues requestValues = new SetDevSecureCase.RequestValues(getScreenLockState());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new SetDevSecureCase(),
            requestValues, new SetDevSecureCallback(this));
    }

    public final void queryUserInfoForLockPwd(Context mContext, int lockPwdStatus) {
        // Without an account in the memory cache, no request is made and the status is dropped.
        HwAccount mAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        if (mAccount == null) {
            return;
        }

        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(mAccount.getUserIdByAccount(),
            1010000000, 0);
        // Runs asynchronously on the use-case pool; the callback receives this receiver, the lock
        // status and the context.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues,
            new UserInfoCallback(this, lockPwdStatus, mContext));
    }
}
