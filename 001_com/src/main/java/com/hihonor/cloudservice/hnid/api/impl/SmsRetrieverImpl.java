/*
 * Starts a one-shot watch for incoming SMS on behalf of a calling package and relays what arrives
 * as a broadcast. startSmsRetriever checks the READ_SMS permission, replaces any earlier
 * SmsRetrieverObserver, registers a new one on the SMS provider and immediately replies success to
 * the caller. The observer's callbacks broadcast either the received text or, on a time-out with
 * no message, a time-out signal; both then unregister. A round counter captured by each callback
 * ties it to the latest start, so overlapping calls on one instance do not act on a stale
 * observer.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.entity.hnid.SmsRetrieverResp;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class SmsRetrieverImpl {
    private static final String SMS_URI = "content://sms";

    /**
     * Used as the BI error code when no SMS arrives before the observer times out.
     */
    private static final int TIME_OUT = 15;

    private static final String TAG = "SmsRetrieverImpl";

    private Context mContext;

    private AIDLResponse mResponse;

    private String mAppId;

    private String mAppPackageName;

    private String mTransID;

    private SmsRetrieverObserver mSmsContentObserver;

    /**
     * Set once a non-empty SMS has been broadcast; lets onTimeOut skip the time-out broadcast for
     * the same round.
     */
    private boolean hasGotMessage;

    /**
     * Round counter, volatile because callbacks read it from other threads. Each callback compares
     * it with its captured id, so a late event from an older observer is dropped.
     */
    private volatile int mRetrieveCount;

    public SmsRetrieverImpl(String packageName, AIDLResponse response, String transId, String appId) {
        this.mContext = CoreApplication.getCoreBaseContext();
        this.mAppPackageName = packageName;
        this.mResponse = response;
        this.mTransID = transId;
        this.mAppId = appId;
    }

    /**
     * Without a response or an app id, returnSuccessResult only reports BI, with a null app id in
     * its text, and sends no reply.
     */
    public SmsRetrieverImpl(String packageName, String transID) {
        this.mContext = CoreApplication.getCoreBaseContext();
        this.mAppPackageName = packageName;
        this.mTransID = transID;
    }

    /**
     * Called right after registration, so success means the observer is listening, not that an SMS
     * has arrived.
     */
    private void returnSuccessResult() {
        HiAnalyticsUtil.getInstance().report(907114421,
                0,
                "SmsRetriever success.TransID:" + mTransID,
                "ClientId:" + mAppId + ", PackageName:" + mAppPackageName);
        if (mResponse != null) {
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setStatusCode(0);
            statusInfo.setErrorCode(0);
            SmsRetrieverResp respEntity = new SmsRetrieverResp();
            respEntity.setErrorCode(0);
            Gson gson = new Gson();
            ResponseEntity responseEntity = new ResponseEntity(gson.toJson(respEntity), statusInfo);
            mResponse.callJson(responseEntity);
        }
    }

    /**
     * Synchronized because both callbacks and startSmsRetriever may unregister; setting the field
     * to null makes repeated calls no-ops.
     */
    private synchronized void unregisterSMSObserver() {
        if (mSmsContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mSmsContentObserver);
            mSmsContentObserver = null;
        }
    }

    public void startSmsRetriever() {
        LogX.i(TAG, "startSmsRetriever", true);
        // READ_SMS must be both declared in the manifest and granted; otherwise the method returns
        // before registering an observer or replying.
        if (mContext == null
                || !BaseUtil.hasReadSmsPermInManifest(mContext)
                || !BaseUtil.isPermissionGranted(mContext.getPackageManager(), "android.permission.READ_SMS",
                mContext.getPackageName())) {
            LogX.e(TAG, "startSmsRetriever, but has no permission! return", true);
            return;
        }
        // Drops any observer from an earlier round before starting a new one.
        unregisterSMSObserver();
        hasGotMessage = false;
        // Example: a second start raises the count to 2, so the first observer's callbacks, which
        // hold 1, return at once.
        final int retrieveId = ++mRetrieveCount;
        mSmsContentObserver = new SmsRetrieverObserver(mAppPackageName, mContext,
                new SmsRetrieverObserver.SmsRetrieverCallback() {
                    @Override
                    public void onReceivedContent(String smsContent) {
                        if (retrieveId != mRetrieveCount) {
                            return;
                        }
                        // Empty content sends no broadcast but still unregisters, which ends the
                        // round.
                        if (!TextUtils.isEmpty(smsContent)) {
                            HiAnalyticsUtil.getInstance().report(907114421,
                                    0,
                                    "SmsRetriever send broadcast.TransID:" + mTransID,
                                    "ClientId:" + mAppId + ", PackageName:"
                                            + mAppPackageName);
                            BroadcastUtil.sendSmsRetrieverBroadcast(mContext, smsContent, false, mAppPackageName);
                            // sms get success
                            hasGotMessage = true;
                        }
                        unregisterSMSObserver();
                    }

                    @Override
                    public void onTimeOut() {
                        if (retrieveId != mRetrieveCount) {
                            return;
                        }
                        if (hasGotMessage) {
                            LogX.i(TAG, "has got sms success", true);
                        } else {
                            HiAnalyticsUtil.getInstance().report(907114421,
                                    TIME_OUT,
                                    "SmsRetriever send broadcast.TransID:" + mTransID,
                                    "ClientId:" + mAppId + ", PackageName:"
                                            + mAppPackageName);
                            LogX.i(TAG, "try to notify time out", true);
                            // A time-out is signalled as a broadcast with null content and the
                            // time-out flag set.
                            BroadcastUtil.sendSmsRetrieverBroadcast(mContext, null, true, mAppPackageName);
                        }
                        unregisterSMSObserver();
                    }
                });
        mSmsContentObserver.setObtainSmsTime(System.currentTimeMillis());
        mContext.getContentResolver().registerContentObserver(Uri.parse(SMS_URI), true, mSmsContentObserver);
        returnSuccessResult();
    }
}
