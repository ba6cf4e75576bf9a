package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.bridge.ResponseEntity;
import com.huawei.hms.bridge.StatusInfo;
import com.huawei.hms.core.common.message.AIDLResponse;
import com.huawei.hms.support.api.entity.hwid.SmsRetrieverResp;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

public class SmsRetrieverImpl {
    public static final String TAG = "SmsRetrieverImpl";

    public static final String SMS_URI = "content://sms";

    /**
     * Here the value is only the result code of the timeout analytics report, not a duration this
     * class waits.
     */
    public static final int TIME_OUT = 15;

    public String mAppPackageName;

    public String mAppId;

    public AIDLResponse mResponse;

    public String mTransID;

    public Context mContext;

    public SmsRetrieverObserver mSmsContentObserver;

    /**
     * Set by onReceivedContent and read by onTimeOut, which skips the timeout broadcast if it is
     * true.
     */
    public boolean mHasGotMessage;

    /**
     * Raised on each start; each observer's callbacks capture the value from their own start.
     */
    private int mGeneration;

    /**
     * <init SmsRetrieverImpl/>
     */
    public SmsRetrieverImpl(String pkgName, AIDLResponse response, String transID, String appID) {
        mContext = CoreApplication.getCoreBaseContext();
        mAppPackageName = pkgName;
        mResponse = response;
        this.mTransID = transID;
        this.mAppId = appID;
    }

    /**
     * This constructor leaves mResponse and mAppId null, so returnSuccessResult sends no answer
     * and the reports show "null" as the ClientId.
     */
    public SmsRetrieverImpl(String pkgName, String transID) {
        mContext = CoreApplication.getCoreBaseContext();
        mAppPackageName = pkgName;
        this.mTransID = transID;
    }

    /**
     * <function startSmsRetriever, ><function/>
     */
    public synchronized void startSmsRetriever() {
        LogX.i(TAG, "startSmsRetriever", true);
        // Without the manifest entry or the runtime grant, the method returns with no observer and
        // no response to the caller.
        if (null == mContext || !BaseUtil.hasReadSmsPermInManifest(mContext)
            || !BaseUtil.isPermissionGranted(mContext.getPackageManager(), "android.permission.READ_SMS",
                mContext.getPackageName())) {
            LogX.e(TAG, "startSmsRetriever, but has no permission! return", true);
            return;
        }

        // Any earlier observer is removed before a new one replaces it. Example: a first start
        // uses generation 1 and a second uses 2; a late callback from the first observer sees 1 !=
        // 2 and returns without touching the new observer.
        unregisterSMSObserver();
        mHasGotMessage = false;
        final int generation = ++mGeneration;

        mSmsContentObserver =
            new SmsRetrieverObserver(mAppPackageName, mContext, new SmsRetrieverObserver.SmsRetrieverCallback() {
                @Override
                public void onReceivedContent(String content) {
                    // Locks the same monitor as the synchronized methods, so a callback never runs
                    // in the middle of a restart.
                    synchronized (SmsRetrieverImpl.this) {
                        if (generation != mGeneration) {
                            return;
                        }
                        // Empty content sends no broadcast and leaves mHasGotMessage false, but
                        // the observer below is still unregistered.
                        if (!TextUtils.isEmpty(content)) {
                            HiAnalyticsUtil
                                .getInstance()
                                .report(907114421, 0,
                                    "SmsRetriever send broadcast.TransID:" + mTransID,
                                    "ClientId:" + mAppId + ", PackageName:" + mAppPackageName);
                            BroadcastUtil.sendSmsRetrieverBroadcast(mContext, content, false, mAppPackageName);
                            // Read by onTimeOut to skip the timeout broadcast. It is reset when a
                            // new watch starts on this instance.
                            mHasGotMessage = true;
                        }
                        // Unregistering after the first callback limits each start to one
                        // delivered result.
                        unregisterSMSObserver();
                    }
                }

                @Override
                public void onTimeOut() {
                    synchronized (SmsRetrieverImpl.this) {
                        if (generation != mGeneration) {
                            return;
                        }
                        if (mHasGotMessage) {
                            LogX.i(TAG, "has got sms success", true);
                        } else {
                            HiAnalyticsUtil
                                .getInstance()
                                .report(907114421, TIME_OUT,
                                    "SmsRetriever send broadcast.TransID:" + mTransID,
                                    "ClientId:" + mAppId + ", PackageName:" + mAppPackageName);
                            LogX.i(TAG, "try to notify time out", true);
                            BroadcastUtil.sendSmsRetrieverBroadcast(mContext, null, true, mAppPackageName);
                        }
                        unregisterSMSObserver();
                    }
                }
            });
        // The start time is set on the observer before registration, so it is in place before any
        // change can arrive.
        mSmsContentObserver.setObtainSmsTime(System.currentTimeMillis());
        mContext.getContentResolver().registerContentObserver(Uri.parse(SMS_URI), true, mSmsContentObserver);
        // Success means only that the watch started; the SMS or the timeout comes later by
        // broadcast.
        returnSuccessResult();
    }

    private void returnSuccessResult() {
        HiAnalyticsUtil.getInstance().report(907114421, 0,
            "SmsRetriever success.TransID:" + mTransID, "ClientId:" + mAppId + ", PackageName:" + mAppPackageName);
        if (null != mResponse) {
            StatusInfo si = new StatusInfo();

            si.setStatusCode(0);
            si.setErrorCode(0);

            SmsRetrieverResp smsRetrieverResp = new SmsRetrieverResp();
            smsRetrieverResp.setErrorCode(0);
            Gson gson = new Gson();

            ResponseEntity responseEntity;
            responseEntity = new ResponseEntity(gson.toJson(smsRetrieverResp), si);
            mResponse.callJson(responseEntity);
        }
    }

    /**
     * Being synchronized is reentrant, so callbacks already holding the lock can call this;
     * clearing the field makes a second call do nothing.
     */
    private synchronized void unregisterSMSObserver() {
        if (mSmsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mSmsContentObserver);
            mSmsContentObserver = null;
        }
    }
}
