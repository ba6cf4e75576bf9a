/*
 * Records why a request failed, for one DNS type or for the whole call, and turns a list of
 * records into a JSON array string. A record holds either per-IP failures (HostIpInfo) or a single
 * error message. A type of -1 means the record belongs to no DNS type, and the type is then left
 * out of the JSON.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求异常结果记录
 *
 */
public class ResultInfo {
    private static final String TAG = "ResultInfo";

    /**
     * dns类型 key
     */
    private static final String KEY_TYPE = "type";

    private static final String KEY_HOST_IP_INFOS = "hostIpInfos";

    private static final String KEY_HOST_IP = "hostIp";

    private static final String KEY_ERR_MSG = "errMsg";

    /**
     * dns类型
     */
    private int mType = -1;

    /**
     * 一种类型下请求的所有IP列表
     */
    private ArrayList<HostIpInfo> mHostIpInfos = new ArrayList<>();

    private String mErrMsg;

    /**
     * 构造函数
     *
     * @param type       dns类型
     * @param hostIpInfo 一种dns类型下IP,解析的errMsg
     */
    public ResultInfo(int type, ArrayList<HostIpInfo> hostIpInfo) {
        // The given list is copied into this record's own list, so later changes to the caller's
        // list don't show here; a null list leaves it empty.
        this.mType = type;

        if (hostIpInfo != null) {
            mHostIpInfos.clear();
            mHostIpInfos.addAll(hostIpInfo);
        }
    }

    /**
     * 构造函数
     *
     * @param type   dns类型
     * @param errMsg 解析异常信息
     */
    public ResultInfo(int type, String errMsg) {
        this.mType = type;
        this.mErrMsg = errMsg;
    }

    /**
     * 构造函数
     *
     * @param errMsg 解析异常信息
     */
    public ResultInfo(String errMsg) {
        this.mErrMsg = errMsg;
    }

    /**
     * 获取errMsg异常
     *
     * @return errorMsg
     */
    private String getErrMsg() {
        return mErrMsg;
    }

    /**
     * 获取mHostIpInfos
     *
     * @return mHostIpInfos
     */
    private ArrayList<HostIpInfo> getHostIpInfos() {
        return mHostIpInfos;
    }

    private static JSONArray getJsonArray(ArrayList<HostIpInfo> hostIpInfos)
            throws JSONException {
        JSONArray hostIpJsonArray = new JSONArray();
        for (HostIpInfo hostIpContent : hostIpInfos) {
            if (hostIpContent != null) {
                JSONObject hostIpInfo = new JSONObject();
                String hostIpv = hostIpContent.getHostIp();
                // An empty or null IP is left out of the object, but the entry still keeps its
                // errMsg.
                if (!TextUtils.isEmpty(hostIpv)) {
                    hostIpInfo.put(KEY_HOST_IP, hostIpv);
                }
                hostIpInfo.put(KEY_ERR_MSG, hostIpContent.getErrMsg());
                hostIpJsonArray.put(hostIpInfo);
            }
        }
        return hostIpJsonArray;
    }

    /**
     * 将list前转化为json string
     *
     * @param resultInfos list 集合
     * @return json string
     */
    public static String getResultInfoStr(ArrayList<ResultInfo> resultInfos) {
        if (resultInfos == null) {
            // A null list gives an empty string, whereas an empty list gives "[]".
            return "";
        }
        JSONArray resultInfoJsonArray = new JSONArray();
        for (ResultInfo resultInfo : resultInfos) {
            if (resultInfo == null) {
                continue;
            }

            JSONObject resultInfo1Obj;
            try {
                resultInfo1Obj = new JSONObject();
                int type = resultInfo.getType();
                if (type != -1) {
                    resultInfo1Obj.put(KEY_TYPE, type);
                }
                ArrayList<HostIpInfo> hostIpInfos = resultInfo.getHostIpInfos();
                // A record with no per-IP entries is written as {"type":t,"errMsg":msg}; org.json
                // drops the key when msg is null.
                if (hostIpInfos == null || hostIpInfos.isEmpty()) { //异常情况统一用errMsg参数
                    resultInfo1Obj.put(KEY_ERR_MSG, resultInfo.getErrMsg());
                } else {
                    // Otherwise it is written as
                    // {"type":t,"hostIpInfos":[{"hostIp":...,"errMsg":...}]}, and errMsg is left
                    // out in this form.
                    resultInfo1Obj.put(KEY_HOST_IP_INFOS, getJsonArray(hostIpInfos));
                }
                resultInfoJsonArray.put(resultInfo1Obj);
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            } catch (Exception e) {
                LogX.i(TAG, "Exception", true);
            }
        }
        return resultInfoJsonArray.toString();
    }

    /**
     * 获取mType
     *
     * @return mType
     */
    private int getType() {
        return mType;
    }

}
