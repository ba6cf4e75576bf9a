/*
 * Builds and reads the JSON strings passed over the inner AIDL call. In a request, the header and
 * body values are themselves JSON text: buildUpdateDataBody makes the body, and buildReqJsonStr
 * wraps it together with the requestUri. On the receiving side, HnidInnerMessageCenter reads the
 * header and parseUpdateDataBody reads the body. Responses from buildRespJsonStr nest the header
 * as a real object and add an empty body object. Each method logs and swallows JSONException, so
 * callers get the text of a partly built object, or an empty data type, instead of an exception.
 */
package com.hihonor.hnid.common.innercall.common;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理json关联的方法
*/
@NBSInstrumented
public class ParseJson {
    private static final String TAG = "ParseJson";

    private ParseJson() {
    }

    /**
     * 业务请求
     *
     * @param requestUri 所请求的业务名称
     * @param body 所请求业务对应的json
     * @return 生成的json字符串
     */
    public static String buildReqJsonStr(String requestUri, String body) {
        LogX.i(TAG, "Enter buildReqJsonStr", true);
        JSONObject req = new JSONObject();
        JSONObject headerInfo = new JSONObject();
        try {
            // An empty or null requestUri leaves the header as {}. A null body is not stored:
            // Android's JSONObject.put drops a key whose value is null.
            if (!TextUtils.isEmpty(requestUri)) {
                headerInfo.put(HnidInnerServiceJsonParam.Header.REQUEST_URI, requestUri);
            }
            // The header is stored as a string, not an object, which is why readers call getString
            // and parse the result again. Example: requestUri UPDATE_DATA_REQUEST gives a header
            // value that is the text {"requestUri":"UPDATE_DATA_REQUEST"}.
            req.put(HnidInnerServiceJsonParam.HEADER, NBSJSONObjectInstrumentation.toString(headerInfo));
            req.put(HnidInnerServiceJsonParam.BODY, body);
        } catch (JSONException e) {
            LogX.e(TAG, "build JSON req failed", true);
        }
        return NBSJSONObjectInstrumentation.toString(req);
    }

    /**
     * 应答结果
     *
     * @param resultCode 应答的结果码
     * @return 返回的json字符串
     */
    public static String buildRespJsonStr(String resultCode) {
        LogX.i(TAG, "Enter buildRespJsonStr", true);
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject resp = new JSONObject();
        try {
            // An empty or null resultCode leaves the header as {}. Example: "5002" yields
            // {"header":{"resultCode":"5002"},"body":{}}.
            if (!TextUtils.isEmpty(resultCode)) {
                header.put(HnidInnerServiceJsonParam.Header.RESULT_CODE, resultCode);
            }
            resp.put(HnidInnerServiceJsonParam.HEADER, header);
            resp.put(HnidInnerServiceJsonParam.BODY, body);
        } catch (JSONException e) {
            LogX.e(TAG, "JSON Build Error", true);
        }
        return NBSJSONObjectInstrumentation.toString(resp);
    }

    /**
     * 构造更新数据请求body内容信息
     *
     * @param dataType 数据类型
     * @return 构造完成后的json
     */
    public static String buildUpdateDataBody(String dataType) {
        LogX.i(TAG, "Enter buildUpdateDataBody", true);
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(dataType)) {
                body.put(HnidInnerServiceJsonParam.Body.DATA_TYPE, dataType);
            }
        } catch (JSONException e) {
            LogX.e(TAG, "build JSON req failed", true);
        }
        return NBSJSONObjectInstrumentation.toString(body);
    }

    /**
     * 解析更新数据请求body中的数据
     *
     * @param strJson astring type json
     * @return string type data
     */
    public static String parseUpdateDataBody(String strJson) {
        LogX.i(TAG, "Enter parseUpdateDataBody", true);
        // Stays empty when the body key or DATA_TYPE is missing, or when the text is not valid
        // JSON, so callers cannot tell these cases from an empty data type.
        String dataType = "";
        try {
            JSONObject jsonObjReq = new JSONObject(strJson);
            if (jsonObjReq.has(HnidInnerServiceJsonParam.BODY)) {
                // getString returns the body as text, which is parsed again; this matches the
                // string-valued body that buildReqJsonStr stores.
                JSONObject body = new JSONObject(jsonObjReq.getString(HnidInnerServiceJsonParam.BODY));
                if (body.has(HnidInnerServiceJsonParam.Body.DATA_TYPE)) {
                    dataType = body.getString(HnidInnerServiceJsonParam.Body.DATA_TYPE);
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "parseUpdateDataBody error. ", true);
        }
        return dataType;
    }
}
