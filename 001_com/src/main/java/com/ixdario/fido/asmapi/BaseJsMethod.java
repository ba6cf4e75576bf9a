/*
 * Base class for JavaScript bridge methods that report results back to a web page. Before any
 * result is sent, the caller injects the JS object, the name of the JS callback function and the
 * request id through the setters. Each success or failure helper maps its outcome to a numeric
 * code: 0 for success, -1 for parameter or general failure, -2 for inner errors, -3 for server
 * errors, -4 for cancel and -6 for other failures. Every helper funnels through callback into
 * callJs, which invokes the named function on the web view. The context, activity and web view
 * accessors all delegate to the same injected JS object.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.hihonor.hm.h5.container.js.DefaultJsObject;

import java.util.HashMap;
import java.util.Map;

public class BaseJsMethod {
    private static final String TAG = "BaseJsMethod";

    private String callbackApi;
    private String requestId;
    private DefaultJsObject jsObject;

    public BaseJsMethod(Context context) {
    }

    public BaseJsMethod() {
    }

    /**
     * Wraps one key/value pair in a map, so the page receives an object with a single property.
     */
    public void callbackSuccess(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        callbackSuccess(map);
    }

    public void callbackSuccess(Object data) {
        callback(0, data, null);
    }

    /**
     * Sends code 0 with null data and a null message.
     */
    public void callbackSuccess() {
        callbackSuccess(null);
    }

    public void callbackFailure(String message) {
        callback(-1, message);
    }

    public void callbackFailParam() {
        callback(-1, "params error");
    }

    public void callbackFailInner() {
        callback(-2, "app inner error");
    }

    public void callbackFailServer() {
        callback(-3, "server return empty or server error");
    }

    public void callbackFailCancel() {
        callback(-4, "user cancel");
    }

    public void callbackFailOther(String message) {
        callback(-6, message);
    }

    public void callback(int code, String message) {
        callback(code, null, message);
    }

    public void callback(int code, Object data, String message) {
        callJs(callbackApi, requestId, code, data, message, null);
    }

    /**
     * A failure here is only logged: with an empty callback name or no web view, the page never
     * hears back. setJsObject must run first, because a null jsObject throws NullPointerException
     * when its web view is read.
     */
    public void callJs(String callbackType, String requestId, int resultCode, Object data, String message, ValueCallback<String> valueCallback) {
        if (TextUtils.isEmpty(callbackType)) {
            JsLogger.error(TAG, "invoke js error, callbackApi is null");
            return;
        }
        if (jsObject.getIWebView() == null) {
            JsLogger.error(TAG, "invoke js error, getIWebView is null");
            return;
        }
        // CallbackParams carries the message, code, request id and data, and the optional
        // valueCallback receives the script's return value.
        new CallbackParams(message, resultCode, requestId, data).invokeWithCallback(jsObject.getIWebView(), callbackType, valueCallback);
    }

    public JsBridgeHost getIWebView() {
        return jsObject.getIWebView();
    }

    public Context getContext() {
        return jsObject.getContext();
    }

    public Activity getActivity() {
        return jsObject.getActivity();
    }

    /**
     * @return 三方应用提供的JS接口回调 的 接口类
     */
    public PickerView getIJsApiProxy() {
        return jsObject.getIJsApiProxy();
    }

    /**
     * Empty hook that subclasses override to handle permission results.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Empty hook that subclasses override to release resources.
     */
    public void onDestroy() {
    }

    public void setJsObject(DefaultJsObject jsObject) {
        this.jsObject = jsObject;
    }

    public void setCallbackApi(String callbackApi) {
        this.callbackApi = callbackApi;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
