/*
 * Builds and reads the JSON envelopes used for inner calls, each an object with a header part and
 * a body part. In a request, the header is stored as a string of JSON text and the body is stored
 * as given. In a response, the header and body are nested objects. parseUpdateDataBody reads the
 * body back as a string and parses it again, which matches a request whose body came from
 * buildUpdateDataBody.
 */
package com.huawei.hwid.common.innercall.common;

import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建和解析Json字符串
 *
 */
public class ParseJson {
    public static final String TAG = "ParseJson";

    /**
     * 构建请求Json字符串
     *
     * @param reqName 请求名字
     * @param body 请求Json的body
     * @return 组成完整的一个Json字符串
     */
    public static String buildReqJsonStr(String reqName, String body) {
        LogX.i(TAG, "Enter buildReqJsonStr", true);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonHeader = new JSONObject();
        try {
            // 构建header部分
            if (!TextUtils.isEmpty(reqName)) {
                jsonHeader.put(HwidInnerServiceJsonParam.Header.REQUEST_URI, reqName);
            }
            // The header goes in as JSON text, not as a nested object. An empty reqName gives the
            // text "{}".
            jsonObject.put(HwidInnerServiceJsonParam.HEADER, jsonHeader.toString());
            // 构建body
            jsonObject.put(HwidInnerServiceJsonParam.BODY, body);
        } catch (JSONException e) {
            LogX.e(TAG, "build JSON req failed", true);
        }
        // If a JSONException occurs, whatever was put before the failure is still returned.
        return jsonObject.toString();
    }

    /**
     * 构建响应Json字符串
     *
     * @param resultCode 结果码
     * @return json字符串
     */
    public static String buildRespJsonStr(String resultCode) {
        LogX.i(TAG, "Enter buildRespJsonStr", true);

        JSONObject jsonHeader = new JSONObject();
        JSONObject jsonBoby = new JSONObject();
        JSONObject resultJson = new JSONObject();
        try {
            // 构建header
            if (!TextUtils.isEmpty(resultCode)) {
                jsonHeader.put(HwidInnerServiceJsonParam.Header.RESULT_CODE, resultCode);
            }
            // Unlike in the request, the header here is a nested object, and the body is always an
            // empty object.
            resultJson.put(HwidInnerServiceJsonParam.HEADER, jsonHeader);

            // 构建body
            resultJson.put(HwidInnerServiceJsonParam.BODY, jsonBoby);
        } catch (JSONException e) {
            LogX.e(TAG, "JSON Build Error", true);
        }
        return resultJson.toString();
    }

    /**
     * 构建将dataType的值放到body中
     *
     * @param dataType 将dataType的值放到body中
     * @return String将dataType的值放到body中
     */
    public static String buildUpdateDataBody(String dataType) {
        LogX.i(TAG, "Enter buildUpdateDataBody", true);
        JSONObject jsonDataType = new JSONObject();

        try {
            // An empty dataType gives "{}", which parseUpdateDataBody later reads as "".
            if (!TextUtils.isEmpty(dataType)) {
                jsonDataType.put(HwidInnerServiceJsonParam.Body.DATA_TYPE, dataType);
            }
        } catch (JSONException e) {
            LogX.e(TAG, "build JSON req failed", true);
        }
        return jsonDataType.toString();
    }

    /**
     * 解析body中的data_type
     *
     * @param bodyJsonStr 需解析的body字符
     * @return 请求数据所在端
     */
    public static String parseUpdateDataBody(String bodyJsonStr) {
        LogX.i(TAG, "Enter parseUpdateDataBody", true);
        String dataType = "";
        try {
            // The input must be the whole envelope. The body value is fetched with getString and
            // parsed as a second JSONObject. Text that is not valid JSON is logged and gives "".
            JSONObject jsonBody = new JSONObject(bodyJsonStr);
            if (jsonBody.has(HwidInnerServiceJsonParam.BODY)) {
                JSONObject jsonObject = new JSONObject(jsonBody.getString(HwidInnerServiceJsonParam.BODY));
                if (jsonObject.has(HwidInnerServiceJsonParam.Body.DATA_TYPE)) {
                    dataType = jsonObject.getString(HwidInnerServiceJsonParam.Body.DATA_TYPE);
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "parseUpdateDataBody error. ", true);
        }

        // The result is "" whenever the body key or the DATA_TYPE key is absent.
        return dataType;
    }

}
