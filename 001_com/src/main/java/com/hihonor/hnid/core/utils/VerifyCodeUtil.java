/*
 * Picks a six-digit code out of the newest unread inbox SMS and hands it to a Handler, and
 * separately launches the self-service complaint flow as an in-app intent or a browser URL. On the
 * SMS path SmsObserver.onChange calls readSmsAsync, which on the executor clears smsCode, runs
 * extractCode through readCodeFromInbox, then posts the result through dispatchCode and
 * sendCodeMessage. smsCode and executor are static and shared by every caller, so a later read
 * clears and overwrites an earlier code. The complaint wrappers all funnel into
 * startSelfComplainActivity.
 */
package com.hihonor.hnid.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SMSKeyInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.storage.StorageThreadPool;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;
import com.hihonor.hnid.ui.common.ManagedInterface;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyCodeUtil {
    /**
     * Starts as the shared storage pool; readSmsAsync puts a private single thread here only after
     * shutdownExecutor has cleared the field.
     */
    public static ExecutorService executor = StorageThreadPool.getInstance();
    /**
     * Last code found; empty means none, and sendCodeMessage then posts nothing.
     */
    public static String smsCode = "";

    public static String setSmsCode(String code) {
        smsCode = code;
        return code;
    }

    public static void extractCode(Context context, long midTime) {
        Uri uri = Uri.parse("content://sms/inbox");
        String[] projection = {"body", "date"};
        // Selects rows with read=0 and type=1, newest first by _id; only the first row is examined
        // below.
        String[] selectionArgs = {"0", "1"};
        Cursor smsInboxCursor = null;
        try {
            smsInboxCursor = context.getContentResolver().query(uri, projection, "read=? and type=?", selectionArgs, "_id desc");
        } catch (Exception e) {
            // a failed query is treated as an empty inbox
        }
        String smsBody;
        long smsDate;
        // With no cursor or no rows the body stays empty and the date zero, so no code is set.
        if (smsInboxCursor != null && smsInboxCursor.moveToFirst()) {
            smsBody = smsInboxCursor.getString(smsInboxCursor.getColumnIndex("body"));
            smsDate = smsInboxCursor.getLong(smsInboxCursor.getColumnIndex("date"));
        } else {
            smsBody = "";
            smsDate = 0L;
        }
        if (smsInboxCursor != null) {
            smsInboxCursor.close();
        }
        // Dates of zero or less, or after midTime, are accepted outright; with midTime 0 every
        // message is accepted, since 0 < date <= 0 cannot hold.
        boolean isMsgTime = smsDate <= 0L || smsDate > midTime;
        // a message dated inside (0, midTime] only counts when it lies within 5 ms of midTime
        if (midTime > 0L && !isMsgTime) {
            // Example: midTime 1000 accepts a date of 997 (995 < 997 < 1005) and rejects 990.
            isMsgTime = smsDate > midTime - 5L && smsDate < midTime + 5L;
        }
        if (!TextUtils.isEmpty(smsBody) && isVerifySms(smsBody) && isMsgTime) {
            Matcher p = Pattern.compile("\\d+").matcher(smsBody);
            // Every run of exactly six digits overwrites smsCode, so the last one wins: "code
            // 123456 ref 654321" yields 654321, while a seven-digit run is a single match and is
            // skipped.
            while (p.find()) {
                String verifyStr = p.group();
                if (!TextUtils.isEmpty(verifyStr) && verifyStr.length() == 6) {
                    setSmsCode(verifyStr);
                }
            }
        }
    }

    public static void dispatchCode(Handler mHandler) {
        sendCodeMessage(mHandler);
    }

    /**
     * Lower-cases the body with Locale.ROOT, accepts the literal hwid first, then each configured
     * key text, which is compared as stored against the lower-cased body.
     */
    public static Boolean isVerifySms(String smsBody) {
        String lowerCase = smsBody.toLowerCase(Locale.ROOT);
        List<SMSKeyInfo> smslist = SiteCountryDataManager.getInstance().getSmSkeyList();
        if (lowerCase.contains("hwid")) {
            return Boolean.valueOf(true);
        }
        for (SMSKeyInfo smsInfo : smslist) {
            if (lowerCase.contains(smsInfo.getmLangText())) {
                return Boolean.valueOf(true);
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * Starts a VIEW intent for the URL with the given request code; when no activity handles it
     * the error is only logged and the caller gets no result.
     */
    public static void openUrlInBrowser(Activity activity, String url, int requestCode) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogX.e("VerifyCodeUtil", "no browser app installed, open failed.", true);
        }
    }

    public static void readCodeFromInbox(Context context, long midTime) {
        extractCode(context, midTime);
    }

    /**
     * Runs on the shared storage pool, which shutdownExecutor leaves running; a fresh single thread
     * is made only when the field is null.
     */
    public static void readSmsAsync(final Handler mHandler, final long midTime) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                Context context = ApplicationContext.getInstance().getContext();
                // Nothing runs and no message is sent unless a context exists and READ_SMS is both
                // declared in the manifest and granted.
                if (context != null && BaseUtil.hasReadSmsPermInManifest(context) && BaseUtil.isPermissionGranted(context.getPackageManager(), "android.permission.READ_SMS", context.getPackageName())) {
                    // Cleared first so a code from an earlier read is not dispatched when this
                    // read finds none.
                    VerifyCodeUtil.setSmsCode("");
                    VerifyCodeUtil.readCodeFromInbox(context, midTime);
                    VerifyCodeUtil.dispatchCode(mHandler);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static void shutdownExecutor() {
        ExecutorService executorService = executor;
        // The shared storage pool is never shut down here; a private executor is stopped and the
        // field nulled so the next readSmsAsync creates a new one.
        if (executorService != null && executorService != StorageThreadPool.getInstance() && !executorService.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Content observer that re-reads the inbox on each change notification, with onChange
     * delivered on the Handler given to the constructor.
     */
    public static class SmsObserver extends ContentObserver {
        public Handler handler;
        /**
         * Stays 0 until setMidTime is called, and with 0 any newest unread message passes the date
         * check in extractCode.
         */
        public long midTime;

        public SmsObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        public void setMidTime(long midTime) {
            this.midTime = midTime;
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                LogX.i("VerifyCodeUtil", "onChange sms midTim", true);
                VerifyCodeUtil.readSmsAsync(this.handler, this.midTime);
            } catch (Exception e) {
                LogX.e("VerifyCodeUtil", "Exception:" + e.getClass().getSimpleName(), true);
            }
            super.onChange(selfChange);
        }
    }

    /**
     * The three wrappers differ only in clearTop and needSplitSecond, each false unless passed in.
     */
    public static void startComplain(Activity activity, SelfServiceData data, boolean useAccount, int requestCode, Bundle extras) {
        startSelfComplainActivity(false, activity, data, useAccount, requestCode, extras, false);
    }

    public static void startComplainWithExtra(Activity activity, SelfServiceData data, boolean useAccount, int requestCode, Bundle extras, boolean needSplitSecond) {
        startSelfComplainActivity(false, activity, data, useAccount, requestCode, extras, needSplitSecond);
    }

    public static void startComplainClearTop(boolean clearTop, Activity activity, SelfServiceData data, boolean useAccount, int requestCode, Bundle extras) {
        startSelfComplainActivity(clearTop, activity, data, useAccount, requestCode, extras, false);
    }

    public static void startSelfComplainActivity(boolean clearTop, Activity activity, SelfServiceData data, boolean useAccount, int requestCode, Bundle extras, boolean needSplitSecond) {
        LogX.i("VerifyCodeUtil", "enter startSelfComplainActivity.", true);
        // With no network and a dialog builder, the dialog is shown, tracked by ManagedInterface
        // activities, and the flow stops; if the builder is null the flow continues despite the
        // missing network.
        if (!BaseUtil.networkIsAvaiable(CoreApplication.getCoreBaseContext())) {
            LogX.i("VerifyCodeUtil", "network not Avaiable.", true);
            AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(activity, activity.getString(R.string.CS_network_connect_error), false);
            if (builder != null) {
                if (activity instanceof ManagedInterface) {
                    ((ManagedInterface) activity).addManagedDialog(DialogHelper2.showDialogSafely(builder));
                } else {
                    DialogHelper2.showDialogSafely(builder);
                }
                return;
            }
        }
        boolean isSystemForgetPwd = false;
        String enterPageFrom = "";
        if (extras != null) {
            isSystemForgetPwd = extras.getBoolean("isSystemForgetPwd", false);
            enterPageFrom = extras.getString("requestTokenType", "");
        }
        // The in-app self-service intent is used when there is no account to use, no data, or a
        // system forgot-password request; only otherwise is the browser URL opened.
        if (!useAccount || data == null || isSystemForgetPwd) {
            if (extras != null && "1".equals(extras.getString("isForgetPwd", ""))) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_FORGET_PWD", "", AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), enterPageFrom));
            }
            LogX.i("VerifyCodeUtil", "getSelfServiceIntent", true);
            Intent intent = SelfServiceIntents.createSelfServiceIntent(data, extras);
            if (clearTop) {
                // setFlags replaces any flags the intent already holds with CLEAR_TOP alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            if (needSplitSecond) {
                IntentSplitUtil.addSplitSecondFlag(intent);
            }
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        // A cached account supplies the service country code and sets isLogin to 1; without one
        // the data keeps its country and isLogin stays 0.
        HnAccount hnAccount = HnIDMemCache.getInstance(activity).getHnAccount();
        String isLogin = "0";
        if (hnAccount != null) {
            data.setCountryCode(hnAccount.getServiceCountryCode());
            isLogin = "1";
        }
        String loginStatus = "1";
        // Null extras test the literal 0 and so give loginStatus 0; with extras, a non-empty
        // loginStatus string gives 0 and an absent or empty one gives 1.
        if (!TextUtils.isEmpty(extras != null ? extras.getString("loginStatus") : "0")) {
            loginStatus = "0";
        }
        // Always 0 on this branch, which runs only when isSystemForgetPwd is false.
        String isSystemForget = "0";
        LogX.i("VerifyCodeUtil", "url = " + data.buildRequestUrl(isLogin, loginStatus, isSystemForget), false);
        openUrlInBrowser(activity, data.buildRequestUrl(isLogin, loginStatus, isSystemForget), requestCode);
    }

    public static void sendCodeMessage(Handler mHandler) {
        // Posts what=1 with the code string as obj, only when a code exists and a handler is
        // given.
        if (!TextUtils.isEmpty(smsCode) && mHandler != null) {
            Message msg = mHandler.obtainMessage(1);
            msg.obj = smsCode;
            mHandler.sendMessage(msg);
            LogX.i("VerifyCodeUtil", "return readVerifyCodeFromSMS sms body mSmsCode==", true);
        } else {
            LogX.i("VerifyCodeUtil", "return readVerifyCodeFromSMS sms body empty", true);
        }
    }
}
