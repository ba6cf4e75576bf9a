/*
 * Maps an incoming request JSON to a new handler object. getRequestEntity reads the header, which
 * is stored as JSON text, and takes its requestUri. getRequestEntityByRequestName then turns one
 * of three known names into a new UpdateDataRequest, RmAccountRequest or
 * ServiceCountryChangeNotifyRequest. Any other name, a missing header or URI, or malformed JSON
 * gives null.
 */
package com.hihonor.hnid.common.innercall.server;

import android.text.TextUtils;

import com.hihonor.hnid.common.innercall.common.HnidInnerServiceJsonParam;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息管理中心，依据输入消息生成相应的Entity对象
*/
public class HnidInnerMessageCenter {
    private static final String TAG = "HnidInnerMessageCenter";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static HnidInnerMessageCenter instance = new HnidInnerMessageCenter();

    private HnidInnerMessageCenter() {
    }

    public static HnidInnerMessageCenter getInstance() {
        return instance;
    }

    private HnidInnerServiceEntity getRequestEntityByRequestName(String requestName) {
        LogX.i(TAG, "Enter getRequestEntityByRequestName", true);
        HnidInnerServiceEntity requestEntity = null;
        try {
            // A new instance is made per request, so each holds its own callback.
            // Class.newInstance needs an accessible no-argument constructor; otherwise the
            // exception is logged and null is returned.
            if (requestName.equals("UPDATE_DATA_REQUEST")) {
                requestEntity = UpdateDataRequest.class.newInstance();
            } else if (requestName.equals("RM_ACCOUNT_REQUEST")) {
                requestEntity = RmAccountRequest.class.newInstance();
            } else if (requestName.equals("SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST")) {
                requestEntity = ServiceCountryChangeNotifyRequest.class.newInstance();
            }
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "getRequestEntityByRequestName IllegalAccessException", true);
        } catch (InstantiationException e) {
            LogX.e(TAG, "getRequestEntityByRequestName InstantiationException", true);
        } catch (ExceptionInInitializerError e) {
            LogX.e(TAG, "getRequestEntityByRequestName ExceptionInInitializerError", true);
        } catch (SecurityException e) {
            LogX.e(TAG, "getRequestEntityByRequestName SecurityException", true);
        }
        return requestEntity;
    }

    /**
     * 依据请求消息生成相应的请求处理类
     *
     * @param inputJsonStr 请求json字符串
     * @return 返回请求实体
     */
    public HnidInnerServiceEntity getRequestEntity(String inputJsonStr) {
        LogX.i(TAG, "Enter getRequestEntity", true);
        HnidInnerServiceEntity requestEntity = null;
        try {
            JSONObject req = new JSONObject(inputJsonStr);
            if (req.has(HnidInnerServiceJsonParam.HEADER)) {
                // The header value is JSON text, as written by ParseJson.buildReqJsonStr, so it is
                // fetched with getString and parsed again.
                JSONObject headerInfo = new JSONObject(req.getString(HnidInnerServiceJsonParam.HEADER));
                if (headerInfo.has(HnidInnerServiceJsonParam.Header.REQUEST_URI)) {
                    String requestName = headerInfo.getString(HnidInnerServiceJsonParam.Header.REQUEST_URI);
                    // An empty name skips the lookup and leaves null. Example: a header of
                    // {"requestUri":"RM_ACCOUNT_REQUEST"} yields a new RmAccountRequest.
                    if (!TextUtils.isEmpty(requestName)) {
                        requestEntity = getRequestEntityByRequestName(requestName);
                    }
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "getRequestEntity error. ", true);
        }
        return requestEntity;
    }
}
