/*
 * Listens for connectivity-change broadcasts and, when the network is up and an account is logged
 * in, runs the heartbeat ST auth use case at most once per ten days. Control passes from
 * onReceiveMsg through isParamValid and the network and login checks into doHeartbeatAuth. That
 * method consults the shared HeartbeatCacheManager for the support flag and last heartbeat time,
 * records a new time, and only then checks the stored ST status. doHeartbeat hands the request to
 * a thread-pool UseCaseHandler, whose callbacks report the outcome to analytics under EVENT_ID
 * and, on success, mark the ST as valid again.
 */
package com.huawei.hwid.common.networkchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.HeartbeatSTAuthCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

public class HwidNetWorkChangeReceiver extends SafeBroadcastReceiver {
    public static final int EVENT_ID = 907114801;

    public static final int EVENT_ON_ERROR = -1;

    public static final int EVENT_ON_SUCCESS = 0;

    public static final String TAG = "HwidNetWorkChangeReceiver";

    public static HwidNetWorkChangeReceiver mInstance;

    /**
     * One shared instance, so the synchronized(this) block in doHeartbeatAuth locks the same
     * object for every caller of getInstance.
     */
    public static synchronized HwidNetWorkChangeReceiver getInstance() {
        if (mInstance == null) {
            mInstance = new HwidNetWorkChangeReceiver();
        }
        return mInstance;
    }

    @Override
    public void onReceiveMsg(final Context context, Intent intent) {
        if (!isParamValid(context, intent)) {
            return;
        }
        if (!BaseUtil.networkIsAvaiable(context)) {
            LogX.e(TAG, "The network is unavailable and does not need to be triggered.", true);
            return;
        }
        if (!BaseUtil.checkHasAccount(context)){
            LogX.e(TAG, "The user has not login, it's not need to heartbeat.", true);
            return;
        }
        LogX.i(TAG, "The connectivity_action broadcast is received, and the heartbeat is started.", true);
        doHeartbeatAuth(context);
    }

    private boolean isParamValid(Context context, Intent intent) {
        if (intent == null || context == null) {
            LogX.e(TAG, "intent == null || context == null", true);
            return false;
        }
        SafeIntent safeintent = new SafeIntent(intent);
        if (safeintent.getAction() == null) {
            LogX.e(TAG, "intent.getAction() == null", true);
            return false;
        } else if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(safeintent.getAction())) {
            LogX.e(TAG, "It's not connectivity action", true);
            return false;
        }
        return true;
    }

    private void doHeartbeatAuth(Context context) {
        // An unknown support state (-1) passes this check, see isHeartbeatSupport.
        if (!HeartbeatCacheManager.getInstance(context).isHeartbeatSupport()) {
            LogX.i(TAG, "The country or site does not support the heartbeat.", true);
            return;
        }

        if (!isNeedSTAuth(context)) {
            LogX.i(TAG, "The heartbeat cannot be triggered again within 10 days after the last heartbeat.", true);
            return;
        }

        // The time is stored before the ST check and before the request completes, so an invalid
        // ST or a failed request still starts a new ten-day wait. If storing throws, the error is
        // only logged and the heartbeat still proceeds.
        try {
            synchronized (this) {
                HeartbeatCacheManager.getInstance(context).setLastHeartbeatTime(System.currentTimeMillis());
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
    }

    private boolean isNeedSTAuth(Context context) {
        long lastHeartbeatTime = HeartbeatCacheManager.getInstance(context).getLastHeartbeatTime();
        // Example: a last time 3 days ago gives 259,200,000 ms, below the threshold, so no
        // heartbeat. Math.abs also lets a stored time ten or more days in the future trigger one.
        long currentTime = System.currentTimeMillis();
        LogX.i(TAG, "The time when the last heartbeat is triggered is " + lastHeartbeatTime + ".", true);
        // 10 days in milliseconds
        return (Math.abs(currentTime - lastHeartbeatTime) >= 864000000L);
    }

    private boolean isSTValid(Context context) {
        String accountName = AccountTools.getLoginAccountName(context);
        if (accountName == null|| "".equals(accountName)) {
            LogX.i(TAG, "The user has not login, st is invalid.", true);
            return false;
        }
        String stStatus = HwAccountManagerBuilder.getInstance(context).getSTValidStatus(context, accountName);
        // Only the status string "0" counts as valid; null or any other value skips the heartbeat.
        return "0".equals(stStatus);
    }

    private void doHeartbeat(final Context context) {
        LogX.i(TAG, "Start to execute the heartbeat use case....", true);
        int userSiteId = BaseUtil.getGlobalSiteId(context);
        String accessToken = AccountTools.getLoginAuthToken(context);
        HeartbeatSTAuthCase heartbeatUseCase = new HeartbeatSTAuthCase(accessToken, userSiteId);
        // The request carries no values of its own; the token and site ID go in through the use
        // case constructor.
        HeartbeatSTAuthCase.RequestValues requestValues = new HeartbeatSTAuthCase.RequestValues(null);

        // Hands the use case to the thread-pool scheduler; the anonymous callback below receives
        // the result as a Bundle.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(heartbeatUseCase, requestValues, new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "The heartbeat use case is successfully executed.", true);
                        HiAnalyticsUtil.getInstance()
                                .report(EVENT_ID, EVENT_ON_SUCCESS, "success", HwAccountConstants.HWID_APPID);
                        // Re-marks the ST as valid ("0") for the current account so that isSTValid
                        // passes on the next due heartbeat.
                        saveSTStatus(context);
                    }

                    @Override
                    public void onError(Bundle response) {
                        // Errors without a parcelled ErrorStatus are reported with the generic
                        // code -1; otherwise the ErrorStatus code and reason are reported.
                        ErrorStatus error = response.getParcelable("requestError");
                        if (null == error) {
                            LogX.i(TAG, "Failed to execute the heartbeat use case. null == error", true);
                            HiAnalyticsUtil.getInstance()
                                    .report(EVENT_ID, EVENT_ON_ERROR, "null == error", HwAccountConstants.HWID_APPID);
                            return;
                        }
                        int errorCode = error.getErrorCode();
                        String errorReason = error.getErrorReason();
                        LogX.i(TAG,
                                "Failed to execute the heartbeat use case. " +
                                        "errorCode = " + errorCode + ", errorReason = " + errorReason, false);
                        HiAnalyticsUtil.getInstance().report(EVENT_ID, errorCode, errorReason,
                                HwAccountConstants.HWID_APPID);

                    }
                });
    }

    private void saveSTStatus(Context context) {
        // The login name is read again here rather than reused, so the status is saved only if an
        // account is still logged in when the callback runs.
        String accountName = AccountTools.getLoginAccountName(context);
        if (accountName == null|| "".equals(accountName)) {
            LogX.e(TAG, "The user has not login, save STStatus failed.", true);
            return;
        }
        HwAccountManagerBuilder builder = HwAccountManagerBuilder.getInstance(context);
        builder.saveSTValidStatus(context, accountName, "0");
    }
}
