/*
 * Holds one failure record (an error message, an optional type and a list of host/IP attempts) and
 * serializes lists of such records into a JSON array string. getResultInfoStr turns each record
 * into an object holding either errMsg or a nested hostIpInfos array built by getJsonArray.
 */
package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultInfo {
    public static final String KEY_TYPE = "type";

    public static final String KEY_HOST_IP_INFOS = "hostIpInfos";

    public static final String KEY_ERR_MSG = "errMsg";

    public static final String KEY_HOST_IP = "hostIp";

    public String mErrMsg;

    /**
     * -1 marks the type as unset, and getResultInfoStr leaves out the type key for it.
     */
    public int mType = -1;

    public ArrayList<HostIpInfo> mHostIpInfos = new ArrayList<HostIpInfo>();

    public static final String TAG = "ResultInfo";

    public ResultInfo(String errMsg) {
        this.mErrMsg = errMsg;
    }

    public ResultInfo(int type, String errMsg) {
        this.mType = type;
        this.mErrMsg = errMsg;
    }

    /**
     * Copies the given elements into this record's own list, so later changes to the passed list
     * do not show here. A null argument leaves the list empty.
     */
    public ResultInfo(int type, ArrayList<HostIpInfo> hostIpInfo) {
        this.mType = type;
        if (hostIpInfo != null) {
            mHostIpInfos.clear();
            mHostIpInfos.addAll(hostIpInfo);
        }
    }

    private String getErrMsg() {
        return mErrMsg;
    }

    private int getType() {
        return mType;
    }

    private ArrayList<HostIpInfo> getHostIpInfos() {
        return mHostIpInfos;
    }

    /**
     * Each non-null entry becomes an object with errMsg, plus hostIp only when the IP is
     * non-empty. Null entries are dropped.
     */
    public static JSONArray getJsonArray(ArrayList<HostIpInfo> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (HostIpInfo info : list) {
            if (info != null) {
                JSONObject hostIpInfo = new JSONObject();
                String hostIp = info.getHostIp();
                if (!TextUtils.isEmpty(hostIp)) {
                    hostIpInfo.put(KEY_HOST_IP, hostIp);
                }
                hostIpInfo.put(KEY_ERR_MSG, info.getErrMsg());
                array.put(hostIpInfo);
            }
        }
        return array;
    }

    /**
     * Returns "" for a null list and "[]" for an empty one. Example: a list holding
     * ResultInfo("java.io.IOException") gives [{"errMsg":"java.io.IOException"}]. When a record
     * has host infos, its own errMsg is not written. A failure while building one record drops
     * only that record.
     */
    public static String getResultInfoStr(ArrayList<ResultInfo> mResultInfos) {
        if(mResultInfos == null)
        {
            return "";
        }

        JSONArray resultInfoArr = new JSONArray();
        for (ResultInfo info : mResultInfos) {
            try {

                if(info == null){
                    continue;
                }
                JSONObject resultInfoMap = new JSONObject();
                int type = info.getType();
                if (type != -1) {
                    resultInfoMap.put(KEY_TYPE, type);
                }
                ArrayList<HostIpInfo> mHostIpInfos = info.getHostIpInfos();
                if (mHostIpInfos == null || mHostIpInfos.isEmpty()) {
                    resultInfoMap.put(KEY_ERR_MSG, info.getErrMsg());
                    resultInfoArr.put(resultInfoMap);
                } else {
                    resultInfoMap.put(KEY_HOST_IP_INFOS, getJsonArray(mHostIpInfos));
                    resultInfoArr.put(resultInfoMap);
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }
        }
        return resultInfoArr.toString();
    }
}
