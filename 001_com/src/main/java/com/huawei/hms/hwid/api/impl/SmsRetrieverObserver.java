/*
 * Watches the SMS inbox for a verification message and hands its body to a callback, or reports a
 * timeout after five minutes. Each content change queues a read on a shared storage thread pool.
 * The read takes the newest unread received inbox row and accepts it only if it is newer than the
 * obtain time and passes the helper's text check. It is forwarded only when it differs from the
 * last body seen. A Timer started in the constructor fires onTimeOut, and delivering valid content
 * cancels it. mObtainSmsTime starts at 0, so until setObtainSmsTime is called any dated message
 * passes the time check.
 */
package com.huawei.hms.hwid.api.impl;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.threadpool.storage.StorageThreadPool;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

public class SmsRetrieverObserver extends ContentObserver {
    public static final Uri SMS_URI = Uri.parse("content://sms/inbox");

    /**
     * Only these two columns are read: the body is returned and the date is compared with the
     * obtain time.
     */
    public static final String[] PROJECTION = new String[] {"body", "date"};

    public static final String SELECTION = "read=? and type=?";

    /**
     * Binds read=0 and type=1, so only unread messages of the received (inbox) type match.
     */
    public static final String[] SELECTION_ARGS = new String[] {"0", "1"};

    /**
     * Newest row comes first, so the single moveToFirst read sees the latest matching message.
     */
    public static final String SORT_ORDER = "_id desc";

    public static final String TAG = "SmsRetrieverObserver";

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public static final long TIMEOUT_TIME = 5 * 60 * 1000;

    /**
     * Last body produced by a read, kept so an identical result is not delivered twice; written
     * from the executor thread.
     */
    public String mSmsContent;

    /**
     * Exclusive lower bound on a message's date in ms.
     */
    public long mObtainSmsTime;

    public ValidateSmsHelper mValidateSmsHelper;

    public SmsRetrieverCallback mSmsRetrieverCallback;

    public ExecutorService mExecutor;

    public Timer mTimer;

    /**
     * 回调接口
     */
    public interface SmsRetrieverCallback {
        /**
         * Runs on the Timer thread once TIMEOUT_TIME elapses, unless a successful delivery
         * cancelled the timer first.
         */
        void onTimeOut();
        /**
         * Gets only non-empty bodies that passed the helper's check, on the executor thread.
         */
        void onReceivedContent(String smsContent);
    }

    public SmsRetrieverObserver(String packageName, Context context, SmsRetrieverCallback cb) {
        // A null Handler means onChange runs directly on the notifying thread instead of being
        // posted to a Looper.
        super(null);
        mTimer = new Timer();
        mExecutor = StorageThreadPool.getInstance();
        mSmsRetrieverCallback = cb;
        mValidateSmsHelper = new ValidateSmsHelper(packageName, context);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mSmsRetrieverCallback != null) {
                    mSmsRetrieverCallback.onTimeOut();
                }
                // Cancelling after firing ends the Timer's background thread.
                mTimer.cancel();
            }
        };
        // 订阅成功在5分钟后停止
        mTimer.schedule(timerTask, TIMEOUT_TIME);
    }

    private void notifyRetrieveFinish(String smsContent) {
        // Null or empty content is only logged, and the timeout stays armed.
        if (!TextUtils.isEmpty(smsContent) && (mSmsRetrieverCallback != null)) {
            LogX.i(TAG, "notifyRetrieveFinish, smsContent is valid!", true);
            mSmsRetrieverCallback.onReceivedContent(smsContent);
            // Stops the pending timeout, so onTimeOut does not follow a successful delivery.
            mTimer.cancel();
        } else {
            LogX.w(TAG, "notifyRetrieveFinish, smsContent is empty or wrong!", true);
        }
    }

    private void readSmsInNewThread(final long getSmsTime, final ValidateSmsHelper validateSmsHelper) {
        if (mExecutor == null) {
            mExecutor = StorageThreadPool.getInstance();
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationContext.getInstance().getContext();
                if (context == null) {
                    return;
                }
                // Without READ_SMS the task returns silently, and neither callback is called.
                if (!BaseUtil.isPermissionGranted(
                        context.getPackageManager(), Manifest.permission.READ_SMS, context.getPackageName())) {
                    return;
                }
                String smsContent = getSmsContentFromContext(context, getSmsTime, validateSmsHelper);
                // Suppresses repeats: the same body read on two changes is delivered once. A null
                // result while mSmsContent is still null does reach notifyRetrieveFinish, which
                // only logs it.
                if ((mSmsContent == null) || (!mSmsContent.equals(smsContent))) {
                    mSmsContent = smsContent;
                    notifyRetrieveFinish(smsContent);
                }
            }
        });
    }

    /**
     * Get the content of the required message
     */
    public String getSmsContentFromContext(Context context, long getSmsTime, ValidateSmsHelper validateSmsHelper) {
        String smsContent = null;
        long smsPostTime = 0;
        Cursor cursor =
            context.getContentResolver().query(SMS_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
        if (cursor != null) {
            // Only the first row is examined; an empty cursor leaves content null and the time at
            // 0.
            if (cursor.moveToFirst()) {
                int indexBody = cursor.getColumnIndex("body");
                int indexDate = cursor.getColumnIndex("date");
                smsContent = cursor.getString(indexBody);
                smsPostTime = cursor.getLong(indexDate);
            }
            cursor.close();
        }
        // The date check is strict: with an obtain time of 1000, a message dated 1000 is rejected
        // and one dated 1001 is accepted.
        if (!TextUtils.isEmpty(smsContent) && (smsPostTime > getSmsTime)) {
            if (validateSmsHelper.isValidTextMsg(smsContent)) {
                LogX.i(TAG, "getSmsContentFromContext success, try to notify!", true);
                return smsContent;
            } else {
                LogX.w(TAG, "getSmsContentFromContext failed, content is invalid!", true);
            }
        }
        LogX.w(TAG, "getSmsContentFromContext failed!", true);
        return null;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Any exception while queuing the read is logged by class name only and not rethrown.
        try {
            LogX.i(TAG, "SmsRetrieverObserver, onChange sms!", true);
            //read message
            readSmsInNewThread(mObtainSmsTime, mValidateSmsHelper);
        } catch (Exception e) {
            LogX.e(TAG, "SmsContentObserver onChange Exception:" + e.getClass().getSimpleName(), true);
        }
        super.onChange(selfChange);
    }

    public void setObtainSmsTime(long smsTime) {
        // Logs the current clock, not the smsTime argument.
        LogX.i(TAG, "setObtainSmsTime: " + System.currentTimeMillis(), true);
        mObtainSmsTime = smsTime;
    }
}
