/*
 * Singleton broadcast receiver that retries uploading stored ad-tracking records whenever
 * connectivity changes while the network is available. Attempts are capped at three per window of
 * one day, and the counters live only in memory. A worker thread posts the stored JSON to the
 * tracking domain. On a response whose code is 0, the receiver deletes the stored records, sends
 * one analytics event per record if that deletion worked, and unregisters itself. mHasRegistered
 * ties registration and unregistration together, so unregistering twice is skipped.
 */
package com.hihonor.hnid.common.networkchange;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.network.simple.ISimpleCallback;
import com.hihonor.hnid.common.network.simple.SimpleCallback;
import com.hihonor.hnid.common.network.simple.SimpleNetException;
import com.hihonor.hnid.common.network.simple.SimpleNetWorkUtl;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdParamsNetWorkChangeReceiver extends SafeBroadcastReceiver {
    private static AdParamsNetWorkChangeReceiver mInstance;

    private static final String TAG = "AdParamsNetWorkChangeReceiver";
    /**
     * 86,400,000 ms, the length of one rate-limit window.
     */
    private static final long DAY_MILLS = 24 * 60 * 60 * 1000;
    private static final int MAX_REPORT_TIMES_IN_DAY = 3;
    private static final String HTTPS = "https://";
    private static final String AD_PARAMS_CAS = "/api/ad-tracking/v1/mms-conversion";
    public static final String KEY_TYPE = "nType";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_TIME = "time";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_PPS_CHANNEL_INFO = "ppsChannelInfo";
    public static final String KEY_EXTRA_JSON = "extraJson";

    /**
     * Attempts in the current window. It is incremented on the pool thread only after stored
     * records are found.
     */
    private int mReportTimes = 0;

    /**
     * Start of the current window. It is set when the count is 0 or when the window has expired.
     */
    private long mStartReportTime;

    /**
     * Set on every registration and cleared on unregistration. It gates unregistration.
     */
    private boolean mHasRegistered;

    private final String KEY_CODE = "code";

    private AdParamsNetWorkChangeReceiver() {
    }

    /**
     * Registration and unregistration both use this instance, so the receiver registered is the
     * one later removed.
     */
    public static AdParamsNetWorkChangeReceiver getInstance() {
        if (mInstance == null) {
            synchronized (AdParamsNetWorkChangeReceiver.class) {
                if (mInstance == null) {
                    LogX.i(TAG, "registerNetWorkChangeReceiver getInstance", true);
                    mInstance = new AdParamsNetWorkChangeReceiver();
                }
            }
        }
        return mInstance;
    }

    /**
     * Window trace: the first call at time 0 sets start = 0, and tasks at 1h, 2h and 3h raise the
     * count to 3. A call at 5h then returns, because 3 >= 3 and 5h < 24h. At 25h the expiry check
     * resets the count to 0 and the start to now, so uploads resume.
     */
    private void startReportAdParams(final Context context) {
        // 当天记录报送第一次的开始时间，用来计算报送次数是否大于阈值
        if (mReportTimes == 0) {
            mStartReportTime = System.currentTimeMillis();
        }
        // 判断是否已经一天，如果大于一天，则重置次数
        if (System.currentTimeMillis() - mStartReportTime > DAY_MILLS) {
            mReportTimes = 0;
            mStartReportTime = System.currentTimeMillis();
        }
        // 达到阈值，不报送
        if (mReportTimes >= MAX_REPORT_TIMES_IN_DAY) {
            if (Math.abs(System.currentTimeMillis() - mStartReportTime) < DAY_MILLS) {
                return;
            }
        }
        // Nothing is queued and no attempt is counted when no tracking domain is configured.
        if (TextUtils.isEmpty(IpCountryUtil.getAdPramsTrackDomain())) {
            LogX.i(TAG, "Params domain is null", true);
            return;
        }
        ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String failParams = Util.getFailedAdParams(context);
                if (TextUtils.isEmpty(failParams)) {
                    LogX.i(TAG, "failParams is null", true);
                    return;
                }
                // Counted before the post, so an attempt skipped because the device is not
                // provisioned, or one that fails, still uses up the day's quota.
                mReportTimes += 1;
                startReportAdParamsToBusinessPush(context, failParams,
                        new SimpleCallback(new ISimpleCallback()
                        {
                            @Override
                            public void onFailure(SimpleNetException e)
                            {
                                LogX.i(TAG, "onFailure", true);
                            }

                            @Override
                            public void onResponse(String result)
                            {
                                LogX.i(TAG, "onResponse", true);
                                JSONObject response = null;
                                try {
                                    response = new JSONObject(result);
                                } catch (JSONException e) {
                                    LogX.i(TAG, "result error", true);
                                }
                                // A reply that fails to parse, or that lacks "code", falls back to
                                // 1005 and is treated as failure. Only an explicit 0 clears the
                                // stored records.
                                if(response != null && response.optInt(KEY_CODE, 1005) == 0) {
                                    boolean result2 = Util.clearFailedAdParams(context);
                                    if (result2) {
                                        // Analytics are sent only if the local records were
                                        // actually deleted, which keeps any record from being
                                        // reported twice.
                                        starReportHistoryDataSuccess(failParams);
                                    }
                                    // Unregistration happens on code 0 even if the deletion
                                    // failed, so no further broadcast triggers a retry.
                                    unRegisterNetWorkChangeReceiver(context.getApplicationContext());
                                    LogX.i(TAG, "delete result = " + result2, true);
                                }
                            }
                        }));
            }
        });
    }

    public boolean hasRegistered() {
        LogX.i(TAG, "hasRegistered = " + mHasRegistered, true);
        return mHasRegistered;
    }

    @Override
    public void onReceiveMsg(final Context context, Intent intent) {
        boolean networkIsAvailable = BaseUtil.networkIsAvaiable(context);
        if (!networkIsAvailable) {
            LogX.i(TAG, "networkIsAvaliable false", true);
            return;
        }
        startReportAdParams(context);
    }

    public void registerNetWorkChangeReceiver(Context context) {
        LogX.i(TAG, "registerNetWorkChangeReceiver start", true);
        if (context == null) {
            LogX.i(TAG, "registerNetWorkChangeReceiver context is null", true);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The singleton is registered on the application context, matching the context used for
        // unregistration. The flag is set without checking whether the receiver is already
        // registered.
        BroadcastUtils.registerReceiver(
                context.getApplicationContext(), getInstance(), intentFilter);
        mHasRegistered = true;
    }

    /**
     * Expects a JSON array of objects. Non-object elements are skipped, and an unparsable string
     * sends no events. Each event's "timestamp" is copied from the record's "time" field, and a
     * missing nType becomes "0".
     */
    public void starReportHistoryDataSuccess(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(params);
        } catch (JSONException e) {
            LogX.i(TAG, "reportToBusinessPush new JSONArray JSONException", true);
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eachJsonObject = jsonArray.optJSONObject(i);
                if (eachJsonObject != null) {
                    Map<String, String> data = new HashMap<>();
                    data.put(KEY_PACKAGE_NAME, eachJsonObject.optString(KEY_PACKAGE_NAME));
                    data.put(KEY_PPS_CHANNEL_INFO, eachJsonObject.optString(KEY_PPS_CHANNEL_INFO));
                    data.put(KEY_TYPE, String.valueOf(eachJsonObject.optInt(KEY_TYPE)));
                    data.put(KEY_TIMESTAMP, String.valueOf(eachJsonObject.optLong(KEY_TIME)));
                    HiAnalyticsUtil.getInstance().onEventReport(
                            "881802010017",
                            "",
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    eachJsonObject.optString(KEY_PACKAGE_NAME)), true, data);
                }
            }
        }
    }

    public void startReportAdParamsToBusinessPush(final Context context, String params, SimpleCallback callback) {
        if (!DataAnalyseUtil.isDeviceProvisioned(context)) {
            LogX.i(TAG, "startReportAdParams in OOBE", true);
            return;
        }
        String urlStr = HTTPS + IpCountryUtil.getAdPramsTrackDomain() + AD_PARAMS_CAS;
        SimpleNetWorkUtl.getInstance().post(context, 5, urlStr, params, callback);
    }

    public void unRegisterNetWorkChangeReceiver(Context context) {
        LogX.i(TAG, "unRegisterNetWorkChangeReceiver start", true);
        if (context == null) {
            LogX.i(TAG, "unRegisterNetWorkChangeReceiver context is null", true);
            return;
        }
        // Guards against removing a receiver that is not registered, for example after a
        // successful upload has already removed it.
        if (!hasRegistered()) {
            LogX.i(TAG, "unRegisterNetWorkChangeReceiver has unRegister", true);
            return;
        }
        context.getApplicationContext().unregisterReceiver(getInstance());
        mHasRegistered = false;
    }


}
