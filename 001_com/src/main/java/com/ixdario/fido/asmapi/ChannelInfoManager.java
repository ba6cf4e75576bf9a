/*
 * Reads ad-tracking strings stored for a calling package and reports them to a remote endpoint off
 * the caller's thread, but only when they start with "ad". getChannelInfo returns the stored
 * string and may start reportAsync, which hands the work to reportToBusinessPush on the default
 * thread pool. That method appends the new record to the previously failed records and sends the
 * combined JSON array. On success it clears the stored failures, logs an analytics event and
 * unregisters the network change receiver. With no network, a failed request or a non-zero
 * response code, it saves the combined array and registers the receiver.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.network.simple.ISimpleCallback;
import com.hihonor.hnid.common.network.simple.SimpleCallback;
import com.hihonor.hnid.common.network.simple.SimpleNetException;
import com.hihonor.hnid.common.networkchange.AdParamsNetWorkChangeReceiver;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取渠道信息类
 *
 */
public class ChannelInfoManager {
    private static final String TAG = "HnGetChannelInfoManager";


    public ChannelInfoManager() {
    }

    /**
     * 支持传入流量来源应用的包名，获取流量来源的广告参数串
     *
     * @param context  context
     * @param callingPackageName callingPackageName
     * @param nType    nType
     * @return 广告参数串
     */
    public String getChannelInfo(Context context, String callingPackageName, int nType) {
        // Every rejected input returns an empty string rather than null, so callers can test the
        // result with isEmpty alone.
        if (context == null) {
            LogX.i(TAG, "getChannelInfo context is null", true);
            return "";
        }
        if (TextUtils.isEmpty(callingPackageName)) {
            LogX.i(TAG, "getChannelInfo callingPackageName is null", true);
            return "";
        }
        // Both values come from the same store, under the package name plus a suffix:
        // "com.example.app" reads "com.example.app1" for the channel string and "com.example.app2"
        // for the extra JSON.
        String ppsChannelInfo = Util.getAdParamsTracking(context,callingPackageName + "1");
        String extraJson = Util.getAdParamsTracking(context,callingPackageName + "2");
        if (TextUtils.isEmpty(ppsChannelInfo)) {
            LogX.i(TAG, "getChannelInfo ppsChannelInfo null", true);
            return "";
        } else if (ppsChannelInfo.length() >= 2 && "ad".equalsIgnoreCase(ppsChannelInfo.substring(0, 2))) {
            reportAsync(context, callingPackageName, ppsChannelInfo, extraJson, nType);
        }
        return ppsChannelInfo;
    }

    public String getChannelInfoByPkgName(Context context, String callingPackageName, String cpPkgName) {
        if (context == null) {
            LogX.i(TAG, "getChannelInfoByPkgName context is null", true);
            return "";
        }
        if (TextUtils.isEmpty(callingPackageName)) {
            LogX.i(TAG, "getChannelInfoByPkgName callingPackageName is null", true);
            return "";
        }
        if (TextUtils.isEmpty(cpPkgName)) {
            LogX.i(TAG, "getChannelInfoByPkgName cpPkgName is null", true);
            return "";
        }
        if (!"com.hihonor.gameassistant".equals(callingPackageName)) {
            LogX.i(TAG, "getChannelInfoByPkgName callingPackageName is not gameassistant", true);
            return "";
        }
        if (!Util.isSystemApp(context, callingPackageName)) {
            LogX.i(TAG, "getChannelInfoByPkgName callingPackageName is not systemApp", true);
            return "";
        }
        // Unlike getChannelInfo, this reads only the "1" key for the target package and never
        // starts a report.
        return Util.getAdParamsTracking(context,cpPkgName + "1");
    }



    public final void reportAsync(Context context, String callingPackageName,
                             String ppsChannelInfo, String extraJson, int nType) {
        if (context == null) {
            LogX.i(TAG, "reportToBusinessPush context is null", true);
            return;
        }
        // Without a tracking domain nothing is queued, so no record is built, sent or saved.
        if(TextUtils.isEmpty(IpCountryUtil.getAdPramsTrackDomain())){
            LogX.i(TAG, "Params domain is null", true);
            return;
        }
        ExecutorsUtil.getDefaultThreadPool().execute(()->{
            reportToBusinessPush(context, ppsChannelInfo, extraJson, nType, callingPackageName);
        });
    }

    private void reportToBusinessPush(Context context, String ppsChannelInfo, String extraJson,
                                      int nType, String packageName) {
        // The earlier failures are read once here. The same string is later passed to
        // starReportHistoryDataSuccess after they are cleared.
        String failedAdParams = Util.getFailedAdParams(context);
        long timestamp = System.currentTimeMillis();
        final String oaId = OaIdStateUtil.getOaId(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ppsChannelInfo", ppsChannelInfo);
            jsonObject.put("extraJson", extraJson);
            jsonObject.put("nType", nType);
            jsonObject.put("time", timestamp);
            jsonObject.put("oaid", oaId);
            jsonObject.put("packageName", packageName);
        } catch (JSONException e) {
            LogX.i(TAG, "reportToBusinessPush jsonObject.put JSONException", true);
        }
        JSONArray jsonArray;
        // No stored failures gives a fresh array holding only the new record.
        if (TextUtils.isEmpty(failedAdParams)) {
            jsonArray = new JSONArray();
        } else {
            try {
                jsonArray = new JSONArray(failedAdParams);
            } catch (JSONException e) {
                jsonArray = null;
                LogX.i(TAG, "reportToBusinessPush new JSONArray JSONException", true);
            }
        }

        if (jsonArray == null) {
            LogX.i(TAG, "jsonArray is null, errorStr", true);
            return;
        }
        jsonArray.put(jsonObject);
        // The payload is the earlier failures plus this record. Every failure path saves this
        // combined string, so a later send carries all the pending records.
        final String jsonString = jsonArray.toString();
        boolean networkIsAvaiable = BaseUtil.networkIsAvaiable(context);
        if (!networkIsAvaiable) {
            LogX.i(TAG, "networkIsAvaiable false", true);
            saveFailParamsAsync(context, jsonString);
            return;
        }
        AdParamsNetWorkChangeReceiver.getInstance().startReportAdParamsToBusinessPush(context,jsonString, new SimpleCallback(new ISimpleCallback() {
            @Override
            public void onFailure(SimpleNetException exception) {
                LogX.i(TAG, "onFailure", true);
                saveFailParamsAsync(context, jsonString);
            }

            @Override
            public void onResponse(String response) {
                LogX.i(TAG, "onResponse", true);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    LogX.i(TAG, "result error", true);
                }
                // A response with no "code" field reads as 1005, so only an explicit code of 0
                // counts as success. Unparseable text leaves jsonObject null and is also treated
                // as failure.
                if (jsonObject != null && jsonObject.optInt("code", 1005) == 0) {
                    reportHiAnalytics(packageName, ppsChannelInfo, nType, timestamp);
                    boolean ret = Util.clearFailedAdParams(context);
                    LogX.i(TAG, "delete result = " + ret, true);
                    // The history-success notice is sent only when the stored failures were
                    // actually cleared.
                    if(ret){
                        AdParamsNetWorkChangeReceiver.getInstance().starReportHistoryDataSuccess(failedAdParams);
                    }
                    if(AdParamsNetWorkChangeReceiver.getInstance().hasRegistered()){
                        AdParamsNetWorkChangeReceiver.getInstance().unRegisterNetWorkChangeReceiver(context);
                    }
                } else {
                    saveFailParamsAsync(context, jsonString);
                }
            }
        }));
    }

    /**
     * The save is posted to the thread pool, so callers, including the network callbacks, do not
     * wait on storage.
     */
    public final void saveFailParamsAsync(Context context, final String adPrams) {
        LogX.i(TAG, "saveFailParams", true);
        ExecutorsUtil.getDefaultThreadPool().execute(()->{
            saveFailedAdParams(context, adPrams);
        });
    }

    /**
     * Stores the given string and makes sure the network change receiver is registered, so it
     * stays registered while failed data remains stored.
     */
    public static void saveFailedAdParams(Context context, String adPrams) {
        boolean ret = Util.saveFailedAdParams(context, adPrams);
        if(!AdParamsNetWorkChangeReceiver.getInstance().hasRegistered()){
            AdParamsNetWorkChangeReceiver.getInstance().registerNetWorkChangeReceiver(context);
        }
        LogX.i(TAG, "saveFailParams result = " + ret, true);
    }

    /**
     * All four values go into the event as strings. The timestamp equals the "time" field of the
     * sent record.
     */
    public final void reportHiAnalytics(String packageName, String ppsChannelInfo, int nType, long timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("ppsChannelInfo", ppsChannelInfo);
        map.put("nType", String.valueOf(nType));
        map.put("timestamp", String.valueOf(timestamp));

        HiAnalyticsUtil.getInstance().onEventReport("881802010017", "",
                AnaHelper.getScenceDes(
                        DataAnalyseUtil.isFromOOBE(), packageName), true,
                map);
    }
}
