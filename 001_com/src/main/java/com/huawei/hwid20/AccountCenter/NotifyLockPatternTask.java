/*
 * Reads when the lock screen identity check was last changed. If that time is unset or out of date
 * and mIsSTInvalid is false, it starts an HwidTimer; on timeout the timer reports an analytics
 * event and exits. Every other path exits at once, including a null account and a
 * SecurityException or RuntimeException while creating or starting the timer. exit resumes the
 * task with 0, and the view's task status is set to 3 when processing starts.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datasource.LocalDataSource;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.uitask.PauseableTask;
import com.huawei.hwid20.util.HwidTimer;

public class NotifyLockPatternTask extends PauseableTask {
    private static final String TAG = "NotifyLockPatternTask";
    private Context mContext;
    private String mFlag;
    private HwAccount mHwAccount;
    private HwidTimer mHwidTimer;
    private boolean mIsSTInvalid;
    private LocalDataSource mLocalDataSource;
    private CenterContract.View mView;

    public NotifyLockPatternTask(Context context, CenterContract.View mView, HwAccount mHwAccount, String flag, boolean isSTInvalid) {
        super(TAG);
        this.mContext = context;
        this.mHwAccount = mHwAccount;
        this.mView = mView;
        this.mFlag = flag;
        this.mIsSTInvalid = isSTInvalid;
        this.mLocalDataSource = LocalRepository.getInstance(this.mContext);
    }

    public void process() {
        this.mView.setTaskStatus(3);
        doNotifyLockPattern();
    }

    public void doNotifyLockPattern() {
        LogX.i(TAG, "Enter doNotifyLockPattern", true);
        if (this.mHwAccount == null) {
            exit();
            return;
        }
        long startTime = this.mLocalDataSource.getChangeLockScreenCheckIdentityTime();
        LogX.i(TAG, "startTime = " + startTime + " & currentTime = " + System.currentTimeMillis(), true);
        LogX.i(TAG, "(startTime <= 0) ? " + (startTime <= 0), true);
        LogX.i(TAG, "duration = " + (System.currentTimeMillis() - startTime), true);
        LogX.i(TAG, "flag = " + this.mFlag, true);
        // Exits unless the flag is clear and the time is out of date; for example, a time set 10
        // days ago is not out of date, so no timer starts.
        if (this.mIsSTInvalid || !isOutOfDate(startTime)) {
            exit();
            return;
        }
        try {
            this.mHwidTimer = new HwidTimer(1000, new Bundle(), new HwidTimer.TimeoutCallBack() {
                public void onTimeoutCallBack(Bundle outBundle) {
                    LogX.i(NotifyLockPatternTask.TAG, "onTimeoutCallBack", true);
                    // cancelTimer tolerates a null timer, so this call is safe to make before
                    // exit.
                    NotifyLockPatternTask.this.cancelTimer();
                    // The report carries a new transaction id built from the context.
                    HiAnalyticsUtil.getInstance().report(907114701, 0, "connectTimeout.TransID:" + BaseUtil.createNewTransID(NotifyLockPatternTask.this.mContext), HwAccountConstants.HWID_APPID);
                    NotifyLockPatternTask.this.exit();
                }
            });
            this.mHwidTimer.start();
        } catch (SecurityException securityException) {
            exit();
            LogX.i(TAG, "SecurityException", true);
        } catch (RuntimeException runtimeException) {
            exit();
            LogX.i(TAG, "RuntimeException", true);
        }
    }

    private void cancelTimer() {
        if (this.mHwidTimer != null) {
            this.mHwidTimer.cancel();
        }
    }

    // Out of date when never set or older than 30 days.
    private boolean isOutOfDate(long startTime) {
        // Example: 31 days is 2,678,400,000 ms, which is above 2,592,000,000, so the result is
        // true; exactly 30 days is not above it, so the result is false.
        if (startTime <= 0 || System.currentTimeMillis() - startTime > 2592000000L) {
            return true;
        }
        return false;
    }

    /**
     * The timeout and every early return of doNotifyLockPattern end here, with code 0.
     */
    public void exit() {
        onResume(0);
    }

    public void doDisconnectAction() {
    }
}
