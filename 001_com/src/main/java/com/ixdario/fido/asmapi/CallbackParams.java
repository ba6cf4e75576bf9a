/*
 * Packs an error message, return code, callback id and optional payload into a JSON object. It
 * delivers that object to JavaScript by evaluating javascript:command(json); through a
 * JsBridgeHost. toJsonString builds the object, dataToString turns the payload into text, and
 * invoke or invokeWithCallback run the script.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * use this class to post data to js
 * invoke callback
 */

public class CallbackParams {
    public final String errorMessage;
    public final int returnCode;
    public final String callbackId;
    public final Object data;

    public CallbackParams(String errorMessage, int returnCode, String callbackId, Object data) {
        this.errorMessage = errorMessage;
        this.returnCode = returnCode;
        this.callbackId = callbackId;
        this.data = data;
    }

    public final String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key when put receives null, so a null errorMessage or callbackId
            // leaves errMsg or callbackId out.
            json.put("errMsg", this.errorMessage);
            json.put("ret", this.returnCode);
            json.put("callbackId", this.callbackId);
            String dataStr = this.dataToString();
            if (!TextUtils.isEmpty(dataStr)) {
                // The payload is stored as a string, so a JSONObject payload arrives as escaped
                // JSON text, not a nested object. Null or empty text omits the key.
                json.put("data", dataStr);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public final String dataToString() {
        if (this.data == null) {
            return null;
        }
        if (this.data instanceof JSONObject || this.data instanceof JSONArray) {
            return this.data.toString();
        }
        if (this.data instanceof Boolean || this.data instanceof Byte || this.data instanceof Character
                || this.data instanceof Double || this.data instanceof Float || this.data instanceof Integer
                || this.data instanceof Long || this.data instanceof Short || this.data instanceof String) {
            // Boxed primitives and strings are written raw: Integer 5 gives 5 and the String abc
            // gives abc, without quotes.
            return String.valueOf(this.data);
        }
        try {
            String dataStr = new Gson().toJson(this.data);
            if (!TextUtils.isEmpty(dataStr)) {
                return dataStr;
            }
        } catch (Exception e) {
            JsLogger.error("CallbackParams", e.getMessage());
        }
        // Reached when Gson throws or returns empty text.
        return JSONObject.wrap(this.data).toString();
    }

    public void invoke(@NonNull JsBridgeHost jsBridgeHost, @NonNull String command) {
        this.invokeWithCallback(jsBridgeHost, command, null);
    }

    public void invokeWithCallback(@NonNull JsBridgeHost jsBridgeHost, @NonNull String command, ValueCallback<String> callback) {
        try {
            // With command onResult and return code 0, the script reads
            // javascript:onResult({..."ret":0,...});. Failures are only logged, so the caller gets
            // no error signal.
            jsBridgeHost.evaluateScript("javascript:" + command + "(" + this.toJsonString() + ");", callback);
        } catch (Exception e) {
            JsLogger.error("CallbackParams", "invoke error", e);
        }
    }
}
