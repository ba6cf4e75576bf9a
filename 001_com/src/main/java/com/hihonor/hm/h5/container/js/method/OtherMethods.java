/*
 * Groups assorted JavaScript-callable methods: permission checks, plugin lookup and opening,
 * pushing and popping web views, and registering event listeners. Two flows span more than one
 * call, because checkPermissions and registerListener may request permissions under their own
 * request codes and finish in onPermissionResult. For the first, onPermissionResult sends the
 * reply; for the second, it re-runs registerListener with the params saved in registerParams.
 * Results go back through the inherited callback methods, and listener events go to the page
 * through callJs.
 */
package com.hihonor.hm.h5.container.js.method;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;

import com.ixdario.fido.asmapi.AppUtils2;
import com.ixdario.fido.asmapi.BaseJsMethod;
import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.H5Config;
import com.hihonor.hm.h5.container.WebActivity;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.hm.plugin.service.PluginService;
import com.hihonor.hm.plugin.service.async.PluginServiceReqCallback;
import com.hihonor.hm.plugin.service.bean.PluginInfo;
import com.hihonor.hm.plugin.service.bean.PluginVersionResultDTO;
import com.hihonor.hm.plugin.service.download.DownloadPluginListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他方法
 */

@Keep
@AutoService({BaseJsMethod.class})
public class OtherMethods extends BaseJsMethod {
    // These request codes let onPermissionResult tell which method's permission request it is
    // answering.
    private static final int CHECK_PERMISSION_JSAPI_REQUEST_CODE = 251662097;

    private static final int REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE = 251662098;

    // Returns 0 for any string that cannot be parsed, so callers treat 0 as "no color". A string
    // that does parse to 0, such as #00000000, is ignored in the same way.
    private int getParseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void checkPermissions(JSONObject params) {
        String[] permissions;
        boolean shouldRequest;
        try {
            // A missing or non-array permissions entry throws and is answered with failure.
            // toRequest defaults to true.
            JSONArray permissionsArray = params.getJSONArray("permissions");
            shouldRequest = params.optBoolean("toRequest", true);
            permissions = toStringArray(permissionsArray);
        } catch (JSONException e) {
            callbackFailure(e.getMessage());
            return;
        }

        // If every permission is already granted, the reply is true at once. Otherwise a request
        // is started and the answer comes later from onPermissionResult, unless toRequest is
        // false, in which case false is returned immediately.
        if (AppUtils2.hasPermissions(getActivity(), permissions)) {
            callbackSuccess("result", true);
            return;
        }

        if (shouldRequest) {
            ActivityCompat.requestPermissions(getActivity(), permissions, CHECK_PERMISSION_JSAPI_REQUEST_CODE);
        } else {
            callbackSuccess("result", false);
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void getPluginInfo(JSONObject params) {
        String pluginId = params.optString("pluginId", null);
        if (TextUtils.isEmpty(pluginId)) {
            callbackFailParam();
            return;
        }
        // The reply is asynchronous. Success sends the plugin id and its version code as a string;
        // failure sends the error code and message joined into one string.
        PluginService.getLatestPluginVersionById(pluginId, new PluginServiceReqCallback<PluginVersionResultDTO<? extends PluginInfo>>() {
            @Override
            public void onSuccess(PluginVersionResultDTO<? extends PluginInfo> result) {
                Map<String, String> props = new HashMap<>();
                props.put("pluginId", result.getPluginInfo().getPluginId());
                props.put("version", result.getPluginInfo().getVersionCode() + "");
                callbackSuccess(props);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                String err = "errorCode=" + errorCode + ",msg=" + msg;
                callbackFailOther(err);
            }
        });
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
        // A single denied permission makes the reply false. True is sent only when no result in
        // the array is a denial.
        if (requestCode == CHECK_PERMISSION_JSAPI_REQUEST_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    callbackSuccess("result", false);
                    return;
                }
            }
            callbackSuccess("result", true);
        } else if (requestCode == REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    callbackFailOther("screen shot request permissions fail");
                    return;
                }
            }
            // 截屏需要存储权限，所以回调中重新注册一下
            registerListener(registerParams);
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void openPlugin(JSONObject params) {
        String pluginId = params.optString("pluginId", null);
        if (TextUtils.isEmpty(pluginId)) {
            callbackFailParam();
            return;
        }
        String pluginPath = PluginService.getPluginAbsPath(pluginId);
        if (!TextUtils.isEmpty(pluginPath)) {
            String uri = "plugin://h5plugin?id=" + pluginId;
            WebActivity.startWithUri(getActivity(), uri);
            callbackSuccess();
            return;
        }

        PluginService.downloadPluginById(pluginId, new DownloadPluginListener() {
        });
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void popWebView(JSONObject params) {
        // Finishes the hosting activity, which closes the current web view page. No callback is
        // sent.
        getActivity().finish();
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void pushWebView(JSONObject params) {
        String uri = params.optString("uri");
        if (TextUtils.isEmpty(uri)) {
            callbackFailure("params uri is null");
            return;
        }
        H5Config config = new H5Config(uri);
        // Each title setting is applied only when present. Each color is parsed twice: once to
        // check it is non-zero and once to set it.
        if (params.optBoolean("showTitleView")) {
            config.showTitleView();
        }

        String text = params.optString("text");
        if (!TextUtils.isEmpty(text)) {
            config.setText(text);
        }

        String textColor = params.optString("textColor");
        if (!TextUtils.isEmpty(textColor) && getParseColor(textColor) != 0) {
            config.setTextColor(getParseColor(textColor));
        }

        String backgroundColor = params.optString("backgroundColor");
        if (!TextUtils.isEmpty(backgroundColor) && getParseColor(backgroundColor) != 0) {
            config.setBackgroundColor(getParseColor(backgroundColor));
        }

        String darkModeTextColor = params.optString("darkModeTextColor");
        if (!TextUtils.isEmpty(darkModeTextColor) && getParseColor(darkModeTextColor) != 0) {
            config.setDarkModeTextColor(getParseColor(darkModeTextColor));
        }

        String darkModeBackgroundColor = params.optString("darkModeBackgroundColor");
        if (!TextUtils.isEmpty(darkModeBackgroundColor) && getParseColor(darkModeBackgroundColor) != 0) {
            config.setDarkModeBackgroundColor(getParseColor(darkModeBackgroundColor));
        }

        WebActivity.startWithConfig(getActivity(), config);
        callbackSuccess();
    }

    // Reads the elements with optString, so non-string elements are converted to their string
    // form.
    private static String[] toStringArray(JSONArray array) {
        int len = array.length();
        String[] strings = new String[len];
        for (int i = 0; i < len; i++) {
            strings[i] = array.optString(i);
        }
        return strings;
    }

    // Holds the last params passed to registerListener, so onPermissionResult can repeat the
    // registration after the storage permission is granted.
    private JSONObject registerParams;

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void registerListener(JSONObject params) {
        registerParams = params;
        try {
            String[] eventTypesArr = toStringArray(params.getJSONArray("eventTypes"));
            JSONObject callbackInfo = params.getJSONObject("callbackInfo");
            String callbackMethod = callbackInfo.optString("callbackMethod");
            String callbackId = callbackInfo.optString("callbackId");
            List<String> eventTypes = Arrays.asList(eventTypesArr);
            // Registering onScreenShot needs read access to external storage. Without it, the
            // permission is requested and the method returns with no callback yet, leaving
            // onPermissionResult to continue the flow.
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            // 监听截屏时判断存储权限
            if (eventTypes.contains("onScreenShot")
                    && !AppUtils2.hasPermissions(getActivity(), permissions)) {
                ActivityCompat.requestPermissions(getActivity(), permissions, REGISTER_SCREEN_SHOT_PERMISSION_JSAPI_REQUEST_CODE);
                return;
            }
            if (getIJsApiProxy() != null) {
                // Each event from the proxy is sent to the page's callback method and id, with
                // eventType and an optional result. The page's reply value is passed back through
                // the event's callback when one is given.
                getIJsApiProxy().showNames(eventTypes, (eventType, result, callback) -> {
                    Map<String, Object> data = new HashMap<>();
                    data.put("eventType", eventType);
                    if (result != null) {
                        data.put("result", result);
                    }
                    callJs(callbackMethod, callbackId, 0, data, null, value -> {
                        if (callback != null) {
                            callback.accept(value);
                        }
                    });
                });
                callbackSuccess();
            } else {
                callbackFailure("jsapi proxy is null");
            }

        } catch (JSONException e) {
            callbackFailure(e.getMessage());
        }
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void unregisterListener(JSONObject params) {
        try {
            // Without an eventTypes entry, an empty list is passed to showSelection.
            String[] eventTypesArr = new String[0];
            if (params.has("eventTypes")) {
                eventTypesArr = toStringArray(params.getJSONArray("eventTypes"));
            }

            if (getIJsApiProxy() != null) {
                getIJsApiProxy().showSelection(Arrays.asList(eventTypesArr));
                callbackSuccess();
            } else {
                callbackFailOther("jsapi proxy is null");
            }

        } catch (JSONException e) {
            callbackFailure(e.getMessage());
        }
    }


}
