/*
 * Parses a JSON reply from the inner service and keeps header.resultCode as the return code, which
 * callers log or pass to UpdateDataRespCallback.
 */
package com.hihonor.hnid.common.innercall.client;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础响应类.
 */
public class HnidInnerBaseResponse {
    private static final String TAG = "HnidInnerBaseResponse";
    private int rtnCode;

    public HnidInnerBaseResponse(String jsonResult) {
        // The code stays 0 when the header or resultCode key is absent, or when the text is not
        // valid JSON, because the JSONException is caught and only logged.
        rtnCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonResult);
            if (jsonObject.has("header")) {
                JSONObject header = jsonObject.getJSONObject("header");
                if (header.has("resultCode")) {
                    rtnCode = header.getInt("resultCode");
                }
            }
            LogX.i(TAG, "Innercall resultcode=" + rtnCode, true);
        } catch (JSONException jsonException) {
            LogX.e(TAG, "in parase HnidInnerBaseResponse, jsonResult invalid. ", true);
        }
    }

    public int getRtnCode() {
        return rtnCode;
    }
}
