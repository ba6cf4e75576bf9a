/*
 * Watches connectivity broadcasts to finish a cloned-account login and holds a periodic
 * service-token heartbeat. On each broadcast, onReceiveMsg goes on only while a temporary clone
 * token exists, no account is signed in, the network is up and the device supports cloning;
 * loginByTempSt then sends one login request built from the cached clone data, and doLoginSuccess
 * or the failure callback clears that data. The heartbeat path (doHeartbeatAuth to doHeartbeat to
 * saveSTStatus) runs only when the site supports it and at least ten days have passed since the
 * stored heartbeat time. ST status "0" is read as valid and is also what a successful heartbeat
 * writes back.
 */
package com.hihonor.hnid.common.networkchange;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpLoginByTempSTRequest;
import com.hihonor.hnid.common.usecase.HeartbeatSTAuthCase;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CloneUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

/**
 * A single shared instance, reached only through getInstance because the constructor is private.
 */
public class HnidNetWorkChangeReceiver extends SafeBroadcastReceiver {
    /**
     * Analytics event id for every heartbeat outcome; the result code is EVENT_ON_SUCCESS,
     * EVENT_ON_ERROR, or the server's error code.
     */
    private static final int EVENT_ID = 907114801;

    private static final int EVENT_ON_ERROR = -1;

    private static final int EVENT_ON_SUCCESS = 0;

    private static final String TAG = "HnidNetWorkChangeReceiver";

    private static HnidNetWorkChangeReceiver mInstance;

    private HnidNetWorkChangeReceiver() {
    }

    /**
     * Builds the heartbeat use case from the global site id and the login auth token, then runs it
     * through a UseCaseHandler on the shared thread-pool scheduler. The request values carry no
     * payload, so the ST and site id given to the constructor are the only inputs.
     */
    private void doHeartbeat(final Context context) {
        LogX.i(TAG, "Start to execute the heartbeat use case....", true);
        int siteId = BaseUtil.getGlobalSiteId(context);
        String st = AccountTools.getLoginAuthToken(context);
        UseCase useCase = new HeartbeatSTAuthCase(st, siteId);
        HeartbeatSTAuthCase.RequestValues requestValue =
            new HeartbeatSTAuthCase.RequestValues((String) null);
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(useCase, requestValue, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "The heartbeat use case is successfully executed.", true);
                HiAnalyticsUtil.getInstance().report(
                    EVENT_ID, EVENT_ON_SUCCESS, "success", HnAccountConstants.HNID_APPID);
                // Only a successful heartbeat marks the current account's ST as valid ("0"); an
                // error leaves the stored status as it was.
                saveSTStatus(context);
            }

            @Override
            public void onError(Bundle errorBundle) {
                // An error bundle without a "requestError" parcelable is reported with code -1,
                // because there is no server code to send.
                ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                if (errorStatus == null) {
                    LogX.i(TAG, "Failed to execute the heartbeat use case. null == error", true);
                    HiAnalyticsUtil.getInstance().report(EVENT_ID,
                        EVENT_ON_ERROR, "null == error", HnAccountConstants.HNID_APPID);
                    return;
                }
                int errorCode = errorStatus.getErrorCode();
                String errorReason = errorStatus.getErrorReason();
                LogX.i(TAG, "Failed to execute the heartbeat use case. errorCode = " +
                    errorCode + ", errorReason = " + errorReason, false);
                HiAnalyticsUtil.getInstance().report(
                    EVENT_ID, errorCode, errorReason, HnAccountConstants.HNID_APPID);
            }

            @Override
            public void onProcess(Bundle processBundle) {
                CallbackDefaults.dispatchResult(this, processBundle);
            }
        });
    }

    /**
     * Checks run in this order: site support, then the ten-day interval, then ST validity. The
     * heartbeat time is stored before the ST check, so an invalid ST still starts a new ten-day
     * wait.
     */
    private void doHeartbeatAuth(Context context) {
        if (HeartbeatCacheManager.getInstance(context).isHeartbeatSupport()) {
            if (isNeedSTAuth(context)) {
                try {
                    // Locks this singleton so concurrent callers don't interleave their writes of
                    // the last heartbeat time; a failed write is only logged, and the heartbeat
                    // still goes on.
                    synchronized (this) {
                        HeartbeatCacheManager cacheManger = HeartbeatCacheManager.getInstance(context);
                        cacheManger.setLastHeartbeatTime(System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    LogX.e(TAG, "HeartbeatCacheManager setLastHeartbeatTime error.", true);
                }
                if (isSTValid(context)) {
                    LogX.i(TAG, "The ST is valid, and the heartbeat will continue to be triggered.", true);
                    doHeartbeat(context);
                } else {
                    LogX.i(TAG, "The ST is invalid and the heartbeat is not triggered.", true);
                }
                LogX.i(TAG, "The heartbeat use case is executed finish.", true);
            } else {
                LogX.i(TAG, "The heartbeat cannot be triggered again within 10 days " +
                    "after the last heartbeat.", true);
            }
        } else {
            LogX.i(TAG, "The country or site does not support the heartbeat.", true);
        }
    }

    /**
     * Reports login result "1", then deletes both the cached and the on-disk clone data so the
     * temporary token can't be used again. Account name and level default to empty strings when
     * the memory cache has no account.
     */
    private void doLoginSuccess(Context context) {
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLONE_LOGIN_BY_TEMP_ST", "", "",
            false, new HiAnalyticsUtil.BuildParams()
                .addLoginResult("1")
                .build());
        CloneUtil.clearCacheCloneData(context);
        CloneUtil.deleteCloneDataFile(context);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        String accountName = "";
        String loginLevel = "";
        if (hnAccount != null) {
            accountName = hnAccount.getAccountName();
            loginLevel = hnAccount.getLoginLevel();
        }
        LogX.i(TAG, " loginLevel is = " + loginLevel, true);
        String stValidStatus = HnAccountManagerBuilder.getInstance(
            context.getApplicationContext()).getSTValidStatus(context.getApplicationContext(), accountName);
        // The auth broadcast goes out only when the stored ST status is "0"; the anonymous-success
        // broadcast and the local inner-login broadcast are sent either way.
        if ("0".equals(stValidStatus)) {
            LogX.i(TAG, "getToken sendAuthBroadcast", true);
            BroadcastUtil.sendAuthBroadcast(context.getApplicationContext());
        }
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(context.getApplicationContext(), false);
        Intent successIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        successIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent);
    }

    public static synchronized HnidNetWorkChangeReceiver getInstance() {
        if (mInstance == null) {
            mInstance = new HnidNetWorkChangeReceiver();
        }
        return mInstance;
    }

    /**
     * With the 864,000,000 ms threshold, a stored time of 0 always passes. Math.abs also lets the
     * check pass after the clock is moved back more than ten days.
     */
    private boolean isNeedSTAuth(Context context) {
        final long lastHeartbeatTime = HeartbeatCacheManager.getInstance(context).getLastHeartbeatTime();
        final long currentTime = System.currentTimeMillis();
        LogX.i(TAG, "The time when the last heartbeat is triggered is " + lastHeartbeatTime + ".", true);
        // 10 days in milliseconds
        return (Math.abs(currentTime - lastHeartbeatTime) >= 864000000L);
    }

    /**
     * Accepts only a non-null context and intent whose action equals
     * ConnectivityManager.CONNECTIVITY_ACTION; every rejection is logged and returns false.
     */
    private boolean isParamValid(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "intent == null || context == null", true);
            return false;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        if (safeIntent.getAction() == null) {
            LogX.e(TAG, "intent.getAction() == null", true);
            return false;
        }
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(safeIntent.getAction())) {
            LogX.e(TAG, "It's not connectivity action", true);
            return false;
        }
        return true;
    }

    /**
     * A null or empty login account name counts as an invalid ST, without asking the account
     * manager.
     */
    private boolean isSTValid(Context context) {
        String accountName = AccountTools.getLoginAccountName(context);
        if (accountName == null || "".equals(accountName)) {
            LogX.i(TAG, "The user has not login, st is invalid.", true);
            return false;
        }
        String stValidStatus = HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context, accountName);
        return "0".equals(stValidStatus);
    }

    /**
     * Without cached clone data, the clone file is deleted and no request is sent.
     */
    private void loginByTempSt(Context context) {
        LogX.i(TAG, "loginByTempSt", true);
        CloneData cloneData = CloneUtil.getCacheCloneData(context);
        if (cloneData == null) {
            CloneUtil.deleteCloneDataFile(context);
            LogX.i(TAG, "loginByTempSt cloneData is null", true);
            return;
        }
        String deviceID = cloneData.getNewDeviceId();
        String serviceToken = cloneData.getTempServiceToken();
        String accountName = cloneData.getAccountName();
        String accountType = cloneData.getAccountType();
        // The temporary token is cleared and this receiver unregistered before the request is
        // queued. That way a later connectivity broadcast can't start a second login while this
        // one is pending.
        CloneUtil.clearTempServiceToken();
        CloneUtil.unRegisterHnIdNetWorkChangeReceiver(context);
        UpLoginByTempSTRequest request = new UpLoginByTempSTRequest(context,
            1, deviceID, serviceToken,
            accountName, accountType, HnAccountConstants.HNID_APPID);
        request.setScenario(1);
        request.setLoginMethod(cloneData.getLoginMethod());
        // Only site ids of 1 or above override the request's global site id; 0 or a negative value
        // keeps the request's own.
        if (cloneData.getLoginSiteId() >= 1) {
            request.setGlobalSiteId(cloneData.getLoginSiteId());
        }
        RequestAgent requestAgent = RequestAgent.get(context);
        RequestTask task = new RequestTask.Builder(context, request, new RequestCallback(context) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "doLoginByTempST fail", true);
                // On failure the clone data is still removed, so a failed temp-ST login is not
                // retried, and result "0" is reported.
                CloneUtil.clearCacheCloneData(context);
                CloneUtil.deleteCloneDataFile(context);
                HiAnalyticsUtil.getInstance().onEventReport(
                    "HNID_CLONE_LOGIN_BY_TEMP_ST", "", "",
                    false, new HiAnalyticsUtil.BuildParams()
                        .addLoginResult("0")
                        .build());
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "doLoginByTempST success", true);
                doLoginSuccess(context);
            }
        }).build();
        requestAgent.addTask(task);
    }

    private void saveSTStatus(Context context) {
        String accountName = AccountTools.getLoginAccountName(context);
        if (accountName == null || "".equals(accountName)) {
            LogX.e(TAG, "The user has not login, save STStatus failed.", true);
            return;
        }
        HnAccountManagerBuilder.getInstance(context).saveSTValidStatus(context, accountName, "0");
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // Exits early when there is no temporary clone token, so broadcasts cost nothing once the
        // clone login has been tried.
        if (!CloneUtil.hasTempServiceToken()) {
            return;
        }

        // The clone login runs only when no account is on the device and the network is available;
        // otherwise the broadcast is ignored.
        if (!BaseUtil.checkHasAccount(context)) {
            if (BaseUtil.networkIsAvaiable(context)) {
                LogX.e(TAG, "has not login and network avaiable", true);
                if (CloneUtil.hasTempServiceToken() && CloneUtil.isNewDeviceSupportClone(context)) {
                    loginByTempSt(context);
                }
            }
        }
    }
}
