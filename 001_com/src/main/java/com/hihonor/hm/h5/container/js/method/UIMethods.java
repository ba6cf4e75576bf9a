/*
 * Exposes four UI actions to script callers: setting title bar text and colors, showing or hiding
 * the title bar, toggling a loading indicator, and showing a toast. Each method reads its fields
 * from the JSON params with defaults. The first three pass the values to the object returned by
 * getIJsApiProxy() and report success, or report failure when that object is null. The toast is
 * shown directly with the base class's context, and the method reports back through
 * callbackSuccess or callbackFailure.
 */
package com.hihonor.hm.h5.container.js.method;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.BaseJsMethod;
import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;

import org.json.JSONObject;

@Keep
@AutoService(BaseJsMethod.class)
public class UIMethods extends BaseJsMethod {
    @TargetJsGroup(value = {"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setTitleBar(JSONObject params) {
        String text = params.optString("text", "");
        String textColor = params.optString("textColor", "");
        String bgColor = params.optString("backgroundColor", "");
        String darkModeTextColor = params.optString("darkModeTextColor", "");
        // The darkMode* keys take precedence; the deepMode* keys are read only when the darkMode
        // value is missing or empty.
        if(TextUtils.isEmpty(darkModeTextColor)){
            darkModeTextColor = params.optString("deepModeTextColor", "");
        }
        String darkModeBgColor = params.optString("darkModeBackgroundColor", "");
        if(TextUtils.isEmpty(darkModeBgColor)){
            darkModeBgColor = params.optString("deepModeBackgroundColor", "");
        }

        // Zero marks a color that was not supplied. Color.parseColor accepts forms such as
        // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on anything else, which
        // leaves the method before any callback is made.
        int iTextColor = 0, iBgColor = 0,iDarkModeTextColor=0,iDarkModeBgColor=0;
        if (!TextUtils.isEmpty(textColor)) {
            iTextColor = Color.parseColor(textColor);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            iBgColor = Color.parseColor(bgColor);
        }
        if (!TextUtils.isEmpty(darkModeTextColor)) {
            iDarkModeTextColor = Color.parseColor(darkModeTextColor);
        }
        if (!TextUtils.isEmpty(darkModeBgColor)) {
            iDarkModeBgColor = Color.parseColor(darkModeBgColor);
        }
        if (getIJsApiProxy() != null) {
            getIJsApiProxy().showItemRange(text, iTextColor, iBgColor,iDarkModeTextColor,iDarkModeBgColor);
            callbackSuccess();
        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    @TargetJsGroup(value = {"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setTitleBarVisible(JSONObject params) {
        // A missing "visible" key reads as false, so the title bar is hidden.
        boolean visible = params.optBoolean("visible", false);
        if (getIJsApiProxy() != null) {
            getIJsApiProxy().setTitleBarVisible(visible);
            callbackSuccess();
        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    @TargetJsGroup(value = {"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void showLoading(JSONObject params) {
        // A missing "isShow" key reads as false, so the loading indicator is turned off.
        boolean isShow = params.optBoolean("isShow", false);
        if (getIJsApiProxy() != null) {
            getIJsApiProxy().setLoading(isShow);
            callbackSuccess();
        } else {
            callbackFailOther("set fail, jsapi proxy is null");
        }
    }

    @TargetJsGroup(value = {"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void toast(JSONObject params) {
        String msg = params.optString("msg", "");
        int type = params.optInt("type", 0);
        boolean enableLongTimeDisplay = params.optBoolean("enableLongTimeDisplay", false);
        // A missing or false "enableLongTimeDisplay" gives Toast.LENGTH_SHORT.
        int duration = enableLongTimeDisplay ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (TextUtils.isEmpty(msg)) {
            callbackFailure("msg is null");
            return;
        }
        // Only type 0 (a plain system toast) is handled; any other type is rejected with a failure
        // callback.
        if (type == 0) {
            Toast.makeText(getContext(), msg, duration).show();
            callbackSuccess();
        } else {
            callbackFailure("unSupport type or developing");
        }
    }
}
