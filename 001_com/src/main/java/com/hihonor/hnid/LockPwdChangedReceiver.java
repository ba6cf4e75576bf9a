/*
 * A single shared receiver that reacts to a lock-screen password change broadcast by deciding
 * whether to push the device's screen-lock state to the account service. onReceiveMsg reads an
 * integer "status" and passes it to handleLockStatus. That method fetches the current account's
 * user info asynchronously and, depending on the account protect status and the broadcast status,
 * calls setDevSecure and unregisters itself. setDevSecure queries the lock state synchronously
 * through getScreenLockState and sends it as "1" or "0" in a SetDevSecureCase request.
 */
package com.hihonor.hnid;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.SetDevSecureCase;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public final class LockPwdChangedReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "LockPwdChangedReceiver";
    /**
     * Created lazily by getInstance, so the same object that gets registered is the one that later
     * unregisters itself.
     */
    public static LockPwdChangedReceiver instance;
    /**
     * Logged by the error callback of setDevSecure, which reads it through getFailMessage.
     */
    public String setDevSecureFailMsg = "SetDevSecure fail";

    public static void runSetDevSecure(LockPwdChangedReceiver receiver) {
        receiver.setDevSecure();
    }

    public static String getFailMessage(LockPwdChangedReceiver receiver) {
        return receiver.setDevSecureFailMsg;
    }

    /**
     * Locking on the class object means concurrent first calls still produce exactly one instance.
     */
    public static LockPwdChangedReceiver getInstance() {
        synchronized (LockPwdChangedReceiver.class) {
            if (instance == null) {
                instance = new LockPwdChangedReceiver();
            }
            return instance;
        }
    }

    /**
     * Returns synchronously from handler.await. "1" only when the response bundle's
     * "CheckScreenLockOn" flag is true; a null response or a missing key both yield "0".
     */
    public final String getScreenLockState() {
        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        CheckScreenLockOn checkScreenLockOn = new CheckScreenLockOn();
        BaseBundle response =
            handler.await(checkScreenLockOn, new CheckScreenLockOn.RequestValues(0));
        if (response == null) {
            return "0";
        }
        return response.getBoolean("CheckScreenLockOn", false) ? "1" : "0";
    }

    public final void handleLockStatus(final Context context, int status) {
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        // With no account in the memory cache, nothing is fetched and the receiver stays
        // registered.
        if (account == null) {
            return;
        }
        GetUserInfo.RequestValues req =
            new GetUserInfo.RequestValues(account.getUserIdByAccount(), 1010000000, 0);
        //抓取账号信息更新保护状态
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(new GetUserInfo(), req, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                UserInfo userInfo = response.getParcelable("userInfo");
                try {
                    // Protect status 2 with broadcast status 0 sets device security and then
                    // unregisters. Protect status 2 with any other status, for example the default
                    // 2, changes nothing and the receiver stays registered for the next broadcast.
                    // Any other protect status, or null user info, unregisters straight away.
                    if (userInfo != null && 2 == userInfo.getAccountProtectStatus()) {
                        if (status == 0) {
                            runSetDevSecure(LockPwdChangedReceiver.this);
                            context.unregisterReceiver(LockPwdChangedReceiver.this);
                        }
                    } else {
                        context.unregisterReceiver(LockPwdChangedReceiver.this);
                    }
                } catch (IllegalArgumentException e) {
                    LogX.e(TAG,
                        "LockPwdChangedReceiver not registed before unregiste this receiver", true);
                }
            }

            @Override
            public void onError(Bundle errResponse) {
            }

            @Override
            public void onProcess(Bundle result) {
                CallbackDefaults.dispatchResult(this, result);
            }
        });
    }

    public final void setDevSecure() {
        // The lock state is computed before the use case is submitted, on whatever thread calls
        // setDevSecure; it blocks until CheckScreenLockOn answers.
        SetDevSecureCase.RequestValues req = new SetDevSecureCase.RequestValues(getScreenLockState());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(new SetDevSecureCase(), req, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "SetDevSecureCase SUCCESS", true);
            }

            @Override
            public void onError(Bundle errResponse) {
                LogX.i(TAG, getFailMessage(LockPwdChangedReceiver.this), true);
            }

            @Override
            public void onProcess(Bundle result) {
                CallbackDefaults.dispatchResult(this, result);
            }
        });
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "onReceive", true);
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            return;
        }
        // Defaults to 2 when the extra is absent; only 0 leads to setDevSecure, so a broadcast
        // without the extra never triggers it.
        int status = 2;
        try {
            status = intent.getIntExtra("status", status);
        } catch (Exception ex) {
            LogX.i(TAG, "getIntExtra exception", true);
            return;
        }
        handleLockStatus(context, status);
    }
}
