package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.threadpool.storage.StorageThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 * Observes SMS changes and reads the newest unread inbox message on a worker thread. It hands the
 * message to the callback once it passes validation. A timer reports a timeout if nothing is
 * delivered in time.
 */
public class SmsRetrieverObserver extends ContentObserver {
    private static final String TAG = "SmsRetrieverObserver";

    private static final Uri SMS_URI = Uri.parse("content://sms/inbox");

    private static final String[] PROJECTION = new String[]{"body", "date"};

    private static final String SELECTION = "read=? and type=?";

    // type：1 inbox，2 sentbox，_id desc。
    private static final String[] SELECTION_ARGS = new String[]{"0", "1"};

    private static final String SORT_ORDER = "_id desc";

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final long TIMEOUT_TIME = 5 * 60 * 1000;

    private String mSmsContent;

    private long mObtainSmsTime;

    private SmsRetrieverCallback mSmsRetrieverCallback;

    private Timer mTimer = new Timer();

    private ExecutorService mExecutor = StorageThreadPool.getInstance();

    private ValidateSmsHelper mValidateSmsHelper;

    public SmsRetrieverObserver(String appPackageName, Context context,
                                SmsRetrieverCallback smsRetrieverCallback) {
        // With a null handler, onChange is called directly on the binder thread instead of being
        // posted to a Looper.
        super(null);
        mSmsRetrieverCallback = smsRetrieverCallback;
        mValidateSmsHelper = new ValidateSmsHelper(appPackageName, context);
        // The timeout counts from construction, not from registration with the resolver.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != mSmsRetrieverCallback) {
                    mSmsRetrieverCallback.onTimeOut();
                }
                mTimer.cancel();
            }
        }, TIMEOUT_TIME);
    }

    /**
     * Cancelling the timer after delivery means a pending timeout no longer fires.
     */
    private void notifyRetrieveFinish(String smsContent) {
        if (!TextUtils.isEmpty(smsContent) && mSmsRetrieverCallback != null) {
            LogX.i(TAG, "notifyRetrieveFinish, smsContent is valid!", true);
            mSmsRetrieverCallback.onReceivedContent(smsContent);
            mTimer.cancel();
        } else {
            LogX.w(TAG, "notifyRetrieveFinish, smsContent is empty or wrong!", true);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        try {
            LogX.i(TAG, "SmsRetrieverObserver, onChange sms!", true);
            readSmsInNewThread(mObtainSmsTime, mValidateSmsHelper);
        } catch (Exception exception) {
            LogX.e(TAG, "SmsContentObserver onChange Exception:" + exception.getClass().getSimpleName(), true);
        }
        super.onChange(selfChange);
    }

    /**
     * Permission is checked again on the worker thread, since it can be revoked after
     * registration.
     */
    private void readSmsInNewThread(final long smsTime, final ValidateSmsHelper validateSmsHelper) {
        if (mExecutor == null) {
            mExecutor = StorageThreadPool.getInstance();
        }
        mExecutor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Context context = ApplicationContext.getInstance().getContext();
                if (context != null
                        && BaseUtil.isPermissionGranted(
                        context.getPackageManager(), "android.permission.READ_SMS", context.getPackageName())) {
                    String smsContent = getSmsContentFromContext(context, smsTime, validateSmsHelper);
                    // One new message can trigger onChange several times, and the same content is
                    // delivered only once. Null results also pass here, reset mSmsContent and only
                    // log a warning.
                    if (mSmsContent == null || !mSmsContent.equals(smsContent)) {
                        mSmsContent = smsContent;
                        notifyRetrieveFinish(smsContent);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Considers only the newest unread inbox message, the highest _id. Returns null unless that
     * message is dated strictly after smsTime and passes isValidTextMsg.
     */
    public String getSmsContentFromContext(Context context, long smsTime, ValidateSmsHelper validateSmsHelper) {
        String smsContent = null;
        long smsPostTime = 0;

        Cursor cursor = context.getContentResolver().query(SMS_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                smsContent = cursor.getString(cursor.getColumnIndex("body"));
                smsPostTime = cursor.getLong(cursor.getColumnIndex("date"));
            }
            cursor.close();
        }

        // A message dated exactly at smsTime is rejected, as is a missing body.
        if (TextUtils.isEmpty(smsContent) || smsPostTime <= smsTime) {
            LogX.w(TAG, "getSmsContentFromContext failed!", true);
            return null;
        }
        if (validateSmsHelper.isValidTextMsg(smsContent)) {
            LogX.i(TAG, "getSmsContentFromContext success, try to notify!", true);
            return smsContent;
        }
        LogX.w(TAG, "getSmsContentFromContext failed, content is invalid!", true);
        LogX.w(TAG, "getSmsContentFromContext failed!", true);
        return null;
    }

    /**
     * Logs the current clock, not the given smsTime.
     */
    public void setObtainSmsTime(long smsTime) {
        LogX.i(TAG, "setObtainSmsTime: " + System.currentTimeMillis(), true);
        mObtainSmsTime = smsTime;
    }

    public interface SmsRetrieverCallback {
        void onReceivedContent(String smsContent);

        void onTimeOut();
    }
}
