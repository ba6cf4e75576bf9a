/*
 * Runs as a named AsyncTask2 that decides whether a lock-screen identity check is due and then
 * resumes. execute first passes code 3 to the callback, and then doNotifyLockPattern reads the
 * last check time from LocalDataSource. A missing account, skipCheck, or a stored time within the
 * last 30 days finishes the task at once. Otherwise a ServiceStartTimer with a value of 1000 is
 * started, and its callback reports a timeout and finishes. Every ending goes through finishTask.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.util.ServiceStartTimer;

public class NotifyLockPatternTask extends AsyncTask2
{
    /**
     * The last factor is long, so the product is 2,592,000,000 ms in long arithmetic. The int part
     * before it, 2,592,000, fits without overflow.
     */
    private static final long CHECK_INTERVAL = 30*24*60*60*1000L;// 30 days
    public Context context;
    public String flag;
    public LocalDataSource dataSource;
    public AccountView2 callback;
    public HnAccount account;
    public boolean skipCheck = false;
    /**
     * Set only once a check is due; dismissTimer tolerates it still being null.
     */
    public ServiceStartTimer timeoutTimer;

    public NotifyLockPatternTask(Context context, AccountView2 callback, HnAccount account, String flag, boolean skipCheck)
    {
        super("NotifyLockPatternTask");
        this.context = context;
        this.account = account;
        this.callback = callback;
        this.flag = flag;
        this.skipCheck = skipCheck;
        this.dataSource = LocalRepository.getInstance(context);
    }

    public void onCancel()
    {
    }

    @Override
    public void execute()
    {
        callback.showErrorCode(3);
        doNotifyLockPattern();
    }

    public void doNotifyLockPattern()
    {
        LogX.i("NotifyLockPatternTask", "Enter doNotifyLockPattern", true);
        // With no account the task finishes at once, before the data source is read.
        if (account == null)
        {
            finishTask();
            return;
        }
        long startTime = dataSource.getChangeLockScreenCheckIdentityTime();
        LogX.i("NotifyLockPatternTask", "startTime = " + startTime + " & currentTime = " + System.currentTimeMillis(), true);
        LogX.i("NotifyLockPatternTask", "(startTime <= 0) ? " + (startTime <= 0), true);
        LogX.i("NotifyLockPatternTask", "duration = " + (System.currentTimeMillis() - startTime), true);
        LogX.i("NotifyLockPatternTask", "flag = " + flag, true);

        // skipCheck bypasses the time test entirely; otherwise a check recorded within the last 30
        // days also ends the task here.
        if (skipCheck || !isCheckNeeded(startTime))
        {
            finishTask();

            return;
        }

        try
        {
            // On this path the task finishes only in the timer callback, which cancels the timer,
            // reports a timeout event with a new transaction ID and resumes the task.
            timeoutTimer = new ServiceStartTimer(1000, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
                @Override
                public void onResult(Bundle result)
                {
                    LogX.i("NotifyLockPatternTask", "onTimeoutCallBack", true);
                    dismissTimer();
                    String transId = BaseUtil.createNewTransID(NotifyLockPatternTask.this.context);
                    HiAnalyticsUtil.getInstance().report(907114701, 0, "connectTimeout.TransID:" + transId, HnAccountConstants.HNID_APPID);
                    finishTask();
                }
            });
            timeoutTimer.start();
        }
        catch (SecurityException e)
        {
            finishTask();
            LogX.i("NotifyLockPatternTask", "SecurityException", true);
        }
        catch (RuntimeException e)
        {
            finishTask();
            LogX.i("NotifyLockPatternTask", "RuntimeException", true);
        }
    }

    /**
     * Common end point for the early returns, both exception handlers and the timer callback; it
     * resumes the task with 0.
     */
    public void finishTask()
    {
        resume(0);
    }

    public final void dismissTimer()
    {
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
        }
    }

    public final boolean isCheckNeeded(long startTime)
    {
        // For example, a start time 31 days ago gives an interval above 2,592,000,000 ms, so a
        // check is needed. A start time of 0 or below always needs one. A future start time gives
        // a negative interval and needs none.
        long interval = System.currentTimeMillis() - startTime;
        return startTime <= 0 || interval > CHECK_INTERVAL;
    }

}
